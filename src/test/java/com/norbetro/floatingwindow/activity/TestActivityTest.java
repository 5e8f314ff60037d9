/*
 * Checks that each button of TestActivity shows its layer type in the overlay window with the
 * geometry its config asks for. For each row of BUTTONS it clicks the button and reads the layer
 * config from the intent delivered to FloatingService. Image, video and theme layers are sent
 * again with a prepared file, and their full width is recomputed from the file's size. The layer
 * view is then found among the window views, and its size, alpha and position are compared with
 * the config's percentages. Clocks are checked only for their wrap-content window and time text.
 */
package com.norbetro.floatingwindow.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.service.FloatingService;
import com.norbetro.core.service.ServiceDriver;
import com.norbetro.core.view.ClockTextView;
import com.norbetro.core.view.WXThemeView;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    /** Button id, layer type, the layer's max alpha, its view class. */
    private static final Object[][] BUTTONS = {
            {R.id.BackgroundImageLayer, 1001, 0.9f, ImageView.class},
            {R.id.BackgroundVideoLayer, 1002, 0.9f, TextureView.class},
            {R.id.CountdownClockLayer, 8002, 1f, ClockTextView.class},
            {R.id.NormalClockLayer, 8001, 1f, ClockTextView.class},
            {R.id.ColorLayer, 6001, 0.8f, View.class},
            {R.id.RoundedCornerLayer, 7001, 1f, ImageView.class},
            {R.id.TextLayer, 2001, 1f, TextView.class},
            {R.id.VerticalTraverseLayer, 5001, 1f, FrameLayout.class},
            {R.id.WXThemeLayer, 9001, 1f, WXThemeView.class},
            {R.id.ParticleGravityImageLayer, 3001, 1f, FrameLayout.class},
            {R.id.ParticleLoveLayer, 4001, 1f, FrameLayout.class},
    };

    @Test
    public void eachButtonShowsItsLayerInTheOverlayWindow() throws Exception {
        // ServiceDriver is made after the activity is set up, so it takes the intents sent once a
        // button is clicked.
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        ServiceDriver driver = new ServiceDriver();
        File dir = activity.getFilesDir();
        // A 60x120 image, twice as tall as wide, so its scaled width differs from the screen
        // width.
        File image = png(new File(dir, "bg.png"), 60, 120);
        File wx = new File(dir, "wx");
        wx.mkdirs();
        // The theme directory holds two images; the theme layer is later expected to have two
        // children.
        png(new File(wx, "t.png"), 72, 12);
        png(new File(wx, "b.png"), 72, 14);
        File video = new File(dir, "v.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // These bytes are not decoded in the test; the video's width, height and rotation come
            // from the metadata registered below.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        int screenW = ScreenUtils.getScreenWidth(), screenH = ScreenUtils.getScreenHeight();

        for (Object[] b : BUTTONS) {
            int type = (Integer) b[1];
            activity.findViewById((Integer) b[0]).performClick();
            // deliver() returns the intent sent to the floating service; its EXTRA_PARAMS holds a
            // JSON array of layer configs, and the first one belongs to this button.
            Intent sent = driver.deliver();
            FloatingLayerConfig config = JSON.parseArray(sent.getStringExtra(FloatingService.EXTRA_PARAMS), FloatingLayerConfig.class).get(0);
            assertEquals(type, config.getType());
            int fullW = screenW;
            // Only image (1001), video (1002) and theme (9001) layers need a file; the others keep
            // the screen width as their full width.
            File src = type == 1001 ? image : type == 1002 ? video : type == 9001 ? wx : null;
            if (src != null) { // the layer's file, chosen as the edit screens do
                config.setSrcPath(src.getPath());
                FloatingServiceUtil.show(activity, Collections.singletonList(config));
                driver.deliver();
                // A background is scaled to the screen height with the factor rounded to two
                // places. For example, with screenH 800 an image gives 800/120 = 6.67 and 60*6.67
                // = 400, and the video gives 800/640 = 1.25 and 360*1.25 = 450.
                if (type == 1001) fullW = (int) (60 * round2((float) screenH / 120));
                if (type == 1002) fullW = (int) (360 * round2((float) screenH / 640));
            }
            View layer = null;
            // Clock types (8xxx) appear as a ClockTextView window of their own; every other layer
            // is the single child of a FrameLayout window. A later match overwrites an earlier
            // one.
            for (View v : driver.windowViews()) {
                if (type / 1000 == 8 && v instanceof ClockTextView) layer = v;
                if (type / 1000 != 8 && v instanceof FrameLayout && ((FrameLayout) v).getChildCount() == 1)
                    layer = ((FrameLayout) v).getChildAt(0);
            }
            assertNotNull("layer " + type, layer);
            assertTrue("view of " + type, ((Class<?>) b[3]).isInstance(layer));
            if (type / 1000 == 8) { // a clock is its own wrap-content window and shows the time
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) layer.getLayoutParams();
                assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, lp.width);
                String text = ReflectionHelpers.getField(layer, "text");
                // The countdown must read 00:07:ss or 00:08:ss, and the normal clock any hh:mm:ss.
                assertTrue(text, text.matches(type == 8002 ? "00:0[78]:\\d\\d" : "\\d\\d:\\d\\d:\\d\\d"));
                continue;
            }
            ViewGroup.LayoutParams lp = layer.getLayoutParams();
            // -2 is WRAP_CONTENT; otherwise the width is the full width times widthPercent,
            // truncated toward zero by the int cast.
            assertEquals("width " + type, config.isWrapContent() ? -2 : (int) (fullW * config.getWidthPercent()), lp.width);
            assertEquals("height " + type, config.isWrapContent() ? -2 : (int) (screenH * config.getHeightPercent()), lp.height);
            // The view's alpha is the config's alpha scaled by the type's maximum from BUTTONS,
            // e.g. 0.5 on a colour layer gives 0.5*0.8 = 0.4.
            assertEquals("alpha " + type, config.getAlphaPercent() * (Float) b[2], layer.getAlpha(), 1e-4);
            float x = fullW * config.getLeftPercent();
            // For the 1xxx background layers, leftPercent moves the view left, so x is negative.
            assertEquals("x " + type, type / 1000 == 1 ? -x : x, layer.getX(), 1e-3);
            assertEquals("y " + type, screenH * config.getTopPercent(), layer.getY(), 1e-3);
            if (type == 9001) assertEquals(2, ((WXThemeView) layer).getChildCount());
        }
    }

    /**
     * new BigDecimal(float) takes the float's exact binary value, so 800/120 = 6.6666665 rounds
     * half-up to 6.67 before it is turned back into a float.
     */
    private static float round2(float f) {
        return new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Writes a blank, fully transparent ARGB PNG of the given size; only its dimensions matter.
     */
    private static File png(File file, int w, int h) throws Exception {
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), "png", file);
        return file;
    }
}
