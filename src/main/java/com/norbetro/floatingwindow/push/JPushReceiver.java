/*
 * Handles custom JPush messages by parsing the message text into a PushBean. The bean is queued
 * for the floating notification window, the stored unread count goes up by one, and a notification
 * state change is posted on the default EventBus.
 */
package com.norbetro.floatingwindow.push;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.norbetro.base.constant.SettingConfig;
import com.norbetro.floatingwindow.bean.remote.PushBean;
import com.norbetro.floatingwindow.event.StateChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends JPushMessageReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        PushBean pushBean = JSON.parseObject(customMessage.message, PushBean.class);
        // Only a parsed bean is queued and counted; otherwise the message is dropped.
        if (pushBean != null) {
            PushFloatNotificationService.addNotification(context, pushBean);
            SettingConfig.setUnReadNotificationCount(SettingConfig.getUnReadNotificationCount() + 1);
            EventBus.getDefault().post(new StateChangeEvent(StateChangeEvent.NOTIFICATION_STATE_CHANGE));
        }
    }

}
