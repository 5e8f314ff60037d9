/*
 * Tests the GIF, colour mask, clock, WeChat theme and save parts of the edit screens through
 * EditScreenTestBase. Album picks are answered by calling the album's result callback directly,
 * and the colour and date pickers by setting their widgets and pressing their OK buttons. The
 * theme screen is driven by intents carrying a directory of images. The last test saves two layers
 * under a typed name and reads the scene back from SaveConfigUtil.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.view.WXThemeView;
import com.norbetro.floatingwindow.AppHost;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.bean.FloatingSceneConfig;
import com.norbetro.floatingwindow.util.SaveConfigUtil;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class EditSceneScreensTest extends EditScreenTestBase {

    /**
     * A small GIF file kept as bytes; it is written to disk as the picked album file and as theme
     * images.
     */
    private static final byte[] RED_GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xff, 0, 0, 0, 0, 0,
            ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gifScreenShowsTheDefaultGifThenOneFromTheAlbum() throws Exception {
        EditGifActivity screen = start(EditGifActivity.class);
        click(screen, R.id.edit_gif_default);
        byte[] asset = app.getAssets().open("default.gif").readAllBytes();
        // The default choice shows a file with the same bytes as the default.gif asset.
        assertArrayEquals(asset, Files.readAllBytes(new File(shown(1001).getSrcPath()).toPath()));

        File picked = new File(app.getCacheDir(), "picked.gif");
        Files.write(picked.toPath(), RED_GIF);
        click(screen, R.id.edit_gif_album);
        AlbumFile file = new AlbumFile();
        file.setPath(picked.getPath());
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(file)));
        assertArrayEquals(RED_GIF, Files.readAllBytes(new File(shown(1001).getSrcPath()).toPath()));

        // a picked file that is no image: the red GIF is not left on show
        ImageView image = (ImageView) layer(1001).getContentView();
        // Waits until the picked GIF has been decoded, so the null check below cannot pass just
        // because nothing had loaded yet.
        AppHost.await(() -> image.getDrawable() != null);
        // The same path now holds three bytes that are no complete image.
        Files.write(picked.toPath(), new byte[]{'G', 'I', 'F'});
        click(screen, R.id.edit_gif_album);
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(file)));
        deliver();
        // After the bad pick the image view no longer shows any drawable.
        assertNull(image.getDrawable());
    }

    @Test
    public void colorMaskShowsThePickedColourAndFollowsTheAlphaBar() {
        EditColorMaskActivity screen = start(EditColorMaskActivity.class);
        click(screen, R.id.select_color);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ColorPicker picker = dialog.findViewById(R.id.picker);
        picker.setColor(0xff3366cc);
        // Reads the colour back from the picker, because the assertion compares with what the
        // picker holds, not with the value passed in.
        int picked = picker.getColor();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(picked, ((ColorDrawable) layer(6001).getContentView().getBackground()).getColor());
        screen.adust_alpha.setProgress(50);
        // The layer's alpha is the bar value times the colour mask's maximum of 0.8.
        assertEquals(0.5f * 0.8f, layer(6001).getContentView().getAlpha(), 0.001f);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void clockSwitchTypesAndAccuracy() {
        EditClockActivity screen = start(EditClockActivity.class);
        assertEquals("显示时钟", ((TextView) screen.findViewById(R.id.tv_label)).getText().toString());
        // The settings panel stays hidden until the clock switch is on.
        assertEquals(View.GONE, screen.findViewById(R.id.edit_pannel).getVisibility());
        click(screen, R.id.iv_widget);
        // Switching on shows a normal clock (8001) with accuracy 1.
        assertEquals(1, shown(8001).getClockAccuracy());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edit_pannel).getVisibility());
        float min = app.getResources().getDimension(R.dimen.clock_min_size);
        TextPaint paint = ReflectionHelpers.getField(layer(8001).getContentView(), "textPaint");
        // Unlike the text layer, clock text size grows linearly with the size percentage.
        assertEquals(min + (app.getResources().getDimension(R.dimen.clock_max_size) - min) * shown(8001).getSizePercent(), paint.getTextSize(), 0.01f);

        click(screen, R.id.cd_clock);
        Calendar target = Calendar.getInstance();
        // Tomorrow at the current time, with the milliseconds cleared because the wheels reach
        // only down to seconds.
        target.add(Calendar.DAY_OF_MONTH, 1);
        target.set(Calendar.MILLISECOND, 0);
        View pickerView = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = find(pickerView, NumberPicker.class);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        for (int i = 0; i < fields.length; i++) {
            // The wheels are taken in order year, month, day, hour, minute, second, and
            // Calendar.MONTH counts from 0 while the month wheel shows 1 to 12, hence the +1.
            wheels.get(i).setValue(target.get(fields[i]) + (fields[i] == Calendar.MONTH ? 1 : 0));
        }
        for (TextView button : find(pickerView, TextView.class)) {
            // Presses the picker's confirm button, found by its text.
            if ("确定".contentEquals(button.getText())) button.performClick();
        }
        // The countdown (8002) targets exactly the picked time, and the normal clock's layer is
        // gone.
        assertEquals(target.getTimeInMillis(), shown(8002).getClockTargetTime());
        assertNull(layer(8001));

        click(screen, R.id.accuracy_millisecond);
        // Millisecond accuracy is 2 and second accuracy is 1.
        assertEquals(2, shown(8002).getClockAccuracy());
        click(screen, R.id.accuracy_second);
        assertEquals(1, shown(8002).getClockAccuracy());
        click(screen, R.id.normal_clock);
        assertEquals(1, shown(8001).getClockAccuracy());
        // Going back to the normal clock removes the countdown layer.
        assertNull(layer(8002));
        click(screen, R.id.iv_widget);
        // Switching the clock off removes its layer.
        assertNull(layer(8001));
    }

    @Test
    public void wechatThemeShowsTheThemeAndASecondOneReplacesIt() throws Exception {
        // The first theme has only a top image, so the theme view holds the top view alone.
        ActivityController<EditWechatThemeActivity> screen =
                Robolectric.buildActivity(EditWechatThemeActivity.class, themeIntent("first", WXThemeView.TOP)).setup();
        WXThemeView view = (WXThemeView) layer(9001).getContentView();
        assertEquals(1, view.getChildCount());
        assertEquals(view.getTopView(), view.getChildAt(0));

        // A second theme sent as a new intent replaces the first: only its bottom view is left.
        screen.newIntent(themeIntent("second", WXThemeView.BOTTOM));
        view = (WXThemeView) layer(9001).getContentView();
        assertEquals(1, view.getChildCount());
        assertEquals(view.getBottomView(), view.getChildAt(0));
    }

    /**
     * Creates a cache directory named by name with one image file whose name is the given
     * WXThemeView constant, and returns an apply-theme intent pointing at that directory.
     */
    private Intent themeIntent(String name, String image) throws Exception {
        File dir = new File(app.getCacheDir(), name);
        dir.mkdirs();
        Files.write(new File(dir, image).toPath(), RED_GIF);
        return new Intent(app, EditWechatThemeActivity.class)
                .setAction(EditWechatThemeActivity.ActionApplyTheme)
                .putExtra(EditWechatThemeActivity.SRC_KEY, dir.getPath());
    }

    @Test
    public void saveKeepsTheWholeSceneUnderTheTypedName() {
        // Two screens add two layers to the same scene before anything is saved.
        start(EditRoundedCornerActivity.class).adust_radius.setProgress(40);
        EditLoveActivity love = start(EditLoveActivity.class);
        love.adust_speed.setProgress(30);
        click(love, R.id.edit_save);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The name goes into the first EditText found in the save dialog.
        find(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("夜晚");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the save carried by the service intent finish before the stored scenes are read.
        deliver();

        List<FloatingSceneConfig> saved = SaveConfigUtil.getAllSceneConfig();
        assertEquals(1, saved.size());
        assertEquals("夜晚", saved.get(0).getName());
        // The saved scene keys its layers by slot: 7 holds the 7001 rounded corner and 4 the 4001
        // love layer.
        Map<Integer, FloatingLayerConfig> layers = saved.get(0).getSceneModel().getLayers();
        // Bar progress is stored as its percentage: radius 40 gives 0.4 and speed 30 gives 0.3.
        assertEquals(0.4f, layers.get(7).getRadiusPercent(), 0.001f);
        assertEquals(0.3f, layers.get(4).getSpeedPercent(), 0.001f);
    }
}
