/*
 * Tests MainActivity's home, more and me tabs and two of its entry points, using the started app,
 * tab lookup, clicks and the window command list it inherits from AppStart. The home test picks
 * album files, moves the adjust bars, saves and closes a scene, and uses the banner and the search
 * field. The more and me tests click each entry and check which activity it starts. The me test
 * also flips the sound, multi-effect and white-wallpaper switches. Other tests open a downloaded
 * wallpaper by path and answer the permission dialog shown on resume.
 */
package com.norbetro.floatingwindow.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import com.norbetro.floatingwindow.dialog.AutorityDialog;
import org.robolectric.shadows.ShadowActivity;
import java.util.Arrays;
import static org.junit.Assert.assertNull;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWallpaperManager;
import android.os.Looper;
import com.norbetro.base.FWPath;
import com.norbetro.base.constant.SettingConfig;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.activity.account.LoginActivity;
import com.norbetro.floatingwindow.activity.edit.*;
import com.norbetro.floatingwindow.activity.resource.LocalResourceActivity;
import com.norbetro.floatingwindow.dialog.ShareDialog;
import com.norbetro.floatingwindow.fragment.MeFragment;
import com.norbetro.floatingwindow.fragment.MoreFragment;
import org.robolectric.android.controller.ActivityController;
import java.nio.file.Files;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norbetro.floatingwindow.AppHost;
import com.norbetro.floatingwindow.AppStart;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.resource.SearchResourceActivity;
import com.norbetro.floatingwindow.fragment.HomeFragment;
import com.norbetro.floatingwindow.logic.FloatingSceneManager;
import com.norbetro.floatingwindow.util.SaveConfigUtil;
import com.norbetro.floatingwindow.widget.FWSeekBar;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics are needed so wallpaper bitmaps hold real pixels that getPixel can read, and the
 * Config line installs the wallpaper shadow below for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MainActivityTest.DeviceWallpaperManager.class)
public class MainActivityTest extends AppStart {

    /** A device's WallpaperManager hands the current wallpaper back as a drawable; Robolectric's answers null. */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaperManager extends ShadowWallpaperManager {
        /**
         * Wraps the system wallpaper last set through setBitmap in a drawable, and gives null
         * while none is set.
         */
        @Implementation
        protected Drawable getDrawable() {
            Bitmap current = getBitmap(WallpaperManager.FLAG_SYSTEM);
            return current == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), current);
        }
    }

    /**
     * Reads the top-left pixel of the current system wallpaper; it expects a wallpaper to be set,
     * because a null bitmap fails here.
     */
    private static int wallpaper(WallpaperManager manager) {
        return ((ShadowWallpaperManager) Shadow.extract(manager)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0);
    }

    /**
     * Gives the most recent command; an empty list throws, so each caller must first trigger at
     * least one command.
     */
    private String last(List<String> commands) {
        return commands.get(commands.size() - 1);
    }

    /**
     * Writes a three-byte file with the given name, opens the album from the home tab, then calls
     * the album's result callback directly as if the user had picked that file. The name's
     * extension is what the tests vary: .png and .mp4 lead to different layer types.
     */
    private void pickFromAlbum(View home, String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        click(home.findViewById(R.id.tv_main_home_entry_album));
        AlbumFile picked = new AlbumFile();
        picked.setPath(file.getPath());
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(picked)));
    }

    /**
     * The steps share one MainActivity in order: album, bars, save, close, banner, search.
     */
    @Test
    public void home_albumBarsSaveCloseBannerSearch() throws Exception {
        MainActivity main = startMain().get();
        View home = tab(main, HomeFragment.class);
        // Discards the commands sent during startup, so the checks below see only what each action
        // sends.
        windowCommands();

        pickFromAlbum(home, "picked.png");
        // A picked image becomes layer type 1001.
        assertTrue(last(windowCommands()).contains("\"type\":1001"));
        pickFromAlbum(home, "picked.mp4");
        String video = last(windowCommands());
        // A picked video becomes type 1002, and the command names background.mp4 rather than the
        // picked file's name.
        assertTrue(video, video.contains("\"type\":1002") && video.contains("background.mp4"));

        // Bars and property names are paired by index; progress 31+i must show up as 0.31+i/100,
        // e.g. bar 2 at progress 33 gives "topPercent":0.33.
        int[] bars = {R.id.adust_alpha, R.id.adust_horizontal, R.id.adust_vertical, R.id.adust_width, R.id.adust_height};
        String[] properties = {"alphaPercent", "leftPercent", "topPercent", "widthPercent", "heightPercent"};
        for (int i = 0; i < bars.length; i++) {
            ((FWSeekBar) home.findViewById(bars[i])).setProgress(31 + i);
            String shown = last(windowCommands());
            assertTrue(shown, shown.contains("\"" + properties[i] + "\":0." + (31 + i)));
        }

        click(home.findViewById(R.id.tv_save));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The save prompt's content view is the name field itself.
        EditText name = (EditText) shadowOf(ask).getView();
        name.setText("海边");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving finishes on another thread, so the test waits until the stored scene list is no
        // longer empty.
        AppHost.await(() -> !SaveConfigUtil.getAllSceneConfig().isEmpty());
        assertEquals("海边", SaveConfigUtil.getAllSceneConfig().get(0).getName());

        click(home.findViewById(R.id.tv_close));
        // Closing sends the plain "Off" command and leaves the scene manager with no layers.
        assertEquals("Off", last(windowCommands()));
        assertEquals(0, FloatingSceneManager.getInstance().getLayerCount());

        BGABanner banner = home.findViewById(R.id.banner);
        // Waits for the banner to load its items from the resource server before clicking one.
        AppHost.await(() -> banner.getItemCount() == 2);
   // the two ads of position 1
        banner.getItemView(0).performClick();
        // The first banner item's click opens the search screen with the keyword "sea".
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResourceActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("sea", search.getStringExtra("KEY_WORD"));

        EditText field = home.findViewById(R.id.et_search);
        field.setText("forest");
        // Simulates the keyboard's search key, which must start a search for the typed text.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("forest", shadowOf(main).getNextStartedActivity().getStringExtra("KEY_WORD"));
    }

    @Test
    public void more_entriesOpenEditScreens_pushEntryClearsUnread() {
        MainActivity main = startMain().get();
        View more = tab(main, MoreFragment.class);
        // Entries and screens are paired by index; the last entry is the push list.
        int[] entries = {R.id.tv_main_effect_gif, R.id.tv_main_effect_vertical_traverse, R.id.tv_main_effect_gravity_particle,
                R.id.tv_main_effect_color_mask, R.id.tv_main_effect_love, R.id.tv_main_effect_text,
                R.id.tv_main_effect_rounded_corner, R.id.tv_main_effect_clock, R.id.push_list};
        Class<?>[] screens = {EditGifActivity.class, EditVerticalTraverseActivity.class, EditGravityParticleActivity.class,
                EditColorMaskActivity.class, EditLoveActivity.class, EditTextActivity.class,
                EditRoundedCornerActivity.class, EditClockActivity.class, PushListActivity.class};
        // Sets three unread notifications so the push-list entry has a count to clear.
        SettingConfig.setUnReadNotificationCount(3);
        for (int i = 0; i < entries.length; i++) {
            click(more.findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Opening the push list has reset the unread count to zero.
        assertEquals(0, SettingConfig.getUnReadNotificationCount());
        // Runs the pending main-looper work so the home tab's red point reflects the cleared
        // count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, tab(main, HomeFragment.class).findViewById(R.id.push_red_point).getVisibility());
    }

    @Test
    public void me_switchesChangeSettingsAndWhatTheyDrive_rowsOpenScreens() throws Exception {
        MainActivity main = startMain().get();
        View me = tab(main, MeFragment.class);
        // Reads the current setting so the check holds whichever way the switch starts.
        boolean soundOff = SettingConfig.isVideoSoundOff();
        click(me.findViewById(R.id.main_me_video_voice).findViewById(R.id.iv_widget));
        assertEquals(!soundOff, SettingConfig.isVideoSoundOff());

        // Two layers are shown before multi-effect is switched off, so there is something to
        // remove.
        FloatingSceneManager.getInstance().setLayerConfig(6, new FloatingLayerConfig());
        FloatingSceneManager.getInstance().setLayerConfig(7, new FloatingLayerConfig());
        windowCommands();
        View multi = me.findViewById(R.id.main_me_mutil_effect).findViewById(R.id.iv_widget);
        // The multi-effect switch starts selected.
        assertTrue(multi.isSelected());
        click(multi);
        assertFalse(SettingConfig.isMutilEffectEnable());
        // Switching multi-effect off sends exactly one "Off" and drops both layers.
        assertEquals(Collections.singletonList("Off"), windowCommands());
        assertEquals(0, FloatingSceneManager.getInstance().getLayerCount());

        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        // A 4x4 blue wallpaper of the test's own, whose size later shows that the backup was
        // restored.
        Bitmap own = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        own.eraseColor(Color.BLUE);
        wallpapers.setBitmap(own);
        // The backup of the user's wallpaper is kept at this path while the white wallpaper is on.
        File backup = new File(FWPath.getSaveDirectory() + MeFragment.WhiteWallpaper);
        View white = me.findViewById(R.id.main_me_white_paper).findViewById(R.id.iv_widget);
        click(white);
        assertTrue(SettingConfig.isWhitePaper());
        // Turning white paper on writes the backup and sets a white system wallpaper, both in the
        // background, hence the wait.
        AppHost.await(() -> backup.exists() && wallpaper(wallpapers) == Color.WHITE);
        click(white);
        // Turning it off again removes the backup file once the saved wallpaper is back.
        AppHost.await(() -> !backup.exists());
        // the backup (4x4) is the system wallpaper again; the app recycles its copy once it is set
        assertEquals(4, ((ShadowWallpaperManager) Shadow.extract(wallpapers)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

        // Rows and screens are paired by index; the question and privacy rows both open
        // WebViewActivity.
        int[] rows = {R.id.main_me_download, R.id.main_me_config, R.id.main_me_shield_show, R.id.main_me_stability,
                R.id.main_me_screen_adapt, R.id.main_me_question, R.id.main_privacy_privacy, R.id.loginBtn};
        Class<?>[] screens = {LocalResourceActivity.class, SaveConfigActivity.class, InvisibleAppListActivity.class,
                ServiceAliveActivity.class, ScreenAdapterActivity.class, WebViewActivity.class, WebViewActivity.class,
                LoginActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(me.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(me.findViewById(R.id.main_me_share));
        // Share opens a dialog instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void startEditWallpaper_downloadedWallpaperBecomesBackground() throws Exception {
        ActivityController<MainActivity> main = startMain();
        // Stands for a wallpaper already downloaded into the app's save directory.
        File downloaded = new File(FWPath.getSaveDirectory(), "101.png");
        try (FileOutputStream out = new FileOutputStream(downloaded)) {
            out.write(new byte[]{9, 8, 7});
        }
        windowCommands();
        // A path that does not exist must add no background layer and send no command.
        MainActivity.startEditWallpaper(main.get(), downloaded.getPath() + ".missing");
        // startEditWallpaper starts an intent; feeding it back as a new intent lets the running
        // MainActivity handle it as it would in the app.
        main.newIntent(shadowOf(main.get()).getNextStartedActivity());
        assertNull(FloatingSceneManager.getInstance().getLayerConfig(1));
        assertTrue(windowCommands().isEmpty());
        MainActivity.startEditWallpaper(main.get(), downloaded.getPath());
        main.newIntent(shadowOf(main.get()).getNextStartedActivity());
        FloatingLayerConfig background = FloatingSceneManager.getInstance().getLayerConfig(1);
        // With an existing file, layer slot 1 becomes an image layer of type 1001.
        assertEquals(1001, background.getType());
        // The layer's source file holds the downloaded bytes, and the last command names that
        // path.
        assertArrayEquals(new byte[]{9, 8, 7}, Files.readAllBytes(new File(background.getSrcPath()).toPath()));
        assertTrue(last(windowCommands()).contains(background.getSrcPath()));
    }

    @Test
    public void permissionCheck_asksUntilTheBasicPermissionsAreGranted() throws Exception {
        ActivityController<MainActivity> main = startMain();
        // Withdraws one basic permission, and the pause and resume make MainActivity check the
        // permissions again.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        main.pause().resume();
        AutorityDialog dialog = null;
        // Keeps the last AutorityDialog among all dialogs shown, since earlier dialogs may also be
        // in the list.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AutorityDialog) dialog = (AutorityDialog) shown;
        }
        assertTrue(dialog.isShowing());
        // The basic-permission button shows as missing while the floating-window one shows as
        // granted.
        assertFalse(dialog.findViewById(R.id.btn_basic).isSelected());
        assertTrue(dialog.findViewById(R.id.btn_floating).isSelected());

        // OK must request the missing permissions, including READ_PHONE_STATE.
        click(dialog.findViewById(R.id.btn_ok));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main.get()).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        grantPermissions();
        // A fresh int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        main.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        // Once all basic permissions are granted, the dialog closes.
        assertFalse(dialog.isShowing());
    }
}
