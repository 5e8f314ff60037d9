/*
 * Binds ColorPickDialog's views by resource id into its package-visible fields and routes clicks
 * on the OK view to onConfirm. The constructor does the binding, so the dialog's content view must
 * already be set. unbind clears the fields and the click listener and can be called only once.
 */
package com.norbetro.floatingwindow.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.norbetro.floatingwindow.R;

public class ColorPickDialog_ViewBinding implements Unbinder {
  private ColorPickDialog target;

  private View viewOk;

  public ColorPickDialog_ViewBinding(ColorPickDialog target) {
    // Searches the window's decor view, which holds the content placed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ColorPickDialog_ViewBinding(final ColorPickDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type, rather than leaving a field null.
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", ColorPicker.class);
    target.svBar = Utils.findRequiredViewAsType(source, R.id.svbar, "field 'svBar'", SVBar.class);
    target.opacityBar = Utils.findRequiredViewAsType(source, R.id.opacitybar, "field 'opacityBar'", OpacityBar.class);
    target.saturationBar = Utils.findRequiredViewAsType(source, R.id.saturationbar, "field 'saturationBar'", SaturationBar.class);
    viewOk = Utils.findRequiredView(source, R.id.tv_ok, "method 'onConfirm'");
    // The debouncing listener ignores a click that follows too closely on the last one, so a
    // double tap calls onConfirm once.
    viewOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    ColorPickDialog target = this.target;
    // target doubles as the bound flag: once it is null, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker = null;
    target.svBar = null;
    target.opacityBar = null;
    target.saturationBar = null;

    // The listener is removed so the view no longer refers back to the dialog.
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
