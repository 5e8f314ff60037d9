/*
 * Binds the icon, title and content views of a NotificationContentView to its fields and clears
 * them again on unbind. Each lookup is required, so a layout missing any of the three ids makes
 * construction fail rather than leaving a null field.
 */
package com.norbetro.floatingwindow.push.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class NotificationContentView_ViewBinding implements Unbinder {
  private NotificationContentView target;

  public NotificationContentView_ViewBinding(NotificationContentView target) {
    // With only a target, the target view is itself the root searched for the three child ids.
    this(target, target);
  }

  public NotificationContentView_ViewBinding(NotificationContentView target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationContentView target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
    target.contentTextView = null;
  }
}
