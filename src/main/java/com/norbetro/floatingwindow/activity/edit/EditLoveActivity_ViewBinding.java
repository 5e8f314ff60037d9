/*
 * Binds the views and clicks of EditLoveActivity. The constructor looks up the alpha, speed and
 * emission seek bars into the activity's fields and sets debounced click listeners for save and
 * close. unbind clears those fields and removes both listeners; a second call throws.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditLoveActivity_ViewBinding implements Unbinder {
  private EditLoveActivity target;

  private View editSaveView;

  private View editCloseView;

  public EditLoveActivity_ViewBinding(EditLoveActivity target) {
    // Searches from the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public EditLoveActivity_ViewBinding(final EditLoveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not an FWSeekBar, naming the field in the
    // error.
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    target.adust_speed = Utils.findRequiredViewAsType(source, R.id.adust_speed, "field 'adust_speed'", FWSeekBar.class);
    target.adust_emission = Utils.findRequiredViewAsType(source, R.id.adust_emission, "field 'adust_emission'", FWSeekBar.class);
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
    EditLoveActivity target = this.target;
    // target doubles as the used-up flag, so a repeated unbind fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adust_alpha = null;
    target.adust_speed = null;
    target.adust_emission = null;

    // Removing the listeners drops the anonymous objects that hold the activity.
    editSaveView.setOnClickListener(null);
    editSaveView = null;
    editCloseView.setOnClickListener(null);
    editCloseView = null;
  }
}
