/*
 * Connects an EditVerticalTraverseActivity to its inflated layout. The constructor looks up six
 * FWSeekBar fields by id and stores them on the activity, then finds six clickable views and
 * attaches listeners that forward taps to the activity's handler methods. The click views are also
 * kept in this object's own fields so that unbind can detach their listeners. Construction must
 * happen after the layout is set, because every lookup is required and fails when its id is
 * absent. unbind may be called once; a second call throws.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditVerticalTraverseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the binding as cleared, and that is how a repeated
   * unbind is detected.
   */
  private EditVerticalTraverseActivity target;

  private View traverseFruitView;

  private View traverseStarView;

  private View traverseChrismasView;

  private View traverseGirlView;

  private View editSaveView;

  private View editCloseView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public EditVerticalTraverseActivity_ViewBinding(EditVerticalTraverseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditVerticalTraverseActivity_ViewBinding(final EditVerticalTraverseActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not an FWSeekBar; the quoted
    // text names the field in that error.
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    target.adust_horizontal = Utils.findRequiredViewAsType(source, R.id.adust_horizontal, "field 'adust_horizontal'", FWSeekBar.class);
    target.adust_vertical = Utils.findRequiredViewAsType(source, R.id.adust_vertical, "field 'adust_vertical'", FWSeekBar.class);
    target.adust_size = Utils.findRequiredViewAsType(source, R.id.adust_size, "field 'adust_size'", FWSeekBar.class);
    target.adust_speed = Utils.findRequiredViewAsType(source, R.id.adust_speed, "field 'adust_speed'", FWSeekBar.class);
    target.adust_height = Utils.findRequiredViewAsType(source, R.id.adust_height, "field 'adust_height'", FWSeekBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.traverse_fruit, "method 'onShowFruit'");
    traverseFruitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has posted back after
    // the current one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowFruit();
      }
    });
    view = Utils.findRequiredView(source, R.id.traverse_star, "method 'onShowStar'");
    traverseStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowStar();
      }
    });
    view = Utils.findRequiredView(source, R.id.traverse_chrismas, "method 'onShowChrismas'");
    traverseChrismasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowChrismas();
      }
    });
    view = Utils.findRequiredView(source, R.id.traverse_girl, "method 'onShowGirl'");
    traverseGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowGirl();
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
    // Copied to a local so the field can be cleared first, and the already-cleared check happens
    // before any view is touched.
    EditVerticalTraverseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to the seek bars lets them be released together with the
    // layout.
    target.adust_alpha = null;
    target.adust_horizontal = null;
    target.adust_vertical = null;
    target.adust_size = null;
    target.adust_speed = null;
    target.adust_height = null;

    // Each listener is removed before its view is dropped, because the anonymous listeners capture
    // the activity and would otherwise keep it reachable from a view that outlives it.
    traverseFruitView.setOnClickListener(null);
    traverseFruitView = null;
    traverseStarView.setOnClickListener(null);
    traverseStarView = null;
    traverseChrismasView.setOnClickListener(null);
    traverseChrismasView = null;
    traverseGirlView.setOnClickListener(null);
    traverseGirlView = null;
    editSaveView.setOnClickListener(null);
    editSaveView = null;
    editCloseView.setOnClickListener(null);
    editCloseView = null;
  }
}
