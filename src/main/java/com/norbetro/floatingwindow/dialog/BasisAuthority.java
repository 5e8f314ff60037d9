/*
 * Decides whether the permission dialog is needed and acts as its click handler. checkPermission
 * dismisses the dialog once all three permissions are granted; otherwise it creates the dialog
 * once, then either shows it or refreshes its indicators. Basic permissions are requested at
 * runtime and re-checked on success. The other two open system settings screens, and nothing here
 * re-checks until checkPermission is called again.
 */
package com.norbetro.floatingwindow.dialog;

import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norbetro.base.util.PermissionUtil;

import io.reactivex.functions.Consumer;

public class BasisAuthority implements AutorityDialog.OnClickListener {

    private FragmentActivity activity;
    /**
     * Created lazily and set back to null on every dismissal, so a later check builds a fresh
     * dialog.
     */
    private AutorityDialog dialog;

    public BasisAuthority(FragmentActivity activity){
        this.activity = activity;
    }

    public void checkPermission(){
        if (PermissionUtil.hasAllBasicPermissionGranted(activity) 
                && PermissionUtil.hasAppUsageAccessPermission(activity)
                && PermissionUtil.hasSystemAlertWindowAccess(activity)){
            if (dialog != null){
                dialog.dismiss();
                dialog = null;
            }
            return;
        }

        if (dialog == null) {
            dialog = new AutorityDialog(activity);
            dialog.setClickListener(this);
            // Not cancelable, so the back key cannot close it while a permission is still missing.
            dialog.setCancelable(false);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }else{
            // Already on screen, so only the selected states are refreshed instead of showing it
            // again.
            dialog.updateButtonTitle();
        }
    }

    public void dismiss(){
        if (dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onClickBasicPermission() {
        requestPermission();
    }

    @Override
    public void onClickFloatingPermission() {
        PermissionUtil.showWindowPermissionManagerActivity(activity);
    }

    @Override
    public void onClickAppUsagePermission() {
        PermissionUtil.showAppUsageAccessSetting(activity);
    }

    private void requestPermission(){
        // RxPermissions emits one Boolean, true only if every requested permission was granted. On
        // a denial nothing happens and the dialog stays as it was.
        new RxPermissions(activity)
                .request(PermissionUtil.basePermission())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            checkPermission();
                        }
                    }
                });
    }
}
