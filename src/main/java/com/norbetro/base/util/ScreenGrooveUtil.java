/*
 * Detects whether the screen has a notch or rounded corners through device-specific hooks:
 * reflective calls into vendor framework classes and a system feature flag. The reflective checks
 * catch their failures and return false, so they can be called on any device.
 */
package com.norbetro.base.util;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class ScreenGrooveUtil {
    /**
     * Feature keys to pass as isVivoScreenHasGroove's key argument.
     */
    public static final int VIVO_NOTCH_IN_SCREEN = 0x00000020;
    public static final int VIVO_ROUNDED_IN_SCREEN = 0x00000008;

    public static boolean isVivoScreenHasGroove(Context context, int key) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", new Class[]{int.class});
            // The Class object is passed as the invoke receiver, which is ignored when the method
            // is static. The boxed result is unboxed to boolean.
            ret = (boolean) get.invoke(ftFeature, key);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtVivo Exception");
        } finally {
            // Returning from finally makes every failure path return ret, which is still false,
            // after the log line is written.
            return ret;
        }
    }

    public static boolean isOppoScreenHasGroove(Context context) {
        // Reads the system feature flag directly, with no reflection, so there is no fallback
        // path.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean isHuaweiScreenHasGroove(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(hwNotchSizeUtil);
        } catch (Throwable e) {
            // no notch API on this device
        }
        return ret;
    }
}
