/*
 * Binds the share sheet's clickable views by id. The four share icons all call onClickEntry with
 * the tapped view, so ShareDialog tells them apart by id, and the dismiss view calls clickDismiss.
 * Each view is kept in a field so unbind can detach its listener. The constructor does the
 * binding, so the dialog's content view must already be set; unbind works once and throws if
 * called again.
 */
package com.norbetro.floatingwindow.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewWxFriend;

  private View viewQq;

  private View viewWeibo;

  private View viewQzone;

  private View viewDismiss;

  public ShareDialog_ViewBinding(ShareDialog target) {
    // Uses the window's decor view as the search root for the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with the quoted description instead of leaving a view unwired.
    view = Utils.findRequiredView(source, R.id.iv_wx_friend, "method 'onClickEntry'");
    viewWxFriend = view;
    // Debounced, so a fast double tap reports one share and dismisses once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClickEntry'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'onClickEntry'");
    viewWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qzone, "method 'onClickEntry'");
    viewQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEntry(p0);
      }
    });
    // This view alone closes the sheet without reporting a share type.
    view = Utils.findRequiredView(source, R.id.share_dialog_dismiss, "method 'clickDismiss'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as cleared, so a repeated unbind hits the check above.
    this.target = null;

    // Listeners are removed before the fields are nulled, so the views no longer hold a reference
    // back to the dialog.
    viewWxFriend.setOnClickListener(null);
    viewWxFriend = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;
    viewQzone.setOnClickListener(null);
    viewQzone = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
