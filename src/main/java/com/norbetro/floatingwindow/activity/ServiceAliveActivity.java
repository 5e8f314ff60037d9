/*
 * Lets the user keep the floating-window service running and reach the device's auto-start
 * settings. The foreground toggle stores its new state in SettingConfig and then starts or stops
 * the foreground service to match. The auto-start action first tries known manufacturer screens by
 * component name. If none opens, it tries a manufacturer-specific intent action, and if that also
 * fails it opens the app's permission settings. Views and clicks are attached by
 * ServiceAliveActivity_ViewBinding through ButterKnife.bind, so onCreate must bind before it
 * touches foregroundServiceBtn.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norbetro.base.constant.SettingConfig;
import com.norbetro.base.util.PermissionUtil;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;

import java.util.Arrays;
import java.util.List;

public class ServiceAliveActivity extends BaseActivity {

    /**
     * Assigned during ButterKnife.bind and set back to null by unbind. Its selected state mirrors
     * the stored foreground setting.
     */
    ImageView foregroundServiceBtn;

    /**
     * Opens this screen from any activity, with no extras.
     */
    public static void start(Activity from) {
        from.startActivity(new Intent(from, ServiceAliveActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_alive);
        ButterKnife.bind(this);
        // Restores the icon from the stored setting so it shows the last saved choice.
        foregroundServiceBtn.setSelected(SettingConfig.isFloatingServiceForeground());
    }

    /**
     * Flips the button and persists the new state, then reads the stored value back to choose
     * between starting and stopping the service. The button, the setting and the service therefore
     * end in the same state.
     */
    void onClickForegroundService() {
        foregroundServiceBtn.setSelected(!foregroundServiceBtn.isSelected());
        SettingConfig.setFloatingServiceForeground(foregroundServiceBtn.isSelected());

        if (SettingConfig.isFloatingServiceForeground()) {
            FloatingServiceUtil.openForegroundService(this);
        } else {
            FloatingServiceUtil.closeForegroundService(this);
        }
    }

    /**
     * The && short-circuits, so the action lookup runs only when no component screen started, and
     * permission settings open only when both attempts return false.
     */
    void onClickAutoLauncher() {
        if(!jumpStartManagerByComponentName(this) && !jumpStartManagerByAction(this)){
            PermissionUtil.jumpToPermissionSetting(this);
        }
    }

    /**
     * 跳转到应用详情设置页，失败时跳转到系统设置
     * @param context
     */
    public static void jumpDefaultPage(Context context) {
        // The two branches cover every SDK level (9 and up, or 8 and below). Newer levels open the
        // app-details screen for this package; older ones target the legacy settings class and
        // pass the package name as an extra.
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        // If the details screen cannot be started, the general settings page is opened instead.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * 获取手机厂商
     * @return
     *
     */
    private static String getMobileType() {

        return Build.MANUFACTURER;
    }

    /**
     * Matches Build.MANUFACTURER against a fixed set of values; each match yields one or two
     * candidate screens, tried in list order. An unknown manufacturer gets a null list and returns
     * false.
     */
    private static boolean jumpStartManagerByComponentName(Context context) {
        boolean isSuccess;
        List<ComponentName> componentList;

        // equals is case-sensitive, so the manufacturer string must match exactly as written in
        // each branch.
        if (getMobileType().equals("Xiaomi")) {
            componentList = Arrays.asList(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if (getMobileType().equals("samsung")) {
            // unflattenFromString parses "package/class"; a class name starting with '.' is taken
            // as relative to the package.
            componentList = Arrays.asList(
                    ComponentName.unflattenFromString("com.samsung.android.sm_cn/com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity"),
                    ComponentName.unflattenFromString("com.newbee.optimize/.AutoStartManageActivity"));
        } else if (getMobileType().equals("HUAWEI")) {
            componentList = Arrays.asList(ComponentName.unflattenFromString("com.huawei.systemmanager/.optimize.bootstart.BootStartActivity"));
        } else if (getMobileType().equals("vivo")) {
            componentList = Arrays.asList(ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.PurviewTabActivity"),
                    ComponentName.unflattenFromString("com.iqoo.secure/.MainActivity"));
        } else if (getMobileType().equals("Meizu")) {
            componentList = Arrays.asList(ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity"));
        } else if (getMobileType().equals("OPPO")) {
            componentList = Arrays.asList(ComponentName.unflattenFromString("com.coloros.safecenter/.startupapp.StartupAppListActivity"));
        } else if (getMobileType().equals("ulong")) {
            componentList = Arrays.asList(ComponentName.unflattenFromString("com.yulong.android.coolsafe/.ui.activity.autorun.AutoRunListActivity"));
        } else {
            componentList = null;
        }

        if (componentList != null && !componentList.isEmpty()) {
            Intent intent = new Intent();
            PackageManager packageManager = context.getPackageManager();
            for (ComponentName componentName : componentList) {
                // One Intent is reused across the loop; setComponent replaces its target on each
                // pass.
                intent.setComponent(componentName);
                // Candidates that do not resolve on this device are skipped, not launched.
                // MATCH_DEFAULT_ONLY limits matches to activities that accept the default
                // category.
                if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    try {
                        context.startActivity(intent);
                        isSuccess = true;
                    } catch (Exception e) {
                        // A candidate that resolves but fails to start does not end the loop; the
                        // next candidate is still tried.
                        e.printStackTrace();
                        isSuccess = false;
                    }
                    if (isSuccess) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only one manufacturer value maps to an action. For every other device ACTION is null,
     * TextUtils.isEmpty treats it as empty, and the method returns false without querying the
     * package manager.
     */
    private static boolean jumpStartManagerByAction(Context context) {
        final String ACTION;
        if (getMobileType().equals("Letv")) {
            ACTION = "com.letv.android.permissionautoboot";
        } else {
            ACTION = null;
        }

        if (!TextUtils.isEmpty(ACTION)) {
            Intent intent = new Intent(ACTION);
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Starts the activity only if something resolves the action. A failure to start
            // returns false, so the caller falls back to permission settings.
            if (info != null) {
                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }
}
