/*
 * Carries one integer code through EventBus to tell subscribers which state changed. The three
 * constants are the possible codes; the code is fixed at construction and read back with
 * getMessage.
 */
package com.norbetro.floatingwindow.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 状态改变事件
 */
public class StateChangeEvent {
    /**
     *  来源注解
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Message {
    }

    /**
     * 登录状态改变
     */
    public static final int LOGIN_STATE_CHANGE = 0x01;
    /**
     * 通知状态改变
     */
    public static final int NOTIFICATION_STATE_CHANGE = 0x02;
    /**
     * 悬浮窗状态改变
     */
    public static final int FLOATING_SCENE_STATE_CHANGE = 0x03;

    public int getMessage() {
        return message;
    }

    private int message;

    public StateChangeEvent(@Message int message) {
        this.message = message;
    }
}
