package com.norbetro.floatingwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.norbetro.core.service.ServiceDriver;
import com.norbetro.floatingwindow.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric from TestActivity, presses each of its buttons (the service
 * shows that layer in the overlay window) and writes a screenshot per button to target/startapp/.
 * Not part of the default test run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        ServiceDriver driver = new ServiceDriver();
        File out = new File("target/startapp");
        out.mkdirs();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.BackgroundImageLayer).getParent());
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            button.performClick();
            driver.deliver();
            ServiceDriver.idleFor(1500);
            View root = activity.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            for (View window : driver.windowViews()) { // the overlay windows over the app
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
                boolean center = lp.gravity == Gravity.CENTER;
                canvas.save();
                canvas.translate(lp.x + (center ? (shot.getWidth() - window.getWidth()) / 2f : 0),
                        lp.y + (center ? (shot.getHeight() - window.getHeight()) / 2f : 0));
                window.draw(canvas);
                canvas.restore();
            }
            File png = new File(out, String.format("%02d-%s.png", i + 1, activity.getResources().getResourceEntryName(button.getId())));
            try (FileOutputStream stream = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("StartApp: " + png.getAbsolutePath());
        }
    }
}
