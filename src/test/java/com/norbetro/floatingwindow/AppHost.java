package com.norbetro.floatingwindow;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.norbetro.base.FWPath;
import com.norbetro.floatingwindow.database.DataBaseManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app's data layer as WelcomeActivity.initFloatingWindow does, and waits for async results. */
public class AppHost {
    public static Application init() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SPStaticUtils.clear(); // utilcode keeps the last test's preferences object
        FWPath.init(app);
        DataBaseManager.getInstance().init(app);
        return app;
    }

    /** Lets the main looper's clock run (work arrives from other threads, the app posts delayed work) until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // A 20 second wall-clock limit, separate from the looper clock.
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked first, so one that already holds returns without idling.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Each round moves the looper clock 100 ms, so delayed posts come due. The short sleep
            // lets other threads post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
