/*
 * Wires EditClockActivity to its layout. It finds the switch, four option views and the edit panel
 * under a root view, stores them in the activity's fields, and attaches debounced click listeners
 * that call the matching activity methods. unbind reverses this by clearing the fields and the
 * listeners, and it may run only once per binding.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.view.SettingSwitchCell;

public class EditClockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already used.
   */
  private EditClockActivity target;

  /**
   * Each of these fields keeps one clicked view, so unbind can remove its listener.
   */
  private View view2131231021;

  private View view2131230830;

  private View view2131230753;

  private View view2131230752;

  @UiThread
  public EditClockActivity_ViewBinding(EditClockActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditClockActivity_ViewBinding(final EditClockActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a SettingSwitchCell; the quoted text names
    // the field in that error.
    target.settingSwitch = Utils.findRequiredViewAsType(source, R.id.clock_switch, "field 'settingSwitch'", SettingSwitchCell.class);
    view = Utils.findRequiredView(source, R.id.normal_clock, "field 'normalClockCheck' and method 'onClickNormalClock'");
    // This view is both a field and a click target, so it is found once and then cast separately.
    target.normalClockCheck = Utils.castView(view, R.id.normal_clock, "field 'normalClockCheck'", TextView.class);
    view2131231021 = view;
    // Debouncing drops a click that arrives while an earlier debounced click is still pending, so
    // a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNormalClock();
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_clock, "field 'cdClockCheck' and method 'onClickCountDownClock'");
    target.cdClockCheck = Utils.castView(view, R.id.cd_clock, "field 'cdClockCheck'", TextView.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountDownClock();
      }
    });
    view = Utils.findRequiredView(source, R.id.accuracy_second, "field 'secondCheck' and method 'onAccuracySecond'");
    target.secondCheck = Utils.castView(view, R.id.accuracy_second, "field 'secondCheck'", TextView.class);
    view2131230753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccuracySecond();
      }
    });
    view = Utils.findRequiredView(source, R.id.accuracy_millisecond, "field 'millisecondCheck' and method 'onAccuracyMillisecond'");
    target.millisecondCheck = Utils.castView(view, R.id.accuracy_millisecond, "field 'millisecondCheck'", TextView.class);
    view2131230752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccuracyMillisecond();
      }
    });
    // Needed only as a field, so no listener is attached.
    target.editPannel = Utils.findRequiredView(source, R.id.edit_pannel, "field 'editPannel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClockActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingSwitch = null;
    target.normalClockCheck = null;
    target.cdClockCheck = null;
    target.secondCheck = null;
    target.millisecondCheck = null;
    target.editPannel = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230753.setOnClickListener(null);
    view2131230753 = null;
    view2131230752.setOnClickListener(null);
    view2131230752 = null;
  }
}
