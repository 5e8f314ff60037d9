/*
 * Runs Runnables on the main thread through one shared Handler on the main Looper, from any
 * thread. removeCallbacks cancels pending posts of the same Runnable instance.
 */
package com.norbetro.base.util;

import android.os.Handler;
import android.os.Looper;

public class UIThreadUtil {
    private static final Handler mainLoopHandler = new Handler(Looper.getMainLooper());

    public static void removeCallbacks(Runnable r) {
        mainLoopHandler.removeCallbacks(r);
    }

    public static boolean post(Runnable r) {
        return mainLoopHandler.post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return mainLoopHandler.postDelayed(r, delayMillis);
    }
}
