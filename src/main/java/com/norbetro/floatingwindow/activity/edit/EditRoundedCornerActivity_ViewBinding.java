/*
 * Binds the views and clicks of EditRoundedCornerActivity. The constructor looks up the alpha and
 * radius seek bars into the activity's fields and sets debounced click listeners for save and
 * close. unbind clears the fields and removes both listeners; a second call throws.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditRoundedCornerActivity_ViewBinding implements Unbinder {
  private EditRoundedCornerActivity target;

  private View editSaveView;

  private View editCloseView;

  public EditRoundedCornerActivity_ViewBinding(EditRoundedCornerActivity target) {
    // Uses the decor view as the lookup root, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public EditRoundedCornerActivity_ViewBinding(final EditRoundedCornerActivity target, View source) {
    this.target = target;

    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    // Each lookup throws if the id is missing or is not an FWSeekBar, naming the field in the
    // error.
    target.adust_radius = Utils.findRequiredViewAsType(source, R.id.adust_radius, "field 'adust_radius'", FWSeekBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit_save, "method 'onSave'");
    editSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_close, "method 'onEditClose'");
    editCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClose();
      }
    });
  }

  @Override
  public void unbind() {
    EditRoundedCornerActivity target = this.target;
    // Once target is null the binding is spent, and any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adust_alpha = null;
    target.adust_radius = null;

    // Listeners are removed because they hold the activity through target.
    editSaveView.setOnClickListener(null);
    editSaveView = null;
    editCloseView.setOnClickListener(null);
    editCloseView = null;
  }
}
