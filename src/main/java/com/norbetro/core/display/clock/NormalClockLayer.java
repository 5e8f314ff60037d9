/*
 * Wall clock layer that formats the current system time with the base class's pattern on each
 * timer tick and writes it to the text view. It stops the timer if the view or pattern is missing.
 */
package com.norbetro.core.display.clock;

import android.content.Context;

import com.norbetro.core.constant.FloatingType;
import com.norbetro.core.display.base.BaseClockLayer;

import java.util.Date;

public class NormalClockLayer extends BaseClockLayer {

    public NormalClockLayer(Context context) {
        super(context, FloatingType.Clock_Normal,MAX_ALPHA_FULL);
    }

    @Override
    protected void onTimer() {
        if (mContentView == null || format == null){
            stopTimer();
            return;
        }
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        String clockTimeStr = format.format(date);
        mContentView.setText(clockTimeStr);
    }
}
