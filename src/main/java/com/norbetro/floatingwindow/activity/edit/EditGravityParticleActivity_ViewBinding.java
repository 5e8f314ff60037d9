/*
 * Binds the views and clicks of EditGravityParticleActivity. The constructor looks up four seek
 * bars into the activity's fields. It then attaches debounced click listeners that call six
 * handlers: four that pick a particle style, plus save and close. unbind clears those fields and
 * removes every listener, and it may run only once.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditGravityParticleActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which also marks the binding as used up.
   */
  private EditGravityParticleActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View gravitySakuraView;

  private View gravityIceView;

  private View gravityStrawberryView;

  private View gravityCloudView;

  private View editSaveView;

  private View editCloseView;

  public EditGravityParticleActivity_ViewBinding(EditGravityParticleActivity target) {
    // The window's decor view is the search root, so the lookup covers the whole activity layout.
    // The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditGravityParticleActivity_ViewBinding(final EditGravityParticleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has a different type. The quoted field
    // name appears in that error, so layout and field must agree.
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    target.adust_speed = Utils.findRequiredViewAsType(source, R.id.adust_speed, "field 'adust_speed'", FWSeekBar.class);
    target.adust_size = Utils.findRequiredViewAsType(source, R.id.adust_size, "field 'adust_size'", FWSeekBar.class);
    target.adust_count = Utils.findRequiredViewAsType(source, R.id.adust_count, "field 'adust_count'", FWSeekBar.class);
    View view;
    // The quoted handler name is what the error reports if this view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.gravity_sakura, "method 'onShowSakura'");
    gravitySakuraView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still pending,
    // so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowSakura();
      }
    });
    view = Utils.findRequiredView(source, R.id.gravity_ice, "method 'onShowIce'");
    gravityIceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowIce();
      }
    });
    view = Utils.findRequiredView(source, R.id.gravity_strawberry, "method 'onShowStrawberry'");
    gravityStrawberryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowStrawberry();
      }
    });
    view = Utils.findRequiredView(source, R.id.gravity_cloud, "method 'onShowCloud'");
    gravityCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowCloud();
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
    EditGravityParticleActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound seek bars.
    target.adust_alpha = null;
    target.adust_speed = null;
    target.adust_size = null;
    target.adust_count = null;

    // Each listener is removed before its reference is dropped, because the listeners hold the
    // target activity.
    gravitySakuraView.setOnClickListener(null);
    gravitySakuraView = null;
    gravityIceView.setOnClickListener(null);
    gravityIceView = null;
    gravityStrawberryView.setOnClickListener(null);
    gravityStrawberryView = null;
    gravityCloudView.setOnClickListener(null);
    gravityCloudView = null;
    editSaveView.setOnClickListener(null);
    editSaveView = null;
    editCloseView.setOnClickListener(null);
    editCloseView = null;
  }
}
