/*
 * Connects ServiceAliveActivity to its layout. It finds the foreground-service and auto-launcher
 * views under the given root and stores the first in the activity's field. Clicks on each view go
 * through a debouncing listener to the matching activity method. unbind undoes this once, clearing
 * the field and both listeners; a second call throws.
 */
package com.norbetro.floatingwindow.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class ServiceAliveActivity_ViewBinding implements Unbinder {
  private ServiceAliveActivity target;

  private View foregroundServiceView;
  private View autoLauncherView;

  public ServiceAliveActivity_ViewBinding(ServiceAliveActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceAliveActivity_ViewBinding(final ServiceAliveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the message, if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.foreground_service, "field 'foregroundServiceBtn' and method 'onClickForegroundService'");
    target.foregroundServiceBtn = Utils.castView(view, R.id.foreground_service, "field 'foregroundServiceBtn'", ImageView.class);
    foregroundServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForegroundService();
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_launcher, "method 'onClickAutoLauncher'");
    autoLauncherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAutoLauncher();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceAliveActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foregroundServiceBtn = null;

    foregroundServiceView.setOnClickListener(null);
    foregroundServiceView = null;
    autoLauncherView.setOnClickListener(null);
    autoLauncherView = null;
  }
}
