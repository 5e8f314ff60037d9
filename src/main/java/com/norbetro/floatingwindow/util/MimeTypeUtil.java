/*
 * Decides whether a gallery Uri is an image by its MIME type. It asks the ContentResolver first
 * and falls back to the path's extension.
 */
package com.norbetro.floatingwindow.util;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.net.URLConnection;

public class MimeTypeUtil {

    /**
     * 相册返回的文件是否为图片（否则按视频处理）
     */
    public static boolean isNormalImage(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null && uri.getPath() != null) {
            String path = uri.getPath();
            // Takes the text after the last dot, e.g. "/a/b.JPG" gives "jpg". MimeTypeMap is tried
            // first, then URLConnection's name-based guess.
            String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (type == null) {
                type = URLConnection.guessContentTypeFromName(path);
            }
        }
        // A type that is still unknown counts as not an image.
        return type != null && type.startsWith("image/");
    }
}
