/*
 * Maps a permission name to its integer app-op code and reads that op's mode for a given uid and
 * package. Both steps reach hidden AppOpsManager methods by reflection. The int that
 * permissionToOpInt returns is the op argument that checkOp expects.
 */
package com.norbetro.base.permission;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * 以 int 型 op 访问 AppOpsManager（隐藏接口，反射调用）
 */
public class AppOpsManagerCompat {

    /**
     * @return 权限对应的 op，没有对应 op 时返回 -1
     */
    public static int permissionToOpInt(Context context, String permission) throws Exception {
        String op = AppOpsManager.permissionToOp(permission);
        if (op == null) return -1;
        // If reflection fails, for example because the method is absent on this platform, the
        // exception goes to the caller instead of being caught here.
        return (Integer) AppOpsManager.class.getMethod("strOpToOp", String.class).invoke(null, op);
    }

    /**
     * @return AppOpsManager.MODE_*
     */
    public static int checkOp(Context context, int op, int uid, String packageName) throws Exception {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return (Integer) AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                .invoke(manager, op, uid, packageName);
    }
}
