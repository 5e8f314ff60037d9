/*
 * Checks the server for a newer build and offers to download it. requestNewVersion is the
 * user-started path: it shows a wait dialog, runs the check on a background thread and reports
 * failure or an up-to-date result with a toast. autoRequestNewVersion runs the same check silently
 * and only shows a dialog, on the current top activity, when an update exists. Both end in
 * checkAppVersion, whose update button hands the server's download URL to DownloadApkManager
 * through updateApp.
 */
package com.norbetro.floatingwindow.logic;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.bean.remote.AppVersionInfo;
import com.norbetro.floatingwindow.bean.router.DownloadApkBean;
import com.norbetro.floatingwindow.download.DownloadApkManager;
import com.norbetro.floatingwindow.remote.YDServer;
import com.norbetro.floatingwindow.remote.bean.ResultModel;

public class AppUpdate {

    public static void requestNewVersion(final BaseActivity activity) {
        // The wait dialog is dismissed in both onSuccess and onFail.
        activity.showWaitDialog("检查更新中,请稍候");
        ThreadUtils.executeByCpu(new ThreadUtils.Task<ResultModel<AppVersionInfo>>() {
            @Override
            public ResultModel<AppVersionInfo> doInBackground() throws Throwable {
                return YDServer.checkUpdate();
            }

            @Override
            public void onSuccess(ResultModel<AppVersionInfo> result) {
                activity.dismissWaitDialog();
                if (result == null) {
                    ToastUtils.showShort("检查更新失败");
                    return;
                }

                // A result whose data is null ends silently: the wait dialog is already closed and
                // no toast is shown.
                AppVersionInfo appVersionInfo = result.getData();
                if (appVersionInfo != null) {
                    checkAppVersion(activity, appVersionInfo, true);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                activity.dismissWaitDialog();
                ToastUtils.showShort("检查更新失败");
            }
        });
    }

    /**
     * Silent variant: it ignores null results, missing data and errors, and passes false so the
     * up-to-date toast is not shown.
     */
    public static void autoRequestNewVersion() {
        ThreadUtils.executeByCpu(new ThreadUtils.Task<ResultModel<AppVersionInfo>>() {
            @Override
            public ResultModel<AppVersionInfo> doInBackground() throws Throwable {
                return YDServer.checkUpdate();
            }

            @Override
            public void onSuccess(ResultModel<AppVersionInfo> result) {
                if (result == null) {
                    return;
                }
                AppVersionInfo appVersionInfo = result.getData();
                if (appVersionInfo != null) {
                    // No activity is passed in, so whichever activity is on top when the check
                    // finishes hosts the dialog.
                    checkAppVersion(ActivityUtils.getTopActivity(), appVersionInfo, false);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    public static void checkAppVersion(Activity activity, final AppVersionInfo appVersionInfo, boolean showNoNewDialog) {

        if (appVersionInfo == null) {
            return;
        }

        // Only a strictly higher server version code brings up the prompt: server 12 against
        // installed 11 shows the dialog, while 11 against 11 falls through to the up-to-date
        // branch.
        if (appVersionInfo.getVersionCode() > AppUtils.getAppVersionCode()) {

            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("升级")
                    .setMessage("发现有新的版本可供升级")
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            updateApp(appVersionInfo);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();

            // Back or an outside tap can close the dialog; only the positive button starts the
            // download.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

        } else {
            if (showNoNewDialog) {
                ToastUtils.showShort("当前已是最新版本");
            }
        }
    }

    /**
     * Describes the download as this app's own package and name, with the server's CDN URL, and
     * hands it to the shared download manager.
     */
    private static void updateApp(AppVersionInfo appVersionInfo) {
        DownloadApkBean apkBean = new DownloadApkBean();
        apkBean.setAppName(AppUtils.getAppName());
        apkBean.setPkgName(AppUtils.getAppPackageName());
        apkBean.setUrl(appVersionInfo.getCdn());
        DownloadApkManager.getInstance().download(apkBean);
    }
}
