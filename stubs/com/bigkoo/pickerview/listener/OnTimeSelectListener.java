/*
 * Stand-in for Android-PickerView (com.contrarywind / com.bigkoo.pickerview 4.x), which no
 * registry serves: the time-selection callback, as EditClockActivity implements it.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
