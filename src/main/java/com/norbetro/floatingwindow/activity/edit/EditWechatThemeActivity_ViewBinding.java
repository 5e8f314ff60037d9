/*
 * Connects EditWechatThemeActivity to its layout: it looks up the adust_alpha seek bar and the
 * edit_close view, sends edit_close clicks to onEditClose, and undoes both in unbind.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditWechatThemeActivity_ViewBinding implements Unbinder {
  private EditWechatThemeActivity target;

  private View editCloseView;

  public EditWechatThemeActivity_ViewBinding(EditWechatThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditWechatThemeActivity_ViewBinding(final EditWechatThemeActivity target, View source) {
    this.target = target;

    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit_close, "method 'onEditClose'");
    editCloseView = view;
    // The debouncing listener ignores clicks that come in before the click already being handled
    // has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClose();
      }
    });
  }

  @Override
  public void unbind() {
    EditWechatThemeActivity target = this.target;
    // Calling unbind a second time throws, because target is already null; removing the listener
    // drops the close view's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adust_alpha = null;

    editCloseView.setOnClickListener(null);
    editCloseView = null;
  }
}
