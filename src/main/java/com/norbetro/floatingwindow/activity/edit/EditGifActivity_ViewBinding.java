/*
 * Binds EditGifActivity to its layout. Five seek bars are looked up into the activity's fields,
 * and four buttons (album, default image, save, close) get debounced listeners that call the
 * matching activity methods. unbind clears the fields, removes all four listeners and throws if
 * the binding was already cleared.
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

public class EditGifActivity_ViewBinding implements Unbinder {
  private EditGifActivity target;

  /**
   * Kept only so unbind can remove the album button's listener; the next three fields do the same
   * for the default, save and close buttons.
   */
  private View view2131230883;

  private View view2131230884;

  private View view2131230891;

  private View view2131230882;

  @UiThread
  public EditGifActivity_ViewBinding(EditGifActivity target) {
    // Starts the lookup at the decor view, which covers all of the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGifActivity_ViewBinding(final EditGifActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is not in the layout or the view is not a FWSeekBar.
    target.adust_alpha = Utils.findRequiredViewAsType(source, R.id.adust_alpha, "field 'adust_alpha'", FWSeekBar.class);
    target.adust_horizontal = Utils.findRequiredViewAsType(source, R.id.adust_horizontal, "field 'adust_horizontal'", FWSeekBar.class);
    target.adust_vertical = Utils.findRequiredViewAsType(source, R.id.adust_vertical, "field 'adust_vertical'", FWSeekBar.class);
    target.adust_width = Utils.findRequiredViewAsType(source, R.id.adust_width, "field 'adust_width'", FWSeekBar.class);
    target.adust_height = Utils.findRequiredViewAsType(source, R.id.adust_height, "field 'adust_height'", FWSeekBar.class);
    view = Utils.findRequiredView(source, R.id.edit_gif_album, "method 'onStartAlbum'");
    view2131230883 = view;
    // Debounced, so a quick double tap opens the album only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_gif_default, "method 'onShowDefaultImage'");
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDefaultImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_save, "method 'onSave'");
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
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
    EditGifActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adust_alpha = null;
    target.adust_horizontal = null;
    target.adust_vertical = null;
    target.adust_width = null;
    target.adust_height = null;

    // The listeners capture the activity, so clearing them stops the views from holding on to it.
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
  }
}
