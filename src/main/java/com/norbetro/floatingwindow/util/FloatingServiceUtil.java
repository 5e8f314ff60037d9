/*
 * Sends commands to FloatingService as startService intents, and the service handles each one
 * asynchronously. Every method builds an explicit intent that carries an action, plus extras when
 * the command needs them. The show overloads all reach the three-argument form. That form
 * serializes the layer list with fastjson into EXTRA_PARAMS, adds an edit index, and turns a null
 * or empty list into a dismiss. The filter blacklist and the foreground-service toggles each use
 * their own action.
 */
package com.norbetro.floatingwindow.util;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.service.FloatingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 向悬浮窗服务发送指令
 */
public class FloatingServiceUtil {

    public static void show(Context context, FloatingLayerConfig config) {
        show(context, Collections.singletonList(config));
    }

    public static void show(Context context, List<FloatingLayerConfig> configs) {
        show(context, configs, -1);
    }

    /**
     * 空列表即关闭悬浮窗（服务会忽略空的更新）
     */
    public static void show(Context context, List<FloatingLayerConfig> configs, int editIndex) {
        if (configs == null || configs.isEmpty()) {
            dismiss(context);
            return;
        }
        Intent intent = intent(context, FloatingService.ACTION_UPDATE_CONFIG);
        // The whole list goes as one JSON string, so the service receives a full replacement set,
        // not a change to one layer.
        intent.putExtra(FloatingService.EXTRA_PARAMS, JSON.toJSONString(configs));
        intent.putExtra(FloatingService.EXTRA_EDIT_INDEX, editIndex);
        context.startService(intent);
    }

    public static void dismiss(Context context) {
        context.startService(intent(context, FloatingService.ACTION_OFF));
    }

    public static void applyFilterBlackList(Context context, ArrayList<String> blackList) {
        Intent intent = intent(context, FloatingService.ACTION_APPLY_FILTER_BLACKLIST);
        // The blacklist uses the same EXTRA_PARAMS key as the config update, but here it holds a
        // string ArrayList instead of a JSON string. Only the action tells the reader which type
        // to read.
        intent.putStringArrayListExtra(FloatingService.EXTRA_PARAMS, blackList);
        context.startService(intent);
    }

    public static void openForegroundService(Context context) {
        context.startService(intent(context, FloatingService.ACRION_OPEN_FOREGROUND_SERVICE));
    }

    public static void closeForegroundService(Context context) {
        context.startService(intent(context, FloatingService.ACRION_CLOSE_FOREGROUND_SERVICE));
    }

    /**
     * The explicit component plus the action means every command targets FloatingService in this
     * app.
     */
    private static Intent intent(Context context, String action) {
        return new Intent(context, FloatingService.class).setAction(action);
    }
}
