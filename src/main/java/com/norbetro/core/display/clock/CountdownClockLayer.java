/*
 * Countdown clock that shows the time left until the configured target on each timer tick. More
 * than one day shows a rounded-up day count, and anything less shows the duration in the base
 * class's pattern. The timer stops once zero is reached.
 */
package com.norbetro.core.display.clock;

import android.content.Context;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.core.display.base.BaseClockLayer;

import java.util.Date;
import java.util.TimeZone;

public class CountdownClockLayer extends BaseClockLayer {
    private long targetTime;
    private long ONE_DAY_MILLIS = 24*60*60 * 1000;
    public CountdownClockLayer(Context context) {
        super(context, FloatingType.Clock_Countdown, MAX_ALPHA_FULL);
    }


    @Override
    public void display(FloatingLayerConfig mLayerConfig) {
        super.display(mLayerConfig);
        if (mLayerConfig == null){
            return;
        }
        targetTime = mLayerConfig.getClockTargetTime();

    }

    @Override
    protected void onTimer() {

        if (mContentView == null || format == null){
            stopTimer();
            return;
        }
        // Past targets clamp to zero, so the text shows all zeros and the timer stops below.
        long leftTime = targetTime - System.currentTimeMillis();
        if (leftTime < 0){
            leftTime = 0;
        }
        String clockTimeStr;
        if (leftTime > ONE_DAY_MILLIS){
            // Days are rounded up: 1.5 days left shows 2.
            clockTimeStr = String.format("倒计时%s天",(int) Math.ceil(1.0*leftTime/ONE_DAY_MILLIS));
        } else {
            Date date = new Date(leftTime);
            // The remaining milliseconds become a date offset from the epoch, and formatting it in
            // UTC yields the hours, minutes and seconds of the duration.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            clockTimeStr = format.format(date);
        }
        mContentView.setText(clockTimeStr);

        if (leftTime == 0){
            stopTimer();
        }

    }
}
