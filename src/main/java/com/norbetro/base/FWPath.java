/*
 * Builds the app's folder paths under one fixed app folder on external storage and creates those
 * folders at start-up. The getters only join fixed names onto the root, and each result ends with
 * a separator so a file name can be added directly. init must run once with a Context before
 * DIRECTORY_CACHE is read, because init is the only code that sets it. silentVideoPath derives a
 * sibling file name for a video.
 */
package com.norbetro.base;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.StringDef;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FWPath {
    /**
     * Computed once when the class loads. The trailing separator lets every getter append its
     * subfolder name without adding one.
     */
    private static final String SDCard_Root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.norbetro.fw" + File.separator;
    public static final String Wechat = "wechat";
    public static final String Image = "image";
    public static final String Video = "video";
    /**
     * Limits getResFolder's argument to the three constants as a lint check only; SOURCE retention
     * means nothing is checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Image, Video, Wechat})
    public @interface ResFolder{
    }
    public static String DIRECTORY_DOCUMENTS;
    public static String DIRECTORY_CACHE;
    public static final String VideoFormat = ".mp4";

    public static void init(Context context) {
        // createOrExistsDir creates the directory if it is missing and leaves an existing one as
        // it is.
        FileUtils.createOrExistsDir(getResFolder(Image));
        FileUtils.createOrExistsDir(getResFolder(Video));
        FileUtils.createOrExistsDir(getResFolder(Wechat));
        File cachePath = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        if (cachePath == null)
            cachePath = context.getCacheDir();
        DIRECTORY_CACHE = cachePath.getAbsolutePath();
        FileUtils.createOrExistsDir(getEnableDirectory());
        FileUtils.createOrExistsDir(getSaveDirectory());
        FileUtils.createOrExistsDir(getDownloadDirectory());
    }

    public static String silentVideoPath(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        // The check trims the path, but the cut uses the untrimmed string, so "a.mp4 " becomes
        // "a_silent.mp4". lastIndexOf removes only the final extension: "a.mp4.mp4" becomes
        // "a.mp4_silent.mp4", and "/v/clip" becomes "/v/clip_silent.mp4".
        if (videoPath.trim().endsWith(VideoFormat)) {
            videoPath = videoPath.substring(0, videoPath.lastIndexOf(VideoFormat));
        }
        return videoPath + "_silent" + FWPath.VideoFormat;
    }

    private static String getSdCardRoot() {
        return SDCard_Root;
    }

    public static String getEnableDirectory() {
        return getSdCardRoot() + "current" + File.separator;
    }

    public static String getSaveDirectory() {
        return getSdCardRoot() + "save" + File.separator;
    }

    public static String getResFolder(@ResFolder String resFolder) {
        return getSdCardRoot() + "resource" + File.separator + resFolder + File.separator;
    }

    public static String getDownloadDirectory() {
        return getSdCardRoot() + "download" + File.separator;
    }

}
