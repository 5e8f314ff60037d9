package com.norbetro.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Delivers the Intents the app started to FloatingService, as the system would (one instance). */
public class ServiceDriver {
    public ServiceController<FloatingService> controller;
    /**
     * Grows with each delivery, so every start command gets a new id, as the system would give.
     */
    private int startId;

    public ServiceDriver() {
        // frames only as the clock moves on: the layers animate without end
        ShadowChoreographer.setPaused(true);
    }

    /** Delivers every started-service Intent, then runs the main looper; returns the last one. */
    public Intent deliver() {
        Intent intent, last = null;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Intents for other services are taken off the queue and dropped.
            if (!FloatingService.class.getName().equals(intent.getComponent().getClassName())) continue;
            // The service is created only for the first Intent. Later Intents go to the same
            // instance.
            if (controller == null) controller = Robolectric.buildService(FloatingService.class, intent).create();
            controller.withIntent(intent).startCommand(0, ++startId);
            last = intent;
        }
        // The looper runs after the whole queue is delivered, so work the service posted takes
        // effect before returning.
        idle();
        return last;
    }

    public static void idle() {
        // 100 ms of main looper time.
        idleFor(100);
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Views now in overlay windows of the service. */
    public List<View> windowViews() {
        // Call this only after deliver has created the service; before that, controller is null.
        WindowManager wm = (WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }
}
