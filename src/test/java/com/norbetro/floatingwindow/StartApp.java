/*
 * Drives a whole app start in one Robolectric test. It starts the resource and user servers and
 * points the app at them, then grants the permissions and the overlay right. It builds
 * WelcomeActivity and accepts its privacy dialog, then builds MainActivity from the intent
 * WelcomeActivity started and waits for the banner to fill. The shot helper draws a view tree into
 * an ARGB bitmap and writes it as a PNG, once per screen. The servers are stopped only after every
 * step before them has passed.
 */
package com.norbetro.floatingwindow;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.norbetro.core.service.ServiceDriver;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;

import cn.bingoogolapple.bgabanner.BGABanner;
import standin.ResourceServer;
import standin.UserServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a user would, from its launcher WelcomeActivity, with both server
 * stand-ins running: the privacy question, OK, then MainActivity with the resource server's banner.
 * Writes a screenshot of each screen to target/startapp/. Not part of the default test run:
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Runs each step on the Robolectric main looper, advancing looper time with
     * ServiceDriver.idleFor instead of real waiting.
     */
    @Test
    public void start() throws Exception {
        ResourceServer resources = ResourceServer.start();
        UserServer users = UserServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Hands the Application to the utilcode library before any app code runs, since the
        // activities below are built after this.
        Utils.init(app);
        resources.pointApp();
        users.pointApp();
        // Grants these runtime permissions before any activity is built, so both screens start
        // with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET);
        // Reports the draw-over-other-apps right as granted for the overlay window.
        ShadowSettings.setCanDrawOverlays(true);
        // setup() takes the activity through create, start and resume, so its dialog is already
        // showing when the next line reads the latest dialog.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        shot(privacy.getWindow().getDecorView(), "01-welcome-privacy");
        privacy.findViewById(R.id.but_ok).performClick();
        ServiceDriver driver = new ServiceDriver();

        // MainActivity is built from the intent WelcomeActivity itself started after OK, so it
        // receives the same action and extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        ServiceDriver.idleFor(100);
        BGABanner banner = main.findViewById(R.id.banner);
        // Polls at most 200 times with 100 ms of looper time each, about 20 seconds in all, and
        // stops early once the banner holds an item.
        for (int i = 0; i < 200 && banner.getItemCount() == 0; i++) {
            ServiceDriver.idleFor(100);
        }
        driver.deliver();
        ServiceDriver.idleFor(1500);
        shot(main.getWindow().getDecorView(), "02-main-home");
        resources.stop();
        users.stop();
    }

    private static void shot(View root, String name) throws Exception {
        File out = new File("target/startapp");
        out.mkdirs();
        // Bitmap.createBitmap rejects a width or height of zero, so a view that was never laid out
        // still yields a 1x1 image.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        // Fills white first so transparent parts of the view come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File png = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect for this format.
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("StartApp: " + png.getAbsolutePath());
    }
}
