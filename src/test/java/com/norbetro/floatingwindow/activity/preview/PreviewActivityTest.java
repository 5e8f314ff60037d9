/*
 * Drives the wallpaper and WeChat-theme preview screens against a local resource server. Each case
 * opens a preview from a bean the server returns, presses its button and checks what gets started.
 * A successful download starts MainActivity or EditWechatThemeActivity with the saved local path.
 * An HTTP error and an unreachable server start nothing, store no local record and show the
 * failure toast, and the cut-off body must show its toast exactly once. The server is stopped in
 * finally, so it stops even when an assertion fails.
 */
package com.norbetro.floatingwindow.activity.preview;

import static com.norbetro.floatingwindow.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.edit.EditWechatThemeActivity;
import com.norbetro.floatingwindow.activity.resource.ResourceTestSupport;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.logic.LocalResourceManager;
import com.norbetro.floatingwindow.remote.YDServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.ResourceServer;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /** Opens the screen the way the app does, through its start(Activity, bean). */
    private static <T extends Activity> T open(Class<T> screen, java.util.function.Consumer<Activity> start) {
        // A plain Activity serves only as the caller, so the Intent used below is exactly the one
        // the screen's own static start method builds, extras included.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the Intent the preview started, or null when it only showed a toast. Waiting for
     * either outcome lets one helper serve both the success and the failure cases.
     */
    private static Intent pressAndWait(final Activity preview) throws Exception {
        preview.findViewById(R.id.iv_button).performClick();
        await(() -> shadowOf(preview).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        return shadowOf(preview).getNextStartedActivity();
    }

    /** ToastUtils shows its text in a view of its own. */
    private static String toastText(android.view.View view) {
        // Depth-first: a TextView gives its text as is, while a group gives the first non-empty
        // text among its children, or null when none has any.
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            String text = toastText(((android.view.ViewGroup) view).getChildAt(i));
            if (text != null && !text.isEmpty()) return text;
        }
        return null;
    }

    @Test
    public void buttonDownloadsAndAppliesAndAFailedDownloadSaysSo() throws Exception {
        ResourceServer server = ResourceTestSupport.startServer();
        try {
            ResourceTestSupport.initApp(server);
            // Wallpaper 7 is fetched from the server so the bean carries the catalogue's download
            // URL. The started Intent must name MainActivity and point at the existing file
            // LocalResourceManager recorded for id 7.
            final WallpaperBean wallpaper = YDServer.searchWallpaper(7).getData().getItem();
            Intent apply = pressAndWait(open(PreviewWallpaperActivity.class, a -> PreviewWallpaperActivity.start(a, wallpaper)));
            assertEquals(MainActivity.class.getName(), apply.getComponent().getClassName());
            assertEquals(LocalResourceManager.getInstance().queryLocalWallpaper(7).getLocalPath(), apply.getStringExtra(MainActivity.EXTRA_SRC));
            assertTrue(new File(apply.getStringExtra(MainActivity.EXTRA_SRC)).isFile());

            // Theme 210 is downloaded from sakura.zip, and the folder handed to
            // EditWechatThemeActivity must already hold sakura_t.png.
            final WXThemeBean theme = YDServer.searchWXTheme(210).getData().getItem();
            apply = pressAndWait(open(PreviewWXThemeActivity.class, a -> PreviewWXThemeActivity.start(a, theme)));
            assertEquals(EditWechatThemeActivity.class.getName(), apply.getComponent().getClassName());
            assertTrue(new File(apply.getStringExtra(EditWechatThemeActivity.SRC_KEY), "sakura_t.png").isFile());

            // the server answers an HTTP error: no wallpaper is saved
            final WallpaperBean gone = YDServer.searchWallpaper(9).getData().getItem();
            gone.setDownloadUrl(server.url() + "files/gone.png");
            assertNull(pressAndWait(open(PreviewWallpaperActivity.class, a -> PreviewWallpaperActivity.start(a, gone))));
            assertEquals("壁纸下载失败", toastText(ShadowToast.getLatestToast().getView()));
            assertNull(LocalResourceManager.getInstance().queryLocalWallpaper(9));

            // the connection breaks off in the middle of the file: the failure is told once
            ShadowToast.reset();
            // Port 0 lets the system pick a free port. The thread serves one request, declaring
            // 4096 bytes but sending only four before try-with-resources closes the socket, so the
            // download ends early.
            final java.net.ServerSocket cutOff = new java.net.ServerSocket(0);
            new Thread(() -> {
                try (java.net.Socket s = cutOff.accept()) {
                    s.getInputStream().read(new byte[4096]);
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 4096\r\n\r\npart".getBytes("UTF-8"));
                } catch (java.io.IOException ignored) {
                }
            }).start();
            final WallpaperBean cut = YDServer.searchWallpaper(10).getData().getItem();
            cut.setDownloadUrl("http://127.0.0.1:" + cutOff.getLocalPort() + "/mist.png");
            assertNull(pressAndWait(open(PreviewWallpaperActivity.class, a -> PreviewWallpaperActivity.start(a, cut))));
            // The pause and second looper run give a late, repeated failure time to post its toast
            // before the count is checked.
            Thread.sleep(300);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(1, ShadowToast.shownToastCount());
            cutOff.close();

            // the server can't be reached any more
            ShadowToast.reset();
            final WallpaperBean lost = YDServer.searchWallpaper(8).getData().getItem();
            // Stopping the server before the press makes the connection itself fail, rather than
            // returning an error status.
            server.stop();
            assertNull(pressAndWait(open(PreviewWallpaperActivity.class, a -> PreviewWallpaperActivity.start(a, lost))));
            assertEquals("壁纸下载失败", toastText(ShadowToast.getLatestToast().getView()));
            assertNull(LocalResourceManager.getInstance().queryLocalWallpaper(8));
        } finally {
            server.stop();
        }
    }
}
