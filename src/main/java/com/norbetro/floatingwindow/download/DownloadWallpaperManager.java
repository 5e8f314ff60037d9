/*
 * Downloads a wallpaper image with DownloadWorker into the image resource folder, stores the
 * resulting local path on the bean, saves it through LocalResourceManager and tells a listener
 * whether it worked. Saving happens before the listener is notified, and the notification is
 * handed to UIThreadUtil.post.
 */
package com.norbetro.floatingwindow.download;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.norbetro.base.FWPath;
import com.norbetro.base.util.UIThreadUtil;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.logic.LocalResourceManager;

public class DownloadWallpaperManager {

    public interface DownloadWallpaperListener {
        void onFinishDownloadWallpaper(WallpaperBean bean, boolean isSucceed);
    }

    private DownloadWallpaperListener listener;

    public DownloadWallpaperManager(DownloadWallpaperListener listener) {
        this.listener = listener;
    }

    public void downloadWallpaper(final Context context, final WallpaperBean wallpaper) {
        if (context == null || wallpaper == null) {
            return;
        }

        onDownload(wallpaper.getDownloadUrl(), new DownloadWorker.DownloadCallback() {
            @Override
            public void onRequestFinish(DownloadWorker download, Exception e) {
                // Any exception, including the one made for an empty URL, ends as a failure
                // without touching the bean.
                if (e == null) {
                    String localPath = download.getLocalPath();
                    // DownloadWorker reports success only once the file exists at this path, so
                    // the saved entry points at a real file.
                    wallpaper.setLocalPath(localPath);
                    insertLocalItem(wallpaper);
                    onFinishDownloadWallpaper(wallpaper, true);
                } else {
                    onFinishDownloadWallpaper(wallpaper, false);
                }
            }
        });
    }

    private static void onDownload(String downloadUrl, final DownloadWorker.DownloadCallback callback) {
        if (TextUtils.isEmpty(downloadUrl)) {
            if (callback != null) {
                callback.onRequestFinish(null, new Exception("Something wrong with download task"));
            }
            return;
        }

        // 文件存储路径
        String savePath = FWPath.getResFolder(FWPath.Image) + EncryptUtils.encryptMD5ToString(downloadUrl) + ".png";

        // The file is named by the URL's MD5 hex plus .png, so downloading one URL again replaces
        // the same file.
        DownloadWorker download = new DownloadWorker(downloadUrl, savePath);
        download.asyncDownload(callback);
    }

    /**
     * 下载壁纸完成
     */
    private void onFinishDownloadWallpaper(final WallpaperBean wallpaper, final boolean isSucceed){
        // Without a listener the result is dropped, though on success the wallpaper has already
        // been saved locally.
        if (listener == null){
            return;
        }
        UIThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinishDownloadWallpaper(wallpaper, isSucceed);
            }
        });
    }

    /**
     * 插入本地表
     */
    private void insertLocalItem(final WallpaperBean wallpaperBean){
        LocalResourceManager.getInstance().saveLocalWallpaper(wallpaperBean);
    }

}
