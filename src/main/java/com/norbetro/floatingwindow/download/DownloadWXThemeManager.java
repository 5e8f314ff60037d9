/*
 * Fetches a WeChat theme archive with DownloadWorker, unpacks it into the WeChat resource folder,
 * records the unpacked theme through LocalResourceManager and reports the outcome to a listener.
 * The download callback judges success by whether unzipping produced files, and only a successful
 * theme is saved locally. The listener call is handed to UIThreadUtil.post rather than made on the
 * thread that delivers the download callback.
 */
package com.norbetro.floatingwindow.download;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.norbetro.base.FWPath;
import com.norbetro.base.util.UIThreadUtil;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.logic.LocalResourceManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DownloadWXThemeManager {

    public interface DownloadWXThemeListener {
        void onFinishDownloadWXTheme(WXThemeBean wxThemeBean, boolean isSucceed);
    }

    private DownloadWXThemeListener listener;

    public DownloadWXThemeManager(DownloadWXThemeListener listener) {
        this.listener = listener;
    }

    public void downloadWXTheme(final Context context, final WXThemeBean wxThemeModel) {
        if (context == null || wxThemeModel == null) {
            return;
        }

        onDownload(wxThemeModel.getDownloadUrl(), new DownloadWorker.DownloadCallback() {
            @Override
            public void onRequestFinish(DownloadWorker download, Exception e) {
                // With an empty URL, onDownload reports an exception together with a null worker,
                // so this branch is never reached with download null.
                if (e == null) {
                    String zipPath = download.getLocalPath();
                    // The folder takes the archive's name without its extension, which is the
                    // URL's MD5 hex; an archive saved as abc.png under the WeChat folder is
                    // unpacked into a folder named abc.
                    String unzipDir = FWPath.getResFolder(FWPath.Wechat) + FileUtils.getFileNameNoExtension(zipPath);
                    try {
                        List<File> files = ZipUtils.unzipFile(zipPath, unzipDir);
                        // The local path is set only if at least one file came out; an IOException
                        // leaves it unchanged.
                        if (files != null && !files.isEmpty()){
                            wxThemeModel.setLocalPath(unzipDir);
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                    // A local path that is still empty marks the theme as failed, and it is then
                    // not saved.
                    if(StringUtils.isEmpty(wxThemeModel.getLocalPath())){
                        onFinishDownloadWXTheme(wxThemeModel, false);
                    } else {
                        insertLocalItem(wxThemeModel);
                        onFinishDownloadWXTheme(wxThemeModel, true);
                    }
                } else {
                    onFinishDownloadWXTheme(wxThemeModel, false);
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
        String savePath = FWPath.getResFolder(FWPath.Wechat) + EncryptUtils.encryptMD5ToString(downloadUrl) + ".png";

        // The archive is saved under the URL's MD5 hex with a .png suffix, so downloading one URL
        // again replaces the same file.
        DownloadWorker download = new DownloadWorker(downloadUrl, savePath);
        download.asyncDownload(callback);
    }

    /**
     * 下载微信主题完成
     */
    private void onFinishDownloadWXTheme(final WXThemeBean wxThemeModel, final boolean isSucceed){
        if (listener == null){
            return;
        }
        UIThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinishDownloadWXTheme(wxThemeModel, isSucceed);
            }
        });
    }

    /**
     * 插入本地表
     */
    private void insertLocalItem(final WXThemeBean wxThemeModel){
        LocalResourceManager.getInstance().saveLocalWXTheme(wxThemeModel);
    }

}
