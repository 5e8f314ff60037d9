/*
 * Connects LoginCell's package-private fields and click methods to views in the inflated layout,
 * then undoes that in unbind. The click views are kept in their own fields so their listeners can
 * be detached after the target is gone.
 */
package com.norbetro.floatingwindow.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class LoginCell_ViewBinding implements Unbinder {
  private LoginCell target;

  private View accountSettingView;
  private View loginBtnView;

  @UiThread
  public LoginCell_ViewBinding(LoginCell target) {
    // The cell searches its own hierarchy.
    this(target, target);
  }

  @UiThread
  public LoginCell_ViewBinding(final LoginCell target, View source) {
    this.target = target;

    // Each findRequired call fails with the given description if the id is absent, so the layout
    // must contain every id used here.
    target.visitor = Utils.findRequiredView(source, R.id.visitor, "field 'visitor'");
    target.user_info = Utils.findRequiredView(source, R.id.user_info, "field 'user_info'");
    View view;
    view = Utils.findRequiredView(source, R.id.account_setting, "field 'account_setting' and method 'accountSetting'");
    target.account_setting = view;
    // Kept only so that unbind can clear its click listener.
    accountSettingView = view;
    // Debounced, so a rapid repeat tap does not call accountSetting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountSetting();
      }
    });
    target.userIconView = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIconView'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'nickName'", TextView.class);
    target.userSign = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'userSign'", TextView.class);
    target.sexView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexView'", ImageView.class);
    // The login button is not stored on the target, only wired to login().
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'login'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    LoginCell target = this.target;
    // Unbinding works once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visitor = null;
    target.user_info = null;
    target.account_setting = null;
    target.userIconView = null;
    target.nickName = null;
    target.userSign = null;
    target.sexView = null;

    accountSettingView.setOnClickListener(null);
    accountSettingView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
