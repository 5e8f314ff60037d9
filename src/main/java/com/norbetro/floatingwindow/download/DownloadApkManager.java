/*
 * Keeps one process-wide record of APK downloads handed to the system DownloadManager, and
 * installs an already finished file instead of fetching it again. init must run first to obtain
 * the DownloadManager. download names the file by hashing its URL, queues it and records the
 * returned id. The broadcast receiver reports completion back through isDownloading and
 * downloadComplete, which move the file name from the in-progress list to the finished list. All
 * tracking lives in memory, so after a process restart nothing counts as downloaded and a file
 * left on disk is deleted and fetched again.
 */
package com.norbetro.floatingwindow.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norbetro.base.FWPath;
import com.norbetro.floatingwindow.bean.router.DownloadApkBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadApkManager {
    private static final DownloadApkManager ourInstance = new DownloadApkManager();
    private DownloadManager downloadManager;
    /**
     * Maps each DownloadManager id to the bean it was queued for; entries leave only through
     * downloadComplete.
     */
    private Map<Long, DownloadApkBean> downloadingMap = new HashMap<>();
    /**
     * File names currently queued; because one URL always yields one name, a second request for
     * the same URL is refused while the first is pending.
     */
    private List<String> downloadingList = new ArrayList<>();
    private List<String> downloadedList = new ArrayList<>();

    public static DownloadApkManager getInstance() {
        return ourInstance;
    }

    public void init(Context context){
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public boolean download(DownloadApkBean downloadApkBean){
        if (downloadApkBean == null){
            return false;
        }
        String url = downloadApkBean.getUrl();
        if (StringUtils.isEmpty(url)){
            return false;
        }

        String downloadFileName = getDownloadFileName(downloadApkBean);
        if (downloadingList.contains(downloadFileName)){
            return false;
        }

        String downloadPath = FWPath.getDownloadDirectory() + downloadFileName;
        // A file with a finished record is installed at once. A file on disk without such a record
        // is deleted below before queuing.
        if (isDownloaded(downloadApkBean) && FileUtils.isFileExists(downloadPath)){
            AppUtils.installApp(downloadPath);
            return true;
        }
        if (FileUtils.isFileExists(downloadPath)){
            FileUtils.delete(downloadPath);
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            //设置在通知面板中显示下载情况
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.allowScanningByMediaScanner();
            request.setDestinationUri(Uri.fromFile(new java.io.File(downloadPath)));
            //设置文件标题
            request.setTitle(downloadFileName);
            request.setDescription(url);
            //让该下载出现在系统的“下载内容”界面
            request.setVisibleInDownloadsUi(true);
            request.setMimeType("application/vnd.android.package-archive");
            //返回任务id
            long downloadId = downloadManager.enqueue(request);
            downloadingMap.put(downloadId, downloadApkBean);
            downloadingList.add(downloadFileName);
        }catch (Exception exception){
            exception.printStackTrace();
            return false;
        }

        return true;
    }

    public boolean isDownloading(long downloadId){
        return downloadingMap.containsKey(downloadId);
    }

    private String getDownloadFileName(DownloadApkBean downloadApkBean){
        // MD5 hex of the URL plus .apk, so any request for one URL always maps to the same
        // 36-character name.
        return EncryptUtils.encryptMD5ToString(downloadApkBean.getUrl()) + ".apk";
    }

    public DownloadApkBean getDownloadBean(long downloadId){
        return downloadingMap.get(downloadId);
    }

    public void downloadComplete(long downloadId){
        DownloadApkBean bean = downloadingMap.get(downloadId);
        // Unknown ids are ignored, so a repeated completion broadcast changes nothing.
        if (bean != null) {
            downloadingMap.remove(downloadId);
            String downloadFileName = getDownloadFileName(bean);
            downloadingList.remove(downloadFileName);
            downloadedList.add(downloadFileName);
        }
    }

    public boolean isDownloaded(DownloadApkBean downloadApkBean){
        String downloadFileName = getDownloadFileName(downloadApkBean);
        return downloadedList.contains(downloadFileName);
    }
}
