/*
 * Drives FloatingService through FloatingServiceUtil the way the app does, with ServiceDriver
 * delivering each started Intent and running the main looper. One test walks in order through the
 * foreground notification opening and closing, a red color-mask layer showing an overlay, a
 * black-listed foreground app moving that overlay off screen and back, and an empty layer list
 * removing it. Foreground apps are faked as usage-stats events once the usage-access app op is
 * allowed, and the overlay is found as the FrameLayout among the service's window views.
 */
package com.norbetro.core.service;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.factory.DefaultConfigFactory;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One driver per test instance, so the service is created once and then receives every later
     * command.
     */
    private final ServiceDriver driver = new ServiceDriver();

    @Test
    public void offRemovesTheWindowBlackListHidesItNotificationOpensAndCloses() {
        FloatingServiceUtil.openForegroundService(app);
        driver.deliver();
        ShadowService service = shadowOf(driver.controller.get());
        Notification notification = service.getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        FloatingServiceUtil.closeForegroundService(app);
        driver.deliver();
        assertTrue(service.isForegroundStopped());

        FloatingLayerConfig config = DefaultConfigFactory.defaultConfig(FloatingType.ColorMask);
        config.setColor(Color.RED);
        // show only starts the service; the window appears after deliver hands the Intent over and
        // runs the looper.
        FloatingServiceUtil.show(app, config);
        driver.deliver();
        View window = overlay();
        assertNotNull(window);

        // usage access granted: ActivityMonitor reads the foreground app, PkgFilter judges it
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        FloatingServiceUtil.applyFilterBlackList(app, new ArrayList<>(Collections.singletonList("com.black.app")));
        driver.deliver();
        foreground("com.black.app");
        // Hiding moves the window right along x instead of removing it, so the same view is
        // checked again below.
        assertTrue("hidden off screen", params(window).x > 0);
        foreground("com.other.app");
        assertEquals("shown again", 0, params(window).x);

        // an empty list, as the edit screen sends after removing the last layer, is Off
        FloatingServiceUtil.show(app, Collections.<FloatingLayerConfig>emptyList());
        driver.deliver();
        assertFalse(driver.windowViews().contains(window));
    }

    private void foreground(String pkg) {
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(pkg + ".Main")
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        // A full second of main-looper time lets delayed main-thread work read the new event
        // before the next assertion.
        ServiceDriver.idleFor(1000);
    }

    private View overlay() {
        // Returns the first FrameLayout among the window views, or null when none is attached.
        for (View v : driver.windowViews()) if (v instanceof FrameLayout) return v;
        return null;
    }

    private static WindowManager.LayoutParams params(View v) {
        return (WindowManager.LayoutParams) v.getLayoutParams();
    }
}
