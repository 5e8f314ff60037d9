/*
 * Supplies the device and app values for the common request header through static getters. init
 * must be called with the Application first: it stores the context that getNetwork needs and loads
 * or creates the install id. Most getters read the platform or a utility library on every call, so
 * their values can change between requests.
 */
package com.norbetro.floatingwindow.remote.state;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.norbetro.base.constant.SettingConfig;

import java.util.Locale;
import java.util.UUID;

/**
 * YDServer 公共头里的设备与应用信息
 */
public class CommonHeaderState {
    /**
     * The app key that getAppKey returns for every header.
     */
    private static final String APP_KEY = "APP_KEY_PLACEHOLDER";
    private static final String UUID_KEY = "YDServerUuid";

    private static Application app;
    private static String uuid;

    public static void init(Application application) {
        app = application;
        // If nothing is stored, a random UUID is created and saved at once, so the same id is
        // reported on every later launch until the app's data is cleared.
        uuid = SPStaticUtils.getString(UUID_KEY);
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SPStaticUtils.put(UUID_KEY, uuid);
        }
    }

    public static String getAppKey() {
        return APP_KEY;
    }

    // 已登录用户的 id，未登录为空
    public static String getUser_id() {
        return SettingConfig.getAutoLoginUserId();
    }

    public static String getUuid() {
        return uuid;
    }

    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    public static String getImei() {
        // Reading the IMEI needs the phone-state permission on the device.
        return PhoneUtils.getIMEI();
    }

    public static String getDevice_model() {
        // Joined with an underscore; for example, maker X and model Y give X_Y.
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }

    public static String getApp_version() {
        return AppUtils.getAppVersionName();
    }

    public static String getOs_version() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing network manager, no active network, or a network that is not connected all
        // give none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Every connected type other than Wi-Fi, Ethernet included, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static int getResolution_h() {
        // Screen height in pixels, as read by the utility library.
        return ScreenUtils.getScreenHeight();
    }

    public static int getResolution_w() {
        return ScreenUtils.getScreenWidth();
    }
}
