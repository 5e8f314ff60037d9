/*
 * Binds LocalResourceActivity's two tab TextViews by looking up their ids in a root view and
 * assigning them to the activity's fields. unbind clears the fields and can run only once.
 */
package com.norbetro.floatingwindow.activity.resource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class LocalResourceActivity_ViewBinding implements Unbinder {
  private LocalResourceActivity target;

  @UiThread
  public LocalResourceActivity_ViewBinding(LocalResourceActivity target) {
    // With no root view given, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalResourceActivity_ViewBinding(LocalResourceActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.wallpaperTab = Utils.findRequiredViewAsType(source, R.id.local_resource_wallpaper, "field 'wallpaperTab'", TextView.class);
    target.wxthemeTab = Utils.findRequiredViewAsType(source, R.id.local_resource_wxtheme, "field 'wxthemeTab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalResourceActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallpaperTab = null;
    target.wxthemeTab = null;
  }
}
