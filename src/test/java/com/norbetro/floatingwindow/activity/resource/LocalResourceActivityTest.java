/*
 * Checks the screen that lists downloaded copies kept by LocalResourceManager. Two wallpapers and
 * one theme are saved straight to the database and must appear in the screen's two tabs. A click
 * starts MainActivity or EditWechatThemeActivity with the stored path without any preview, and a
 * confirmed long click deletes the entry. The test expects the wallpaper tab at fragment index 0
 * and the theme tab at index 1.
 */
package com.norbetro.floatingwindow.activity.resource;

import static com.norbetro.floatingwindow.activity.resource.ResourceTestSupport.itemChild;
import static com.norbetro.floatingwindow.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.norbetro.floatingwindow.AppHost;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.edit.EditWechatThemeActivity;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.logic.LocalResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalResourceActivityTest {

    @Test
    public void listsAppliesAndRemovesDownloadedCopies() throws Exception {
        AppHost.init();
        LocalResourceManager local = LocalResourceManager.getInstance();
        // Ids 1 and 2 get download stamps 1 and 2 and paths that need not exist, since the screen
        // only passes the stored path on.
        for (int id = 1; id <= 2; id++) {
            WallpaperBean wallpaper = new WallpaperBean();
            wallpaper.setResId(id);
            wallpaper.setLocalPath("/sdcard/wallpaper" + id + ".png");
            wallpaper.setDownloadStamp(id);
            local.saveLocalWallpaper(wallpaper);
        }
        WXThemeBean theme = new WXThemeBean();
        theme.setResId(7);
        theme.setLocalPath("/sdcard/theme7");
        local.saveLocalWXTheme(theme);

        final LocalResourceActivity activity = Robolectric.buildActivity(LocalResourceActivity.class).setup().get();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        final BaseFlowFragment<?> wallpapers = (BaseFlowFragment<?>) tabs.get(0);
        final BaseFlowFragment<?> themes = (BaseFlowFragment<?>) tabs.get(1);
        // The tabs fill their lists asynchronously, so the test waits until both adapters hold
        // what was saved: 2 wallpapers and 1 theme.
        await(() -> wallpapers.getAdapter().getData().size() == 2 && themes.getAdapter().getData().size() == 1);

        // a click applies the copy without a preview
        RecyclerView list = wallpapers.getPagingView().getRecyclerView();
        // Position 1 is expected to hold wallpaper 2, so the started Intent must carry
        // /sdcard/wallpaper2.png. Position 0 is therefore wallpaper 1, which the long click below
        // removes.
        itemChild(list, 1, R.id.iv_icon).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/sdcard/wallpaper2.png", started.getStringExtra(MainActivity.EXTRA_SRC));

        // The theme list's rows are only reached after switching to its tab.
        activity.wxthemeTab.performClick();
        itemChild(themes.getPagingView().getRecyclerView(), 0, R.id.iv_icon).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditWechatThemeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/sdcard/theme7", started.getStringExtra(EditWechatThemeActivity.SRC_KEY));

        // a long click and confirm removes it from the list and the database
        itemChild(list, 0, R.id.iv_icon).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the deletion reach the adapter. Afterwards only wallpaper 2
        // is left, both in the list and in the database.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, wallpapers.getAdapter().getData().size());
        assertNull(local.queryLocalWallpaper(1));
        assertEquals(1, local.queryAllLocalWallpaper().size());
    }
}
