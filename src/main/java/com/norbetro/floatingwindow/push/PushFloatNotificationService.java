/*
 * Shows push notifications one at a time in an overlay window at the top of the screen.
 * Notifications arrive as start intents and join a first-in, first-out queue. When none is
 * showing, the window is attached and the head item is bound to a content view and animated in.
 * Each shown item auto-dismisses after 3.5 seconds, and the end of its disappear animation calls
 * checkIdle, which shows the next queued item or detaches the window once the queue is empty. The
 * field current doubles as the "something is on screen" flag.
 */
package com.norbetro.floatingwindow.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.norbetro.core.manager.FloatingManager;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.RouterActivity;
import com.norbetro.floatingwindow.bean.remote.PushBean;
import com.norbetro.floatingwindow.push.view.NotificatioFloatingView;
import com.norbetro.floatingwindow.push.view.NotificationContentView;

import java.util.ArrayList;
import java.util.List;

public class PushFloatNotificationService extends Service {

    /**
     * Action and extra key that pair the static addNotification helper with onStartCommand.
     */
    public static final String ACTION_ADD_NOTIFICATION = "ACTION_ADD_NOTIFICATION";
    public static final String NOTIFICATION = "NOTIFICATION";

    /**
     * Milliseconds a shown notification stays before autoCloseRunnable dismisses it.
     */
    private static final int AUTO_CLOSE_DELAY = 3500;
    private Context context;
    private Handler handler;

    // 悬浮窗口相关
    private FloatingManager mWindowManager;
    private WindowManager.LayoutParams mWindowLayoutParams;

    /**
     * Pending notifications in arrival order; index 0 is shown next.
     */
    private List<PushBean> queue;
    /**
     * Item currently on screen; non-null means isAppearing() is true. It is cleared as soon as the
     * disappear animation starts, not when it ends.
     */
    private PushBean current;

    // 挂载在悬浮窗口上的View
    private NotificatioFloatingView wrapper;
    private NotificationContentView notificationView;

    /**
     * Tracks whether wrapper is attached, so it is added to and removed from the window manager at
     * most once each.
     */
    private boolean floatWindowAdded;

    /**
     * Entry point for other components: packs the bean into an intent and starts this service,
     * which the system creates on first use.
     */
    public static void addNotification(Context context, PushBean notification) {
        Intent intent = new Intent(context, PushFloatNotificationService.class);
        intent.setAction(ACTION_ADD_NOTIFICATION);
        intent.putExtra(NOTIFICATION, notification);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        init(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // intent is null when the system restarts the service
        if (intent != null && !StringUtils.isEmpty(intent.getAction()) && intent.getAction().equals(ACTION_ADD_NOTIFICATION)) {
            PushBean notification = intent.getParcelableExtra(NOTIFICATION);
            addNotification(notification);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Called from onCreate; builds the queue, a main-looper handler and the wrapper view, whose
     * close and open callbacks both end by clearing everything.
     */
    public void init(Context context) {
        this.context = context;
        queue = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        mWindowManager = FloatingManager.getInstance(context);

        wrapper = new NotificatioFloatingView(context);
        wrapper.setCloseListener(new NotificatioFloatingView.EventListener() {
            @Override
            public void onClose() {
                dismissAllNotification();
            }

            @Override
            public void onOpen() {
                // Routing must come before dismissAllNotification, which sets current to null.
                openNotification(current);
                dismissAllNotification();
            }
        });
    }

    /**
     * If nothing is showing, the window is attached and the new item is shown at once; otherwise
     * it waits until the current item's disappear animation ends and checkIdle picks it up.
     */
    public void addNotification(PushBean notification) {
        queue.add(notification);

        if (!isAppearing()) {
            safeAddFloatWindow();
            showNextItem();
        }
    }

    private void resetQueue(List<PushBean> list) {
        queue.clear();
        queue.addAll(list);
    }

    /**
     * Removes and returns the head of the queue, or null when the queue is empty.
     */
    private PushBean pop() {
        PushBean ret = null;

        if (!queue.isEmpty()) {
            ret = queue.get(0);
            queue.remove(0);
        }
        return ret;
    }

    /**
     * Takes the next queued item, dismisses any item still showing, then binds, animates in and
     * starts a fresh auto-close timer for the new one.
     */
    public void showNextItem() {
        PushBean next = pop();
        if (next == null) return;

        if (isAppearing()) {
            dismissCurrentNotification();
        }
        current = next;

        bindView();
        startAppearAnimation();
        startAutoClose();
    }

    /**
     * The disappear animation and clearing current go together, so the checkIdle run at that
     * animation's end sees the service as idle. The pending auto-close is cancelled even if
     * nothing was showing.
     */
    public void dismissCurrentNotification() {
        if (isAppearing()) {
            startDisappearAnimation();
            current = null;
        }
        stopAutoClose();
    }

    /**
     * Clearing the queue first means the checkIdle after the disappear animation finds it empty
     * and removes the window.
     */
    public void dismissAllNotification() {
        queue.clear();
        dismissCurrentNotification();
    }

    /**
     * A single shared instance, so removeCallbacks in stopAutoClose can cancel the one posted by
     * startAutoClose.
     */
    private Runnable autoCloseRunnable = new Runnable() {
        @Override
        public void run() {
            dismissCurrentNotification();
        }
    };

    /**
     * The content view is created and added to the wrapper only once; later items just rebind from
     * current, which must be non-null here.
     */
    private void bindView() {
        if (notificationView == null) {
            notificationView = new NotificationContentView(context);
            wrapper.addView(notificationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        notificationView.setContent(current.getContent());
        notificationView.setIcon(current.getIcon());
        notificationView.setTitle(current.getTitle());
    }

    /**
     * Runs when a disappear animation ends; nothing happens if a new item has already started
     * showing.
     */
    private void checkIdle() {
        if (!isAppearing()) {
            if (queue.isEmpty()) {
                safeRemoveFloatWindow();
            } else {
                showNextItem();
            }
        }
    }

    private void safeAddFloatWindow() {
        if (!floatWindowAdded) {
            mWindowManager.addView(wrapper, getLayoutParams());
            floatWindowAdded = true;
        }
    }

    /**
     * Removal runs in a later main-loop message, after the animation callback has returned, and is
     * re-checked there.
     */
    private void safeRemoveFloatWindow() {
        if (floatWindowAdded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 移除前又来了新通知时保留窗口
                    if (!isAppearing()) {
                        mWindowManager.removeView(wrapper);
                        floatWindowAdded = false;
                    }
                }
            });
        }
    }

    private void startAppearAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.notification_appear);
        notificationView.startAnimation(animation);
    }

    private void startDisappearAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.notification_disappear);
        notificationView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This callback is what moves the queue forward after each dismissal.
                checkIdle();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private boolean isAppearing() {
        return current != null;
    }

    /**
     * Built once and cached: a full-width, wrap-height window pinned to the top that takes no
     * focus and lets touches outside it pass through. Android O and later require
     * TYPE_APPLICATION_OVERLAY for such windows; earlier versions use TYPE_PHONE.
     */
    private WindowManager.LayoutParams getLayoutParams() {
        if (mWindowLayoutParams == null) {
            mWindowLayoutParams = new WindowManager.LayoutParams();
            mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mWindowLayoutParams.gravity = Gravity.TOP;
            mWindowLayoutParams.format = PixelFormat.TRANSPARENT;
            mWindowLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mWindowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            mWindowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mWindowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        return mWindowLayoutParams;
    }

    /**
     * Cancelling first keeps at most one auto-close pending, so each shown item gets the full 3500
     * ms from when it appeared.
     */
    private void startAutoClose() {
        stopAutoClose();
        handler.postDelayed(autoCloseRunnable, AUTO_CLOSE_DELAY);
    }

    private void stopAutoClose() {
        handler.removeCallbacks(autoCloseRunnable);
    }


    /**
     * Null is ignored, for example when open is tapped with no current item; the action is routed
     * using the application context.
     */
    private void openNotification(PushBean pushModel){
        if (pushModel == null) {
            return;
        }
        RouterActivity.startRouter(Utils.getApp(), pushModel.getAction());
    }
}
