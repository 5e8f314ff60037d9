/*
 * Builds an intent that opens the system app-details screen for this app, where the user can
 * change its permissions.
 */
package com.norbetro.base.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 本应用的系统设置（权限）界面
 */
public class PermissionSetting {

    public static Intent travel(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a Context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
