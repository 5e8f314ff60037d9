/*
 * Text clock layer. display() forces wrap-content sizing and scales the text size. It then picks a
 * tick interval and time pattern from the clock accuracy and restarts a repeating timer whose
 * ticks call the subclass's onTimer(). The timer is shared state: dismiss() stops and drops it,
 * and pause() and resume() only forward to it while it exists, so a dismissed clock stays stopped
 * until the next display().
 */
package com.norbetro.core.display.base;

import android.content.Context;
import android.graphics.Color;

import com.blankj.utilcode.util.SizeUtils;
import com.pacific.timer.Rx2Timer;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.ClockConstant;
import com.norbetro.core.view.ClockTextView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 静态文字显示图层
 * refreshTime最大刷新周期为1秒，最小刷新周期为33毫秒
 * base类中规定时钟展示是wrap_content
 *
 */
public abstract class BaseClockLayer extends BaseLayer<ClockTextView> {
    private final static String TAG = "BaseClockLayer";
    protected SimpleDateFormat format ;
    private int refreshTimeInterval ;

    private Rx2Timer timer;
    private final float minTextSize ;
    private final float maxTextSize ;

    public BaseClockLayer(Context context, int viewType, float maxAlpha) {
        super(context, viewType, maxAlpha);
        mContentView = new ClockTextView(context);
        mContentView.setShadowLayer(10, - 5, -5, Color.BLACK);
        int paddingHorizontal = SizeUtils.dp2px(10);
        int paddingVertical = SizeUtils.dp2px(6);
        mContentView.setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical);
        minTextSize = context.getResources().getDimension(R.dimen.clock_min_size);
        maxTextSize = context.getResources().getDimension(R.dimen.clock_max_size);

    }

    @Override
    public void display(FloatingLayerConfig mLayerConfig) {
        if (mContentView == null || mLayerConfig == null){
            return;
        }
        // Set before super.display() so the base frame update uses WRAP_CONTENT instead of
        // percentage sizes.
        mLayerConfig.setWrapContent(true);
        super.display(mLayerConfig);
        float sizeMultiple = mLayerConfig.getSizePercent();
        // Linear interpolation between the two dimension resources: a sizePercent of 0 gives the
        // minimum, 1 gives the maximum and 0.5 gives the midpoint.
        float clockTextSize = minTextSize + (maxTextSize - minTextSize) * sizeMultiple;
        mContentView.setTextSize(clockTextSize);
        mContentView.setTextColor(mLayerConfig.getColor());
        mContentView.setBackgroundColor(Color.TRANSPARENT);
        // Interval and format must be set before resetTimer(), which reads refreshTimeInterval
        // when it builds the timer.
        calRefreshTime(mLayerConfig);
        resetTimer();
    }

    /**
     * 根据精度计算需要刷新时间的间隔
     */
    private void calRefreshTime(FloatingLayerConfig mLayerConfig){
        // Seconds accuracy ticks every 1000 ms with an HH:mm:ss pattern. Millisecond accuracy
        // ticks every 33 ms, about 30 updates per second, and appends milliseconds. Any other
        // value falls back to seconds.
        final int accuracy = mLayerConfig.getClockAccuracy();
        switch (accuracy){
            case ClockConstant.ClockAccuracySecond: //按秒
                refreshTimeInterval = 1000;
                format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                break;
            case ClockConstant.ClockAccuracyMillisecond: //按毫秒
                refreshTimeInterval = 33;
                format = new SimpleDateFormat("HH:mm:ss:SSS",Locale.getDefault());
                break;
            default: //默认按秒
                refreshTimeInterval = 1000;
                format = new SimpleDateFormat("HH:mm:ss",Locale.getDefault());
                break;
        }

    }

    private void resetTimer(){
        // Stops any previous timer first, so repeated display() calls do not leave two timers
        // writing to the same view.
        stopTimer();
        // Integer.MAX_VALUE emissions is a cap the clock does not reach in practice, so it runs
        // until stopped.
        final int clockCount = Integer.MAX_VALUE;
        timer = Rx2Timer.builder()
                .period(refreshTimeInterval)
                .take(clockCount)
                .unit(TimeUnit.MILLISECONDS)
                .onEmit(new Consumer<Long>() {
                    @Override
                    public void accept(Long count) throws Exception {
                        // On the first emission the timer is restarted before the text is drawn.
                        // Every emission, that one included, calls onTimer().
                        if (count == 0){
                            timer.restart();
                        }
                        onTimer();
                    }


                })
                .build();
        timer.start();
    }

    protected void stopTimer(){
        if (timer != null){
            timer.stop();
            // With the field nulled, pause(), resume() and later stopTimer() calls see that no
            // timer is running.
            timer = null;
        }
    }

    public void dismiss(){
        super.dismiss();
        stopTimer();
    }
    @Override
    public void pause() {
        super.pause();
        if (timer != null){
            timer.pause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (timer != null){
            timer.resume();
        }
    }

    protected abstract void onTimer();

    @Override
    protected void loadSrc(FloatingLayerConfig mLayerConfig) {

    }
}
