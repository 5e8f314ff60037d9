/*
 * Handles the DownloadManager completion broadcast for downloads queued by DownloadApkManager. It
 * marks the download finished, asks DownloadManager for the task's status and local file, and
 * starts installing the APK when the task succeeded.
 */
package com.norbetro.floatingwindow.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;

public class DownloadReveiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadAppId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        boolean isDownload = DownloadApkManager.getInstance().isDownloading(downloadAppId);
        // A missing id arrives as -1, and ids the manager did not queue, such as other apps'
        // downloads, are ignored.
        if (downloadAppId <= 0 || !isDownload){
            return;
        }
        // Bookkeeping is updated before the status is read, so it happens whether the task
        // succeeded or failed.
        DownloadApkManager.getInstance().downloadComplete(downloadAppId);

        String filepath = "";
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadAppId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            //获取下载任务的状态
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载成功
                    String downloadFileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (downloadFileUri != null) {
                        // The stored value is a file URI; its path part is turned into an absolute
                        // file path for installation.
                        filepath = new File(Uri.parse(downloadFileUri).getPath()).getAbsolutePath();
                    }
                    break;
                default:
                    break;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // filepath stays empty unless the status was successful and a local URI was present, so
        // nothing is installed otherwise.
        if (!TextUtils.isEmpty(filepath)){
            AppUtils.installApp(filepath);
        }
    }
}
