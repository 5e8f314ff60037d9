/*
 * Stores user toggles, counters, login ids and service overrides in SharedPreferences through
 * SPStaticUtils, with one key string for each setting. Each getter supplies its own default for a
 * missing key. The server and SDK getters return the caller's default until some value is stored
 * under their key. The shown code only reads those four override keys and never writes them.
 */
package com.norbetro.base.constant;

import com.blankj.utilcode.util.SPStaticUtils;

public class SettingConfig {
    /**
     * These string values are the stored preference keys. Changing one makes earlier saved values
     * unreachable, so keep a value even when the constant's name changes.
     */
    public static final String MutilEffect = "MutilEffect";
    public static final String WhitePaper = "WhitePaper";
    public static final String ForegroundService = "ForegroundService";
    /**
     * The stored key differs from the constant's name. Code that reads the raw preferences must
     * use "UnreadPushCount".
     */
    public static final String UnreadNotificationCount = "UnreadPushCount";
    public static final String LastLoginUser = "LastLoginUser";
    public static final String AutoLoginUserId = "AutoLoginUserId";
    public static final String VideoSoundOff = "VideoSoundOff";
    public static final String StateBarMoveUp = "StateBarMoveUp";
    public static final String FullScreenHeight = "FullScreenHeight";
    public static final String WXThemeMoveUp = "WXThemeMoveUp";
    // 服务地址与账号 SDK 的 app id、key：不设置时用代码里的默认值
    public static final String YDServerBaseUrl = "YDServerBaseUrl";
    public static final String PelvoBexHost = "PelvoBexHost";
    public static final String PelvoBexAppId = "PelvoBexAppId";
    public static final String PelvoBexAppKey = "PelvoBexAppKey";

    public static boolean isVideoSoundOff() {
        // Sound is off by default, so a fresh install reports true.
        return SPStaticUtils.getBoolean(VideoSoundOff, true);
    }

    public static void setVideoSoundOff(boolean off) {
        SPStaticUtils.put(VideoSoundOff, off);
    }

    public static boolean isFloatingServiceForeground() {
        // Uses the one-argument getBoolean, which returns false when the key has never been
        // written.
        return SPStaticUtils.getBoolean(ForegroundService);
    }

    public static void setFloatingServiceForeground(boolean foreground) {
        SPStaticUtils.put(ForegroundService, foreground);
    }

    public static boolean isMutilEffectEnable() {
        // Enabled by default, unlike the white-paper and foreground-service flags.
        return SPStaticUtils.getBoolean(MutilEffect, true);
    }

    public static void setMutilEffect(boolean mutilEffect) {
        SPStaticUtils.put(MutilEffect, mutilEffect);
    }

    public static boolean isWhitePaper() {
        return SPStaticUtils.getBoolean(WhitePaper);
    }

    public static void setWhitePaper(boolean whitePaper) {
        SPStaticUtils.put(WhitePaper, whitePaper);
    }

    public static int getUnReadNotificationCount() {
        // Returns 0 before any count has been stored.
        return SPStaticUtils.getInt(UnreadNotificationCount, 0);
    }

    public static void setUnReadNotificationCount(int count) {
        SPStaticUtils.put(UnreadNotificationCount, count);
    }

    public static String getLastLoginUserNumber() {
        // Returns an empty string, not null, when no user has been saved, so callers should test
        // for emptiness.
        return SPStaticUtils.getString(LastLoginUser, "");
    }

    public static void setLastLoginUserNumber(String userNumber) {
        SPStaticUtils.put(LastLoginUser, userNumber);
    }

    public static String getAutoLoginUserId() {
        return SPStaticUtils.getString(AutoLoginUserId, "");
    }

    public static void setAutoLoginUserId(String userId) {
        SPStaticUtils.put(AutoLoginUserId, userId);
    }

    public static boolean isStateBarMoveUp() {
        return SPStaticUtils.getBoolean(StateBarMoveUp, false);
    }

    public static void setStateBarMoveUp(boolean stateBarMoveUp) {
        SPStaticUtils.put(StateBarMoveUp, stateBarMoveUp);
    }

    public static boolean isFullScreenHeight() {
        return SPStaticUtils.getBoolean(FullScreenHeight, false);
    }

    public static void setFullScreenHeight(boolean fullScreenHeight) {
        SPStaticUtils.put(FullScreenHeight, fullScreenHeight);
    }

    public static boolean isWXThemeMoveUp() {
        return SPStaticUtils.getBoolean(WXThemeMoveUp, false);
    }

    public static void setWXThemeMoveUp(boolean WXThemeMoveUp) {
        // The parameter has the same name as the key constant, so the key must be qualified with
        // the class name. An unqualified name would pass the boolean's own value as the key.
        SPStaticUtils.put(SettingConfig.WXThemeMoveUp, WXThemeMoveUp);
    }

    public static String getYDServerBaseUrl(String defaultUrl) {
        // Returns defaultUrl only when the key is absent. A stored empty string is returned as it
        // is.
        return SPStaticUtils.getString(YDServerBaseUrl, defaultUrl);
    }

    public static String getPelvoBexHost(String defaultHost) {
        return SPStaticUtils.getString(PelvoBexHost, defaultHost);
    }

    public static String getPelvoBexAppId(String defaultId) {
        return SPStaticUtils.getString(PelvoBexAppId, defaultId);
    }

    public static String getPelvoBexAppKey(String defaultKey) {
        return SPStaticUtils.getString(PelvoBexAppKey, defaultKey);
    }
}
