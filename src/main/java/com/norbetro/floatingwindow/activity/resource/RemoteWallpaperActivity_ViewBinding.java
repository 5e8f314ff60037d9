/*
 * Does the same wiring for RemoteWallpaperActivity: it finds the local-resource entry view in the
 * root view and forwards debounced clicks to onStartLocalResource. unbind removes the listener and
 * clears both references, and throws if it is called a second time.
 */
package com.norbetro.floatingwindow.activity.resource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class RemoteWallpaperActivity_ViewBinding implements Unbinder {
  private RemoteWallpaperActivity target;

  /**
   * Kept so that unbind can clear its click listener.
   */
  private View localResourceEntry;

  @UiThread
  public RemoteWallpaperActivity_ViewBinding(RemoteWallpaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteWallpaperActivity_ViewBinding(final RemoteWallpaperActivity target, View source) {
    this.target = target;

    View view;
    // Fails fast with an exception if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.local_resource_entry, "method 'onStartLocalResource'");
    localResourceEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartLocalResource();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail with the exception above.
    target = null;

    localResourceEntry.setOnClickListener(null);
    localResourceEntry = null;
  }
}
