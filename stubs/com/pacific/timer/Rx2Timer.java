// Stand-in for com.pacific.timer.Rx2Timer (not served): a countdown timer on the main thread
// that emits take-1, take-2, ..., 0 (0 last), one value per period.
package com.pacific.timer;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

public class Rx2Timer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long periodMillis;
    private final long take;
    private final Consumer<Long> onEmit;
    private long emitted;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            long value = take - 1 - emitted++;
            if (emitted >= take) running = false;
            else handler.postDelayed(this, periodMillis);
            try {
                onEmit.accept(value);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

    private Rx2Timer(Builder builder) {
        periodMillis = builder.unit.toMillis(builder.period);
        take = builder.take;
        onEmit = builder.onEmit;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** 从头开始（已在运行时不做处理） */
    public void start() {
        if (running) return;
        emitted = 0;
        running = true;
        handler.post(tick);
    }

    public void stop() {
        running = false;
        emitted = 0;
        handler.removeCallbacks(tick);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** 从暂停处继续 */
    public void resume() {
        if (running || emitted >= take) return;
        running = true;
        handler.postDelayed(tick, periodMillis);
    }

    public void restart() {
        stop();
        start();
    }

    public static class Builder {
        private int period = 1;
        private int take = Integer.MAX_VALUE;
        private TimeUnit unit = TimeUnit.SECONDS;
        private Consumer<Long> onEmit;

        public Builder period(int period) { this.period = period; return this; }

        public Builder take(int take) { this.take = take; return this; }

        public Builder unit(TimeUnit unit) { this.unit = unit; return this; }

        public Builder onEmit(Consumer<Long> onEmit) { this.onEmit = onEmit; return this; }

        public Rx2Timer build() { return new Rx2Timer(this); }
    }
}
