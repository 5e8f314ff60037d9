/*
 * Wires HomeFragment's views and click handlers to a layout. The constructor finds each required
 * view under source and writes the typed ones straight into the fragment's fields. It also
 * attaches a debouncing click listener to each entry view, which calls the matching fragment
 * method. The clickable views are kept in fields so that unbind can remove their listeners later.
 * unbind then clears every field it set and may be called only once.
 */
package com.norbetro.floatingwindow.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so that unbind can reach these views to remove their click listeners.
   */
  private View wallpaperEntryView;
  private View albumEntryView;
  private View wxThemeEntryView;
  private View guideEntryView;
  private View saveView;
  private View closeView;
  private View pushView;
  private View guideQuestionView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message, so a layout without these ids fails here at bind time.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditText'", EditText.class);
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    target.adust_horizontal = Utils.findRequiredViewAsType(source, R.id.adust_horizontal, "field 'adust_horizontal'", FWSeekBar.class);
    target.adust_vertical = Utils.findRequiredViewAsType(source, R.id.adust_vertical, "field 'adust_vertical'", FWSeekBar.class);
    target.adust_width = Utils.findRequiredViewAsType(source, R.id.adust_width, "field 'adust_width'", FWSeekBar.class);
    target.adust_height = Utils.findRequiredViewAsType(source, R.id.adust_height, "field 'adust_height'", FWSeekBar.class);
    target.pushRedPoint = Utils.findRequiredViewAsType(source, R.id.push_red_point, "field 'pushRedPoint'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);

    view = Utils.findRequiredView(source, R.id.tv_main_home_entry_wallpaper, "method 'onStartRemoteWallpper'");
    wallpaperEntryView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a fast
    // double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartRemoteWallpper();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_home_entry_album, "method 'onStartAlbum'");
    albumEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_home_entry_wxtheme, "method 'onStartRemoteWXTheme'");
    wxThemeEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartRemoteWXTheme();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_home_entry_guide, "method 'onStartGuide' and method 'startVideoGuide'");
    guideEntryView = view;
    // This entry runs two fragment methods in order, onStartGuide and then startVideoGuide, so a
    // tap ends on the video tutorial page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartGuide();
        target.startVideoGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_push, "method 'onStartPushList'");
    pushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartPushList();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_question, "method 'startGuideQuestion'");
    guideQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGuideQuestion();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws IllegalStateException; target is nulled right after the check so that
    // any later call fails it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment no longer holds the bound views after unbinding.
    target.searchEditText = null;
    target.adust_alpha = null;
    target.adust_horizontal = null;
    target.adust_vertical = null;
    target.adust_width = null;
    target.adust_height = null;
    target.pushRedPoint = null;
    target.banner = null;

    // Each listener is removed before its field is cleared, because these fields are the binding's
    // only references to the clickable views.
    wallpaperEntryView.setOnClickListener(null);
    wallpaperEntryView = null;
    albumEntryView.setOnClickListener(null);
    albumEntryView = null;
    wxThemeEntryView.setOnClickListener(null);
    wxThemeEntryView = null;
    guideEntryView.setOnClickListener(null);
    guideEntryView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    guideQuestionView.setOnClickListener(null);
    guideQuestionView = null;
  }
}
