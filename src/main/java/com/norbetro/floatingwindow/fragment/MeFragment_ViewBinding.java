/*
 * Wires a MeFragment to its inflated layout. The constructor looks up each required view by id,
 * assigns the typed views into the fragment's fields, and attaches debounced click listeners that
 * call the fragment's handlers. Every clickable view is also kept in a field of its own so unbind
 * can detach its listener later. unbind must come after construction and may run only once: it
 * clears the fragment's fields and the listeners, and it throws if the bindings are already
 * cleared.
 */
package com.norbetro.floatingwindow.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.view.LoginCell;
import com.norbetro.floatingwindow.view.SettingLabeCell;
import com.norbetro.floatingwindow.view.SettingSwitchCell;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private MeFragment target;

  /**
   * Same view as target.settingLabeCell, held here so unbind can remove its click listener.
   */
  private View logOutView;

  /**
   * Same view as target.updateCell, held here so unbind can remove its click listener.
   */
  private View updateView;

  private View downloadView;

  private View configView;

  private View shieldShowView;

  private View stabilityView;

  private View shareView;

  private View screenAdaptView;

  private View qqGroupView;

  private View questionView;

  private View privacyView;

  /**
   * Must run on the UI thread with source as the fragment's root view. Any id missing from source
   * makes the lookup fail with an error that quotes the description string, so the layout and
   * these bindings must stay in step.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.videoVoice = Utils.findRequiredViewAsType(source, R.id.main_me_video_voice, "field 'videoVoice'", SettingSwitchCell.class);
    target.mutilEffect = Utils.findRequiredViewAsType(source, R.id.main_me_mutil_effect, "field 'mutilEffect'", SettingSwitchCell.class);
    target.whitePaper = Utils.findRequiredViewAsType(source, R.id.main_me_white_paper, "field 'whitePaper'", SettingSwitchCell.class);
    target.loginCell = Utils.findRequiredViewAsType(source, R.id.loginCell, "field 'loginCell'", LoginCell.class);
    View view;
    // One lookup serves both a field and a click handler. The view is cast to SettingLabeCell for
    // the field, and the same instance gets the logout listener.
    view = Utils.findRequiredView(source, R.id.main_me_log_out, "field 'settingLabeCell' and method 'logout'");
    target.settingLabeCell = Utils.castView(view, R.id.main_me_log_out, "field 'settingLabeCell'", SettingLabeCell.class);
    logOutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls logout
    // once. The listener captures the final target, so it keeps a reference to the fragment until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // Plain View field, bound with no cast and no listener.
    target.logOutDividing = Utils.findRequiredView(source, R.id.main_me_log_out_dividing, "field 'logOutDividing'");
    view = Utils.findRequiredView(source, R.id.main_me_update, "field 'updateCell' and method 'clickCheckUpdate'");
    target.updateCell = Utils.castView(view, R.id.main_me_update, "field 'updateCell'", SettingLabeCell.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCheckUpdate();
      }
    });
    // Views from here on are click targets only and have no matching field in the fragment.
    view = Utils.findRequiredView(source, R.id.main_me_download, "method 'onClickDownload'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_config, "method 'onClickSavedConfig'");
    configView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSavedConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_shield_show, "method 'onClickAppBlackList'");
    shieldShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAppBlackList();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_stability, "method 'onClickServiceAlive'");
    stabilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickServiceAlive();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_share, "method 'clickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_screen_adapt, "method 'main_me_screen_adapt'");
    screenAdaptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.main_me_screen_adapt();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_qq_group, "method 'clickQQGroup'");
    qqGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQQGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me_question, "method 'clickQuestion'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_privacy_privacy, "method 'onClickPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacy();
      }
    });
  }

  /**
   * Subclasses that override this must call super. Fragment fields are cleared first, then each
   * listener is detached, since the listeners still reference the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call finds target null and throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoVoice = null;
    target.mutilEffect = null;
    target.whitePaper = null;
    target.loginCell = null;
    target.settingLabeCell = null;
    target.logOutDividing = null;
    target.updateCell = null;

    logOutView.setOnClickListener(null);
    logOutView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    configView.setOnClickListener(null);
    configView = null;
    shieldShowView.setOnClickListener(null);
    shieldShowView = null;
    stabilityView.setOnClickListener(null);
    stabilityView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    screenAdaptView.setOnClickListener(null);
    screenAdaptView = null;
    qqGroupView.setOnClickListener(null);
    qqGroupView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
