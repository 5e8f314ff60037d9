/*
 * Keeps floating overlay layers on screen from a started service. Each start intent's action is
 * sent to a FloatingViewController that is built in onCreate, and that controller shows, updates
 * or dismisses layers and takes package white or black lists. Layer configs arrive as a JSON array
 * in the params extra. The service can move itself to the foreground with a notification, and on
 * API 18 to 24 it also starts HiddenNotificationService, which posts and removes a notification
 * under the same ID. Between onCreate and onDestroy, screen adapter events from EventBus are
 * passed to the controller on the main thread.
 */
package com.norbetro.core.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.norbetro.base.constant.SettingConfig;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.controller.FloatingViewController;
import com.norbetro.core.event.ScreenAdapterEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatingService extends Service {

    /**
     * Extra key shared by three actions: a JSON string for Update, and a string list of package
     * names for each filter action.
     */
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_EDIT_INDEX = "EDIT_INDEX";
    public static final String ACRION_OPEN_FOREGROUND_SERVICE = "OpenForegroundService";
    public static final String ACRION_CLOSE_FOREGROUND_SERVICE = "CloseForegroundService";
    public static final String ACTION_APPLY_FILTER_BLACKLIST = "ApplyFilterBlackList ";
    public static final String ACTION_APPLY_FILTER_WHITELIST = "ApplyFilterWhiteList";
    public static final String ACTION_UPDATE_CONFIG = "Update";

    public static final String ACTION_OFF = "Off";
    private FloatingViewController floatingViewController;
    private WindowManager mWindowManager;

    @Override
    public IBinder onBind(Intent intent) {
        throw null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Built here because onCreate runs before any onStartCommand, so processAction and
        // onStateChange use it without null checks.
        floatingViewController = new FloatingViewController();
        floatingViewController.init(this);
        // Must pair with the unregister in onDestroy; after that, ScreenAdapterEvent posts no
        // longer reach onStateChange.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a sticky service that has no pending
        // starts. A null intent and an empty action are both ignored, and START_STICKY asks for
        // that restart after the process is killed.
        if (intent != null) {
            if (TextUtils.isEmpty(intent.getAction())) {
                return START_STICKY;
            }
            processAction(intent);
        }
        return START_STICKY;
    }

    private void processAction(Intent intent) {
        String action = intent.getAction();
        // The action is non-empty here because onStartCommand checked it; an unlisted action
        // matches no case and does nothing.
        switch (action) {
            case ACTION_OFF:
                removeFloatingView();
                break;
            case ACTION_UPDATE_CONFIG:
                updateFloatingView(intent);
                break;
            case ACTION_APPLY_FILTER_BLACKLIST:
                applyFilterBlackList(intent);
                break;
            case ACTION_APPLY_FILTER_WHITELIST:
                applyFilterWhiteList(intent);
                break;
            case ACRION_OPEN_FOREGROUND_SERVICE:
                startKeepForegroundService();
                break;
            case ACRION_CLOSE_FOREGROUND_SERVICE:
                stopForeground(true);
                break;
        }
    }

    private void applyFilterWhiteList(Intent intent) {
        ArrayList<String> pkgList = intent.getStringArrayListExtra(EXTRA_PARAMS);
        floatingViewController.setWhitePkgSet(pkgList);
    }

    private void applyFilterBlackList(Intent intent) {
        ArrayList<String> pkgList = intent.getStringArrayListExtra(EXTRA_PARAMS);
        floatingViewController.setBlackPkgSet(pkgList);
    }

    private void removeFloatingView() {
        // Hides the layers and drops foreground state along with its notification, but the service
        // itself keeps running.
        floatingViewController.dismiss();
        stopForeground(true);
    }

    private void updateFloatingView(Intent intent) {
        String configStr = intent.getStringExtra(EXTRA_PARAMS);
        int editIndex = intent.getIntExtra(EXTRA_EDIT_INDEX, -1);
        // If parsing gives null or an empty list, the method returns before showing anything or
        // going to the foreground, so editIndex (-1 when absent) is unused.
        List<FloatingLayerConfig> configs = JSON.parseArray(configStr, FloatingLayerConfig.class);
        if (configs == null || configs.isEmpty()) {
            return;
        }
        floatingViewController.show(configs, editIndex);
        if (SettingConfig.isFloatingServiceForeground()) {
            startKeepForegroundService();
        }
    }

    private void startKeepForegroundService() {
        // The helper service is started only on API 18 through 24, and a failure to start it is
        // printed while foreground promotion still goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            Intent intent = new Intent(this, HiddenNotificationService.class);
            try {
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setForeground(this);
    }

    private static void setForeground(Service service) {
        Intent notificationIntent = new Intent();
        // The explicit component makes a tap open that activity; request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent on every call.
        notificationIntent.setComponent(new ComponentName("com.norbetro.floatingwindow",
                "com.norbetro.floatingwindow.activity.MainActivity"));

        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // HiddenNotificationService posts under this same ID, so its stopForeground(true) removes
        // the notification shown for 1001.
        int notificationID = 1001;
        Notification notification = new Notification.Builder(service)
                .setContentTitle(service.getString(R.string.app_name))
                .setContentText("点击进入应用进行设置")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.sample_footer_loading)
                .setTicker(service.getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .build();

        service.startForeground(notificationID, notification);
    }

    /**
     * Runs for one start command only: it posts the shared notification, drops it with
     * stopForeground(true), then stops itself.
     */
    public static class HiddenNotificationService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            FloatingService.setForeground(this);
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    /**
     * MAIN mode delivers on the UI thread, where the controller changes views; unmatched adapter
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(ScreenAdapterEvent event) {
        switch (event.getAdapterType()) {
            case ScreenAdapterEvent.StateBarAdapter:
                floatingViewController.updateStateBarAdapter();
                break;
            case ScreenAdapterEvent.FullHeightAdapter:
                floatingViewController.updateFullHeightAdapter();
                break;
            case ScreenAdapterEvent.WXThemeAdpter:
                floatingViewController.updateWXThemeBottomAdapter();
                break;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    private @interface Action {
    }
}
