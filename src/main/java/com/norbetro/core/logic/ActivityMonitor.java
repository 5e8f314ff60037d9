/*
 * Polls every 500 ms for the foreground app's package and tells the listener when it changes. The
 * constructor builds the timer, whose ticks run checkForegroundActivity. start and stop toggle
 * isTimerFire so that a second start is ignored. stop clears currentPackage, so after the next
 * start the first package found is reported even if unchanged. From Lollipop on, the package is
 * the newest MOVE_TO_FOREGROUND usage event in the last four hours, which needs usage-access
 * permission; earlier versions read the top task from ActivityManager.
 */
package com.norbetro.core.logic;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.pacific.timer.Rx2Timer;
import com.norbetro.base.util.PermissionUtil;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 前台应用监听
 */
public class ActivityMonitor {


    private static final String TAG = "ActivityMonitor";
    /**
     * log
     */
    public static boolean log;

    /**
     * 定时器周期
     */
    private static final int MONITOR_INTERVAL = 500;

    /**
     * 查询应用使用情况的时间取样时间
     */
    private static final long APP_TIME_INTERVAL = 4 * 60 * 60 * 1000;

    /**
     * 执行任务的时间器
     */
    private Rx2Timer timer;

    /**
     * Last reported package; null before the first report and again after stop.
     */
    private String currentPackage = null;

    private ActivityCheckerListener listener;

    /**
     * Keeps start from restarting a timer that is already running.
     */
    private boolean isTimerFire = false;

    public ActivityMonitor(ActivityCheckerListener l) {
        this.listener = l;
        initTimer();
    }


    public void start() {
        if (isTimerFire) {
            return;
        }
        isTimerFire = true;
        timer.start();
    }

    public void stop() {
        isTimerFire = false;
        currentPackage = null;
        timer.stop();
    }

    public String getCurrentPackage() {
        return currentPackage;
    }


    private void initTimer() {
        // Ticks every MONITOR_INTERVAL milliseconds for up to Integer.MAX_VALUE ticks.
        timer = Rx2Timer.builder()
                .period(MONITOR_INTERVAL)
                .take(Integer.MAX_VALUE)
                .unit(TimeUnit.MILLISECONDS)
                .onEmit(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) throws Exception {

                        checkForegroundActivity();
                        //首次触发时重启计时器
                        if (value == 0) {
                            // The value is the tick index, so this restart follows only the first
                            // check after the timer starts.
                            timer.restart();
                        }
                    }
                }).build();

    }

    private void checkForegroundActivity() {

        String pkg = ActivityMonitor.getForegroundActivityPackageName(Utils.getApp());

        // Only a result that differs from currentPackage is reported, so the listener hears each
        // change once rather than on every tick.
        if (pkg != null && !pkg.equals(currentPackage)) {
            currentPackage = pkg;
            if (listener != null) {
                listener.onForegroundActivityChange(this, pkg);
            }
        }
    }

    public interface ActivityCheckerListener {
        void onForegroundActivityChange(ActivityMonitor monitor, String newPkg);
    }



    /**
     * 获取当前进程包名（UsageStatsManager - 5.0+ / ActivityManager-5.0前）
     */
    public static String getForegroundActivityPackageName(Context context) {
        String lastPkg;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            long currTime = System.currentTimeMillis();
            // The query window is the four hours up to now.
            lastPkg = getLastUsageEvent(context, currTime - APP_TIME_INTERVAL, currTime);

            // No permission, no usage service, or no qualifying event gives null, which is
            // returned as an empty string.
            if (TextUtils.isEmpty(lastPkg)) {
                lastPkg = "";
            }

        } else {
            lastPkg = getForegroundActivityPackageName_4x(context);
        }

        return lastPkg;
    }

    /**
     * 获取当前进程包名 (5.0以前）
     */
    private static String getForegroundActivityPackageName_4x(Context context) {
        String packageName = "";

        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks(1) asks for just the top task; any exception, such as an empty list,
            // leaves the result as "".
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            packageName = taskInfo.get(0).topActivity.getPackageName();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return packageName;
    }


    /**
     * UsageStatsManager 5.0 以后使用
     * 由于该类在5。0以后权限是有设置界面的需要专门打开该权限
     */
    private static UsageStats getLastUsageStat(Context context, long startTime, long endTime) {
        UsageStats lastUsageStat = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以后必须先判断权限
            if (!PermissionUtil.hasAppUsageAccessPermission(context)) {
                return lastUsageStat;
            }
            UsageStatsManager mUsageStatsService = (UsageStatsManager) context.getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
            if (mUsageStatsService == null) {
                return lastUsageStat;
            }
            List<UsageStats> statsList = mUsageStatsService.queryUsageStats(UsageStatsManager.INTERVAL_BEST, startTime, endTime);
            int n = statsList == null ? 0 : statsList.size();
            if (n == 0) {
                return null;
            }
            for (UsageStats stats : statsList) {
                //取出离当前时间最近的Stats
                if (lastUsageStat == null || lastUsageStat.getLastTimeUsed() < stats.getLastTimeUsed()) {
                    lastUsageStat = stats;
                }
            }
            if (log) {
                if (lastUsageStat != null) {
                    getLastUsageEvent(context, startTime, endTime);
                }
            }
        }
        return lastUsageStat;
    }

    /**
     * UsageStatsManager 5.0 以后使用
     * 用来查Event进行比较，目前不知道和直接用UsageStats比较哪种方法稳定
     */
    private static String getLastUsageEvent(Context context, long startTime, long endTime) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以后必须先判断权限
            if (!PermissionUtil.hasAppUsageAccessPermission(context)) {
                // Without usage access nothing is queried and null is returned.
                return null;
            }
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getApplicationContext()
                    .getSystemService(Context.USAGE_STATS_SERVICE);
            if (usageStatsManager == null) {
                return null;
            }
            UsageEvents.Event event = new UsageEvents.Event();
            UsageEvents usageEvents = usageStatsManager.queryEvents(startTime, endTime);
            int eventSize = 0;
            try {
                Field mEventCount = UsageEvents.class.getDeclaredField("mEventCount");
                mEventCount.setAccessible(true);
                eventSize = (Integer) mEventCount.get(usageEvents);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            long lastTime = 0;
            String lastPackage = null;
            String lastClass = null;
            // Scans every event in the window, keeping the latest MOVE_TO_FOREGROUND event that
            // has a non-empty class name.
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                //只统计切到前台的事件
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    if (!TextUtils.isEmpty(event.getClassName())) {
                        // The comparison is strict, so on equal timestamps the event read first is
                        // kept.
                        if (lastTime < event.getTimeStamp()) {
                            lastTime = event.getTimeStamp();
                            lastPackage = event.getPackageName();
                            lastClass = event.getClassName();
                        }
                    }
                }
            }
            // Returns null when no foreground event qualified in the window.
            if (!TextUtils.isEmpty(lastPackage) && !TextUtils.isEmpty(lastClass)) {
                return lastPackage;
            }
        }
        return null;
    }


}
