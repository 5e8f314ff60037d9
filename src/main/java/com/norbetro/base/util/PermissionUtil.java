/*
 * Checks and opens settings for the app's runtime, usage-access and overlay permissions. It
 * chooses between platform APIs, app-op checks and vendor settings screens based on the SDK level
 * and RomUtils device checks. basePermission is the single list that both runtime grant checks
 * walk. checkOp is the shared app-op check behind hasAppUsageAccessPermission and the KITKAT-to-M
 * branch of hasSystemAlertWindowAccess. On the RomUtils.isVivo path, overlay access comes from
 * vendor content providers, and only a mode of 0 counts as granted.
 */
package com.norbetro.base.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.RomUtils;
import com.norbetro.base.permission.AppOpsManagerCompat;
import com.norbetro.base.permission.PermissionSetting;

import java.util.HashSet;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class PermissionUtil {

    /**
     * Stops at the first permission that is not granted. With all granted, the loop finishes and
     * the method returns true.
     */
    public static boolean hasAllBasicPermissionGranted(Context context) {
        String[] permissions = basePermission();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a new set that the caller owns. It is empty when every base permission is granted.
     */
    public static Set<String> currentUnGrantedPermission(Activity context) {
        Set<String> ungrants = new HashSet<>();
        String[] permissions = basePermission();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ungrants.add(permission);
            }
        }
        return ungrants;
    }

    public static boolean hasAppUsageAccessPermission(Context context) {
        boolean granted;
        int currentAPIVersion = Build.VERSION.SDK_INT;
        // From LOLLIPOP on, the answer comes from the usage-stats app op. Any mode other than
        // MODE_ALLOWED, including errors mapped by checkOp, counts as not granted.
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            granted = checkOp(context, Manifest.permission.PACKAGE_USAGE_STATS) == AppOpsManager.MODE_ALLOWED;
        } else if (currentAPIVersion >= Build.VERSION_CODES.LOLLIPOP) {
            granted = checkOp(context, Manifest.permission.PACKAGE_USAGE_STATS) == AppOpsManager.MODE_ALLOWED;
        } else {
            // Older releases have no such gate, so access is reported as present without any
            // check.
            return true;
        }
        return granted;
    }


    /**
     * 跳转到【应用使用权限】设置
     *
     * @param context
     */
    public static void showAppUsageAccessSetting(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // The screen starts only if some activity resolves the action, so on devices without it
        // the method does nothing. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示系统窗口权限管理页面
     */
    public static void showWindowPermissionManagerActivity(Activity activity) {
        // When RomUtils.isVivo is true, this launches the vendor security app and returns,
        // skipping the standard overlay screen on every SDK level.
        if (RomUtils.isVivo()) {
            launchApp(activity, "com.iqoo.secure");
            return;
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The package: URI opens the overlay screen for this app instead of the full list.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            try {
                // The calling Activity's onActivityResult receives OVERLAY_PERMISSION_REQUEST_CODE
                // when the user returns. The pre-M paths start screens without a result.
                activity.startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (RomUtils.isHuawei()) {
                // Tries an explicit vendor settings activity first. If it is absent or fails to
                // start, the vendor app is launched instead.
                if (!safeStartActivity(activity, "com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity")) {
                    launchApp(activity, "com.huawei.systemmanager");
                }
            } else if (RomUtils.isOppo()) {
                if (!safeStartActivity(activity, "com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity")) {
                    launchApp(activity, "com.coloros.safecenter");
                }
            } else {
                // Other pre-M devices use whatever intent PermissionSetting.travel builds, and its
                // boolean result is ignored here.
                jumpToPermissionSetting(activity);
            }
        }
    }

    public static final int OVERLAY_PERMISSION_REQUEST_CODE = 1001;

    /*
     * 获取vivo悬浮框权限
     * */
    public static int getFloatPermissionStatus(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        String packageName = context.getPackageName();
        Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
        String[] selectionArgs = new String[]{packageName};
        // Selects the row for this package. When the row is missing, or the query returns no
        // cursor, the second provider is tried.
        Cursor cursor = context.getContentResolver().query(uri, null, "pkgname = ?", selectionArgs, null);
        if (cursor != null) {
            cursor.getColumnNames();
            if (cursor.moveToFirst()) {
                int currentmode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                cursor.close();
                return currentmode;
            } else {
                cursor.close();
                return getFloatPermissionStatusNew(context);
            }
        } else {
            return getFloatPermissionStatusNew(context);
        }
    }

    private static int getFloatPermissionStatusNew(Context context) {
        String packageName = context.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        String[] selectionArgs = new String[]{packageName};
        Cursor cursor = context.getContentResolver().query(uri, null, "pkgname = ?", selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int currentmode = cursor.getInt(cursor.getColumnIndex("currentmode"));
                cursor.close();
                return currentmode;
            } else {
                cursor.close();
            }
        }
        // When neither provider has a row for this package, the result is 1, which
        // hasSystemAlertWindowAccess reads as not granted.
        return 1;
    }

    private static void launchApp(Context packageContext, String appPkgName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity. In that case nothing is started.
        Intent intent = packageContext.getPackageManager().getLaunchIntentForPackage(appPkgName);
        if (intent != null) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                packageContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when the activity resolved and started. False tells the caller to try its
     * fallback.
     */
    private static boolean safeStartActivity(Context context, String packgeName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packgeName, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (isActivityIntentExist(context, intent)) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isActivityIntentExist(Context context, Intent intent) {
        // MATCH_ALL widens the query beyond default-category activities, so an explicitly named
        // component can still be found.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL).size() > 0;
    }

    /**
     * 跳转到权限设置界面
     *
     * @param context
     */
    public static boolean jumpToPermissionSetting(Context context) {
        // Returns false and starts nothing when travel yields no intent.
        Intent intent = PermissionSetting.travel(context);
        if (intent != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int checkOp(Context context, String permission) {
        // Starts as MODE_ERRORED, so any exception below leaves that value. Callers compare
        // against MODE_ALLOWED, so errors read as not granted.
        int mode = AppOpsManager.MODE_ERRORED;
        try {
            final int permissionToOpInt = AppOpsManagerCompat.permissionToOpInt(context, permission);
            if (permissionToOpInt == -1) {
                // -1 means the permission maps to no app op. MODE_DEFAULT is returned, which
                // callers also treat as not granted.
                mode = AppOpsManager.MODE_DEFAULT;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Outside a Binder transaction, getCallingUid returns this process's own uid,
                    // so this checks the app's own op state.
                    mode = AppOpsManagerCompat.checkOp(context, permissionToOpInt, Binder.getCallingUid(), context.getPackageName());
                } else {
                    mode = AppOpsManagerCompat.checkOp(context, permissionToOpInt, Binder.getCallingUid(), context.getPackageName());
                }
            }
        } catch (Exception ignore) {

        }
        return mode;
    }


    public static boolean hasSystemAlertWindowAccess(Context context) {
        // The vendor check runs before the SDK checks, so on those devices canDrawOverlays is
        // never consulted.
        if (RomUtils.isVivo()) {
            return getFloatPermissionStatus(context) == 0;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context, Manifest.permission.SYSTEM_ALERT_WINDOW) == AppOpsManager.MODE_ALLOWED;
        }
        // Below KITKAT there is no check, and overlay access is reported as granted.
        return true;
    }

    public static String[] basePermission() {
        // Builds a new array on each call, so callers may change it without affecting other
        // callers.
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET};
    }
}
