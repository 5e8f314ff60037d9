/*
 * Binds EditColorMaskActivity to its layout. The alpha seek bar goes into a field, and the color
 * button and the close button get debounced listeners that call onSelectColor and onEditClose.
 * unbind clears the field and both listeners, and throws if it is called twice.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditColorMaskActivity_ViewBinding implements Unbinder {
  private EditColorMaskActivity target;

  private View view2131231114;

  private View view2131230882;

  @UiThread
  public EditColorMaskActivity_ViewBinding(EditColorMaskActivity target) {
    // Searches from the decor view, so the whole window content is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditColorMaskActivity_ViewBinding(final EditColorMaskActivity target, View source) {
    this.target = target;

    View view;
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    // This view only takes clicks. The activity keeps no field for it; only this binding holds it,
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.select_color, "method 'onSelectColor'");
    view2131231114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_close, "method 'onEditClose'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditColorMaskActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adust_alpha = null;

    view2131231114.setOnClickListener(null);
    view2131231114 = null;
    view2131230882.setOnClickListener(null);
    // After this, the binding no longer holds any view.
    view2131230882 = null;
  }
}
