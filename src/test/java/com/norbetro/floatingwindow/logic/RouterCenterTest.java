/*
 * Checks how RouterCenter turns a URL into an action: an opendetail scheme opens the detail screen
 * when its JSON names a known type, and an http or https link opens the web page screen, with its
 * URL kept exactly as given. Null, empty, unknown schemes, an unknown type or a missing type, and
 * a link with no scheme start nothing. A downloaddirectly scheme enqueues a system download of its
 * url, and the same link can be downloaded again once the completion broadcast for that download
 * id has been received. route() reads the activity that was started straight from the shadow,
 * which is null when nothing was started.
 */
package com.norbetro.floatingwindow.logic;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.norbetro.floatingwindow.AppHost;
import com.norbetro.floatingwindow.activity.WebViewActivity;
import com.norbetro.floatingwindow.activity.resource.LoadResourceDetailActivity;
import com.norbetro.floatingwindow.download.DownloadApkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouterCenterTest {

    /**
     * startUrlScheme is given the activity, so anything it starts is recorded on that activity's
     * shadow.
     */
    private static Intent route(Activity activity, String url) {
        RouterCenter.getInstance().startUrlScheme(activity, url);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void schemesFollowTheirParams_unknownOnesStartNothing() {
        Application app = AppHost.init();
        // The download manager must be given the application before the downloaddirectly scheme is
        // used.
        DownloadApkManager.getInstance().init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The JSON after the scheme picks the action by resType and passes resId on as the RESID
        // extra.
        Intent theme = route(activity, "opendetail://{\"resType\":\"wxtheme\",\"resId\":7}");
        assertEquals(LoadResourceDetailActivity.LOAD_WXTHEME, theme.getAction());
        assertEquals(7, theme.getIntExtra("RESID", -1));
        // Upper-case scheme and host still open the web page screen, and the URL is passed on
        // unchanged.
        String page = "HTTPS://App.example/Page?q=1";
        assertEquals(page, route(activity, page).getStringExtra(WebViewActivity.INTENT_KEY_URL));

        for (String bad : new String[]{null, "", "ftp://app.example/a", "opendetail://{\"resType\":\"gif\",\"resId\":1}",
                "opendetail://{\"resId\":1}", "app.example/page"}) {
            // Each bad input is named in the failure message.
            assertNull(bad, route(activity, bad));
        }

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        downloads.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://app.example/other"))); // a device's download ids start at 1
        // Counts the requests made so far, so the check below needs exactly one new request.
        int before = shadowOf(downloads).getRequestCount();
        // The URL is made unique with System.nanoTime, so no earlier download of the same link can
        // be found.
        String apk = "http://app.example/files/router-" + System.nanoTime() + ".apk";
        route(activity, "downloaddirectly://{\"appName\":\"a\",\"pkgName\":\"p\",\"url\":\"" + apk + "\"}");
        assertEquals(before + 1, shadowOf(downloads).getRequestCount());
        android.database.Cursor enqueued = downloads.query(new DownloadManager.Query());
        String last = null;
        long id = 0;
        // The cursor is walked to its last row, taken to be the download just enqueued, to get its
        // URI and id.
        while (enqueued.moveToNext()) {
            last = enqueued.getString(enqueued.getColumnIndex(DownloadManager.COLUMN_URI));
            id = enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        assertEquals(apk, last);

        // once the download has ended (here without a file) the same link may be downloaded again
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        route(activity, "downloaddirectly://{\"appName\":\"a\",\"pkgName\":\"p\",\"url\":\"" + apk + "\"}");
        // A second request is made for the same URL, so the finished download no longer blocks the
        // link.
        assertEquals(before + 2, shadowOf(downloads).getRequestCount());
    }
}
