/*
 * Attaches WebViewActivity to its layout. It stores the NormalWebView found under the root in the
 * activity's webView field and sends debounced clicks on the reload view to onRefresh. unbind
 * clears the field and the listener once and throws if it is called again.
 */
package com.norbetro.floatingwindow.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.view.NormalWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View reloadView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view, and throws if the id is missing or the
    // view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.normal_web_view, "field 'webView'", NormalWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onRefresh'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
