/*
 * Hands a statistic event to YDServer.submitWallpaperStatistic on ThreadUtils' IO pool, so the
 * caller returns at once.
 */
package com.norbetro.floatingwindow.service;

import com.blankj.utilcode.util.ThreadUtils;
import com.norbetro.floatingwindow.remote.YDServer;

/**
 * 资源统计：在后台线程提交给 YDServer
 * eventType 0 浏览 / 1 下载；sourceType 0 壁纸 / 1 微信主题
 */
public class StatisticService {
    public static void startWallpaperStatistic(final int eventType, final int sourceType, final int resId) {
        // No result or exception comes back to the caller. The final parameters are captured by
        // the Runnable and read later on the pool thread.
        ThreadUtils.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                YDServer.submitWallpaperStatistic(eventType, sourceType, resId);
            }
        });
    }
}
