/*
 * Exercises the remote wallpaper and WeChat-theme lists against one local resource server shared
 * by both tests. Each test pages through the whole catalogue, opens a preview from a row and
 * downloads an item through its row button. It then builds the target screen from the resulting
 * Intent and checks the layer config that screen stores in FloatingSceneManager. Each test calls
 * initApp itself, so the app is started and pointed at the server before its activity is built.
 */
package com.norbetro.floatingwindow.activity.resource;

import static com.norbetro.floatingwindow.activity.resource.ResourceTestSupport.itemChild;
import static com.norbetro.floatingwindow.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.edit.EditWechatThemeActivity;
import com.norbetro.floatingwindow.activity.preview.PreviewWXThemeActivity;
import com.norbetro.floatingwindow.activity.preview.PreviewWallpaperActivity;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.logic.FloatingSceneManager;
import com.norbetro.floatingwindow.logic.LocalResourceManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.ResourceServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteResourceActivityTest {
    private static ResourceServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ResourceTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Lists the first page, scrolls to the end for the next (last) page, and returns the list. */
    private static BaseFlowFragment<?> pageToEnd(Activity activity, int total) throws Exception {
        Fragment fragment = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        final BaseFlowFragment<?> list = (BaseFlowFragment<?>) fragment;
        await(() -> list.getAdapter().getData().size() > 0);
        assertTrue(list.getAdapter().getData().size() < total);
        RecyclerView view = list.getPagingView().getRecyclerView();
        // Each round scrolls to position shown, one past the last item, which is the load-more
        // row. Binding that row asks for the next page, and the wait ends once the data has grown.
        // For wallpapers the loop runs until all 25 are held.
        while (list.getAdapter().getData().size() < total) {
            final int shown = list.getAdapter().getData().size();
            itemChild(view, shown, 0); // the load-more row comes into view
            await(() -> list.getAdapter().getData().size() > shown);
        }
        // Position total is then the end row. The pause and looper run give any unwanted extra
        // request time to land before the size is checked again.
        itemChild(view, total, 0); // the end row: no further page is asked for
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(total, list.getAdapter().getData().size());
        return list;
    }

    @Test
    public void wallpapersPageOpenPreviewAndBecomeTheBackground() throws Exception {
        ResourceTestSupport.initApp(server);
        final RemoteWallpaperActivity activity = Robolectric.buildActivity(RemoteWallpaperActivity.class).setup().get();
        BaseFlowFragment<?> list = pageToEnd(activity, 25);
        RecyclerView view = list.getPagingView().getRecyclerView();

        // Wallpaper ids start at 1, so row 1 is wallpaper 2. Clicking the row itself opens the
        // preview with that bean as a parcelable extra.
        itemChild(view, 1, 0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewWallpaperActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, ((WallpaperBean) preview.getParcelableExtra(PreviewWallpaperActivity.MODEL_KEY)).getResId());

        // The row button instead downloads and applies, finishing asynchronously, so the test
        // waits for the started activity. It then checks the recorded path and that the saved file
        // is the same size as the catalogue's mist.png.
        itemChild(view, 1, R.id.iv_button).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), apply.getComponent().getClassName());
        String path = apply.getStringExtra(MainActivity.EXTRA_SRC);
        assertEquals(path, LocalResourceManager.getInstance().queryLocalWallpaper(2).getLocalPath());
        assertEquals(new File("stubs/standin/catalogue/mist.png").length(), new File(path).length());

        // the second time the local copy is used
        itemChild(view, 1, R.id.iv_button).performClick();
        // There is no wait here: with the local copy recorded, the Intent is expected to be
        // started at once with the same path.
        assertEquals(path, shadowOf(activity).getNextStartedActivity().getStringExtra(MainActivity.EXTRA_SRC));

        // Building MainActivity from the apply Intent must store layer config 1 with type 1001 and
        // a source file of the same size as the download.
        Robolectric.buildActivity(MainActivity.class, apply).setup();
        FloatingLayerConfig background = FloatingSceneManager.getInstance().getLayerConfig(1);
        assertEquals(1001, background.getType());
        assertEquals(new File(path).length(), new File(background.getSrcPath()).length());
    }

    @Test
    public void wxThemesPageOpenPreviewAndEndOnTheThemeScreen() throws Exception {
        ResourceTestSupport.initApp(server);
        final RemoteWXThemeActivity activity = Robolectric.buildActivity(RemoteWXThemeActivity.class).setup().get();
        BaseFlowFragment<?> list = pageToEnd(activity, 21);
        RecyclerView view = list.getPagingView().getRecyclerView();

        // Theme ids start at 201, so row 0 is theme 201.
        itemChild(view, 0, 0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewWXThemeActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(201, ((WXThemeBean) preview.getParcelableExtra(PreviewWXThemeActivity.MODEL_KEY)).getResId());

        itemChild(view, 0, R.id.iv_button).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditWechatThemeActivity.class.getName(), apply.getComponent().getClassName());
        String folder = apply.getStringExtra(EditWechatThemeActivity.SRC_KEY);
        assertEquals(folder, LocalResourceManager.getInstance().queryLocalWXTheme(201).getLocalPath());
        assertTrue(new File(folder, "sakura_t.png").isFile());

        // EditWechatThemeActivity, built from the download's Intent, must store layer config 9
        // with type 9001. Its source folder must hold sakura_b.png from the same archive.
        Robolectric.buildActivity(EditWechatThemeActivity.class, apply).setup();
        FloatingLayerConfig theme = FloatingSceneManager.getInstance().getLayerConfig(9);
        assertEquals(9001, theme.getType());
        assertTrue(new File(theme.getSrcPath(), "sakura_b.png").isFile());
    }
}
