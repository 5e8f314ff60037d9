/*
 * Drives the push path end to end under Robolectric: a JSON custom message is broadcast as the
 * push SDK would send it, the app counts it as unread and asks PushFloatNotificationService to
 * start, and the test starts that service itself to read the floating notification views from the
 * shadow window manager. Touches on those views then check that a tap routes through
 * RouterActivity to the screen the action names, that a swipe closes, and the timing cases around
 * the closing animation. A last test opens the server's push list from the home tab.
 */
package com.norbetro.floatingwindow.push;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbetro.base.constant.SettingConfig;
import com.norbetro.floatingwindow.AppHost;
import com.norbetro.floatingwindow.AppStart;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.PushListActivity;
import com.norbetro.floatingwindow.activity.RouterActivity;
import com.norbetro.floatingwindow.activity.WebViewActivity;
import com.norbetro.floatingwindow.activity.preview.PreviewWallpaperActivity;
import com.norbetro.floatingwindow.activity.resource.LoadResourceDetailActivity;
import com.norbetro.floatingwindow.activity.resource.SearchResourceActivity;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.fragment.HomeFragment;
import com.norbetro.floatingwindow.push.view.NotificatioFloatingView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppStart {

    private void push(String title, String content, String action) {
        String json = "{\"Title\":\"" + title + "\",\"Content\":\"" + content + "\",\"Icon\":\"" + resources.url()
                + "files/forest.png\",\"Action\":\"" + action.replace("\"", "\\\"") + "\"}";
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, json));
        // Idling the main looper delivers the broadcast, so the receiver has run before the caller
        // checks counts or started services.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The start the receiver asked of PushFloatNotificationService. */
    private Intent notificationStart() {
        Intent intent;
        // Started services form a queue: other services started meanwhile are consumed and
        // skipped, and the first matching start is returned.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(PushFloatNotificationService.class.getName())) return intent;
        }
        throw new AssertionError("no notification");
    }

    /** The floating notifications in the overlay window. */
    private List<View> overlay(PushFloatNotificationService service) {
        WindowManager wm = (WindowManager) service.getSystemService(WINDOW_SERVICE);
        List<View> shown = new ArrayList<>();
        // The shadow window manager lists every view added to the app's windows; only
        // NotificatioFloatingView instances count as shown notifications, so an empty list means
        // the overlay was removed.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof NotificatioFloatingView) shown.add(view);
        }
        return shown;
    }

    private static void touch(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Down and up both land at x 50, with the up 100 ms later; equal Y values make a tap,
        // while going from 60 to 0 is an upward swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** Runs the main looper task by task until the closing animation (the one that keeps its end) has started, or has ended. */
    private static void stepToClosing(View content, boolean ended) {
        android.view.animation.Animation a;
        // The closing animation is told apart from the showing one by getFillAfter; when ended is
        // true, the loop also waits for hasEnded.
        while ((a = content.getAnimation()) == null || !a.getFillAfter() || ended && !a.hasEnded()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static final String WINDOW_SERVICE = android.content.Context.WINDOW_SERVICE;

    @Test
    public void pushCountsUnread_showsFloatingNotification_secondQueues() throws Exception {
        MainActivity main = startMain().get();
        // Resetting the count first makes the single push below give exactly 1.
        SettingConfig.setUnReadNotificationCount(0);
        push("新壁纸", "三张森林壁纸", "searchresource://{\"keyword\":\"forest\"}");
        assertEquals(1, SettingConfig.getUnReadNotificationCount());
        TextView redPoint = tab(main, HomeFragment.class).findViewById(R.id.push_red_point);
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        assertEquals("1", redPoint.getText().toString());

        // The receiver only asks for the start, so the test builds the service from that intent
        // and delivers startCommand itself.
        ServiceController<PushFloatNotificationService> service =
                Robolectric.buildService(PushFloatNotificationService.class, notificationStart()).create().startCommand(0, 1);
        View shown = overlay(service.get()).get(0);
        assertEquals("新壁纸", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("三张森林壁纸", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        ImageView icon = shown.findViewById(R.id.iv_icon);
        // The icon URL points at the served forest.png, which loads asynchronously, so the test
        // waits for a drawable.
        AppHost.await(() -> icon.getDrawable() != null);

        push("本周主题", "樱花微信主题", "opendetail://{\"resType\":\"wxtheme\",\"resId\":201}");
        // A second push while the first is shown is queued: the title stays on the first until 4
        // seconds of main-looper time pass, and then the same view shows the second.
        service.withIntent(notificationStart()).startCommand(0, 2);
        assertEquals(2, SettingConfig.getUnReadNotificationCount());
        assertEquals("新壁纸", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("本周主题", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Kept across tapNotification calls so that one service instance handles every push in a test;
     * it is created only on the first tap.
     */
    private ServiceController<PushFloatNotificationService> service;

    private Intent tapNotification(String action) {
        push("标题", "内容", action);
        Intent start = notificationStart();
        if (service == null) {
            service = Robolectric.buildService(PushFloatNotificationService.class, start).create();
        }
        service.withIntent(start).startCommand(0, 1);
        // A tap at y 40; a second of looper time lets the close finish, so the overlay is empty.
        touch(overlay(service.get()).get(0), 40, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(overlay(service.get()).isEmpty());
        // The notification starts RouterActivity; after setup the routed activity is finishing,
        // and the activity it started, the real target, is returned.
        Intent router = shadowOf(app).getNextStartedActivity();
        assertEquals(RouterActivity.class.getName(), router.getComponent().getClassName());
        RouterActivity routed = Robolectric.buildActivity(RouterActivity.class, router).setup().get();
        assertTrue(routed.isFinishing());
        return shadowOf(routed).getNextStartedActivity();
    }

    @Test
    public void tapFollowsTheAction_closeRemovesTheNotification() throws Exception {
        startMain();
        String page = resources.url() + "files/share.html";
        // openwebview carries a JSON title and url; the url reaches WebViewActivity as an extra.
        Intent web = tapNotification("openwebview://{\"title\":\"分享\",\"url\":\"" + page + "\"}");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra(WebViewActivity.INTENT_KEY_URL));

        // A bare page URL used as the action also reaches WebViewActivity with that URL.
        assertEquals(page, tapNotification(page).getStringExtra(WebViewActivity.INTENT_KEY_URL));
        assertEquals("forest", tapNotification("searchresource://{\"keyword\":\"forest\"}").getStringExtra("KEY_WORD"));

        // opendetail goes through LoadResourceDetailActivity, which fetches item 102 and finishes
        // after starting the preview with the wallpaper bean.
        Intent load = tapNotification("opendetail://{\"resType\":\"wallpaper\",\"resId\":102}");
        assertEquals(LoadResourceDetailActivity.class.getName(), load.getComponent().getClassName());
        LoadResourceDetailActivity loading = Robolectric.buildActivity(LoadResourceDetailActivity.class, load).setup().get();
        AppHost.await(loading::isFinishing);
        Intent preview = shadowOf(loading).getNextStartedActivity();
        assertEquals(PreviewWallpaperActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(102, ((WallpaperBean) preview.getParcelableExtra(PreviewWallpaperActivity.MODEL_KEY)).getResId());

        push("标题", "内容", page);
        service.withIntent(notificationStart()).startCommand(0, 1);
        assertEquals(1, overlay(service.get()).size());
        touch(overlay(service.get()).get(0), 60, 0);   // swipe up closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(overlay(service.get()).isEmpty());
        // Closing by swipe starts no activity, unlike a tap.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // a tap while the notification closes by itself opens nothing
        push("标题", "内容", page);
        service.withIntent(notificationStart()).startCommand(0, 1);
        // The first child of the floating view carries the show and close animations.
        View content = ((ViewGroup) overlay(service.get()).get(0)).getChildAt(0);
        // Stops as soon as the close animation starts, before it ends, so the tap lands mid-close.
        stepToClosing(content, false);
        touch(overlay(service.get()).get(0), 40, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(overlay(service.get()).isEmpty());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // a push that comes when the last one has closed, before the empty window is taken away, is shown
        push("标题", "内容", page);
        service.withIntent(notificationStart()).startCommand(0, 1);
        push("第二条", "内容", page);
        Intent second = notificationStart();
        // Runs until the close animation has ended before the second start command is delivered,
        // so the second push arrives after the first has closed.
        stepToClosing(content, true);
        service.withIntent(second).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // isAttachedToWindow shows that the second notification is in a window that is still
        // attached.
        assertTrue(overlay(service.get()).get(0).isAttachedToWindow());
        assertEquals("第二条", ((TextView) overlay(service.get()).get(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void pushList_showsTheServersPushes_clickFollowsAction() throws Exception {
        MainActivity main = startMain().get();
        SettingConfig.setUnReadNotificationCount(2);
        // Clicking the push entry clears the unread count and opens PushListActivity.
        click(tab(main, HomeFragment.class).findViewById(R.id.fl_push));
        assertEquals(0, SettingConfig.getUnReadNotificationCount());
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PushListActivity.class.getName(), open.getComponent().getClassName());

        PushListActivity list = Robolectric.buildActivity(PushListActivity.class, open).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recycler.getAdapter();
        AppHost.await(() -> adapter.getData().size() == 3);   // the stand-in's pushes: one page, the last
        // Idling lets the RecyclerView lay out, so a view holder exists for position 0.
        shadowOf(Looper.getMainLooper()).idle();
        View first = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("New wallpapers", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The first push's searchresource action opens search with the keyword forest.
        first.performClick();
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchResourceActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("forest", search.getStringExtra("KEY_WORD"));
    }
}
