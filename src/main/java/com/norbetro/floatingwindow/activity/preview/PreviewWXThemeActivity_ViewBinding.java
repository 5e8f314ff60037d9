/*
 * Connects PreviewWXThemeActivity to its layout: it looks up the toolbar, preview image and
 * download button from the source view and sends the button's clicks to onClickDownload. unbind
 * clears all of these again.
 */
package com.norbetro.floatingwindow.activity.preview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWToolBar;

public class PreviewWXThemeActivity_ViewBinding implements Unbinder {
  private PreviewWXThemeActivity target;

  private View ivButtonView;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the whole activity
   * layout.
   */
  public PreviewWXThemeActivity_ViewBinding(PreviewWXThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewWXThemeActivity_ViewBinding(final PreviewWXThemeActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", FWToolBar.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'preview'", ImageView.class);
    View view;
    // The iv_button view is stored as downloadButton and also kept in ivButtonView, so unbind can
    // later detach its click listener.
    view = Utils.findRequiredView(source, R.id.iv_button, "field 'downloadButton' and method 'onClickDownload'");
    target.downloadButton = Utils.castView(view, R.id.iv_button, "field 'downloadButton'", ImageView.class);
    ivButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
  }

  @Override
  public void unbind() {
    PreviewWXThemeActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.preview = null;
    target.downloadButton = null;

    ivButtonView.setOnClickListener(null);
    ivButtonView = null;
  }
}
