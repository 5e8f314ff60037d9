/*
 * Binds the views and clicks of EditTextActivity. The constructor looks up four seek bars (alpha,
 * horizontal, vertical and size) into the activity's fields. It then sets debounced click
 * listeners for text input, color choice, save and close. unbind clears the fields and removes all
 * four listeners; it may run only once.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditTextActivity_ViewBinding implements Unbinder {
  private EditTextActivity target;

  private View editTextInputView;

  private View selectColorView;

  private View editSaveView;

  private View editCloseView;

  public EditTextActivity_ViewBinding(EditTextActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not an FWSeekBar, naming the field in the
    // error.
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    target.adust_horizontal = Utils.findRequiredViewAsType(source, R.id.adust_horizontal, "field 'adust_horizontal'", FWSeekBar.class);
    target.adust_vertical = Utils.findRequiredViewAsType(source, R.id.adust_vertical, "field 'adust_vertical'", FWSeekBar.class);
    target.adust_size = Utils.findRequiredViewAsType(source, R.id.adust_size, "field 'adust_size'", FWSeekBar.class);
    View view;
    // A missing view makes this call throw, and the error names the handler given in the string.
    view = Utils.findRequiredView(source, R.id.edit_text_input, "method 'onInputText'");
    editTextInputView = view;
    // The debounced listener ignores a tap that arrives while an earlier click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputText();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_color, "method 'onSelectColor'");
    selectColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectColor();
      }
    });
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
    EditTextActivity target = this.target;
    // target also marks whether the binding is live, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adust_alpha = null;
    target.adust_horizontal = null;
    target.adust_vertical = null;
    target.adust_size = null;

    // Every listener holds the activity, so each one is removed before its view reference is
    // dropped.
    editTextInputView.setOnClickListener(null);
    editTextInputView = null;
    selectColorView.setOnClickListener(null);
    selectColorView = null;
    editSaveView.setOnClickListener(null);
    editSaveView = null;
    editCloseView.setOnClickListener(null);
    editCloseView = null;
  }
}
