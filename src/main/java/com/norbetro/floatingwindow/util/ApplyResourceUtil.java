/*
 * Makes a chosen theme, background image or background video active by copying it to a fixed file
 * in FWPath's enable directory, so the rest of the app reads the active resource from one known
 * path and each apply overwrites the last. The background methods other than the asset one return
 * that path on success and null when the input is missing or the copy fails. Video backgrounds
 * also keep a silent companion, at the path FWPath.silentVideoPath gives for the active video, in
 * step with the chosen source.
 */
package com.norbetro.floatingwindow.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.norbetro.base.FWPath;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Description:    应用中所需资源的处理
 */
public class ApplyResourceUtil {

    private static final String FileName = "particle.png";


    /**
     * Paths are built by plain concatenation, so the enable directory string must end with a
     * separator for these files to sit inside it.
     */
    public static String getEnableWXThemePath() {
        return FWPath.getEnableDirectory() + "wechat";
    }


    private static String getEnableBackgroundImage() {
        return FWPath.getEnableDirectory() + "background.pic";
    }

    public static String getCurrentVideoPath() {
        return FWPath.getEnableDirectory() + "background.mp4";
    }

    /**
     * 应用仿微信主题
     *
     * @param ctx
     * @param themePath
     * @return
     */
    public static String applyWechatTheme(final Context ctx, final String themePath) {
        // The old theme at the target is deleted before copying, so no files from a previous theme
        // remain mixed with the new one.
        String targetPath = getEnableWXThemePath();
        FileUtils.delete(targetPath);
        FileUtils.copy(themePath, targetPath);
        return targetPath;
    }

    /**
     * 应用背景图片
     *
     * @param ctx
     * @param assetsName
     * @return
     */
    public static String applyBackgroundFromAssert(final Context ctx, final String assetsName) {
        if (ctx == null || TextUtils.isEmpty(assetsName)) {
            return null;
        }
        String targetImage = getEnableBackgroundImage();
        ResourceUtils.copyFileFromAssets(assetsName, targetImage);
        return targetImage;
    }

    public static String applyBackground(final Context ctx, final String filePath) {
        if (ctx == null || TextUtils.isEmpty(filePath)) {
            return null;
        }
        String targetImage = getEnableBackgroundImage();
        Boolean result = FileUtils.copy(filePath, targetImage);
        if (result) {
            return targetImage;
        }
        return null;
    }

    /**
     * A content Uri is not a file path, so the picked image is read through the ContentResolver
     * and streamed in 1 KB chunks into the fixed background file; a missing source, an unopenable
     * target or a read or write error yields null.
     */
    public static String applyBackgroundFromAlbum(final Context ctx, final Uri localImageUri) {

        if (ctx == null || localImageUri == null) {
            return null;
        }

        try {

            String targetImage = getEnableBackgroundImage();

            // Opens the stream through the application context from Utils; ctx only takes part in
            // the null check.
            InputStream input = Utils.getApp().getContentResolver().openInputStream(localImageUri);
            OutputStream output = new FileOutputStream(new File(targetImage));
            byte[] buffer = new byte[1024];
            try {
                int len = input.read(buffer);
                while (len != -1) {
                    output.write(buffer, 0, len);
                    len = input.read(buffer);
                }
                output.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Both streams are closed even when the copy loop fails, before any return.
                CloseUtils.closeIO(input, output);
            }

            return targetImage;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Copies a file-path video into the active slot, then keeps the silent companion in step:
     * copied when the source has one, deleted otherwise so an older silent track cannot pair with
     * the new video. The return value reflects only the main copy.
     */
    public static String applyVideoBackground(final String filePath) {
        if (filePath == null) {
            return null;
        }
        String targetVideo = getCurrentVideoPath();
        boolean result = FileUtils.copy(filePath, targetVideo);

        String silentPath = FWPath.silentVideoPath(filePath);
        String currentSilentPath = FWPath.silentVideoPath(targetVideo);
        if (FileUtils.isFileExists(silentPath)) {
            FileUtils.copy(silentPath, currentSilentPath);
        } else if (FileUtils.isFileExists(currentSilentPath)) {
            FileUtils.delete(currentSilentPath);
        }

        return result ? targetVideo : null;
    }

    /**
     * For a content Uri, resolves a real file to strip its audio into a silent copy beside it,
     * syncs that silent copy into the active slot, then streams the original video through the
     * ContentResolver.
     */
    public static String applyVideoBackground(final Context ctx, final Uri localVideoUri) {
        if (ctx == null || localVideoUri == null) {
            return null;
        }
        String targetVideo = getCurrentVideoPath();
        String currentSilentPath = FWPath.silentVideoPath(targetVideo);
        // content:// 的路径不是文件路径，先取得视频文件
        File videoFile = UriUtils.uri2File(localVideoUri);
        String silentPath = videoFile == null ? null : FWPath.silentVideoPath(videoFile.getPath());
        try {
            // Any failure while stripping audio is caught, including the case where uri2File
            // returns null and getPath throws.
            VideoUtil.removeAudio(videoFile.getPath(), silentPath);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }

        if (FileUtils.isFileExists(silentPath)) {
            FileUtils.copy(silentPath, currentSilentPath);
        } else if(FileUtils.isFileExists(currentSilentPath)) {
            FileUtils.delete(currentSilentPath);
        }

        boolean success = copy(ctx, localVideoUri, targetVideo);

        if (success) {
            return targetVideo;
        }
        return null;
    }

    /**
     * Streams the Uri's content into targetPath in 1 KB chunks and returns true only after a full
     * copy and flush; each stream is closed in its own try so a failure closing one still closes
     * the other.
     */
    private static boolean copy(Context ctx, Uri localVideoUri, String targetPath) {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = ctx.getContentResolver().openInputStream(localVideoUri);
            output = new FileOutputStream(targetPath);
            byte[] buffer = new byte[1024];
            int len = input.read(buffer);
            while (len != -1) {
                output.write(buffer, 0, len);
                len = input.read(buffer);
            }
            output.flush();
            return true;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return false;
    }

}
