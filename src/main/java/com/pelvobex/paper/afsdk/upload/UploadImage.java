/*
 * Wraps a Bitmap and an optional file name as one multipart part, always sent as JPEG.
 */
package com.pelvobex.paper.afsdk.upload;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public class UploadImage {
    private Bitmap bitmap;
    protected  String fileName;

    public UploadImage(Bitmap bitmap,String fileName)
    {
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    public String getFileName() {
        // A null or empty name falls back to a fixed default.
        if(TextUtils.isEmpty(fileName))
        {
            return "uploadimage.jpg";
        }
        return fileName;
    }

    public byte[] toJpegBytes()
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Compresses again at quality 80 on every call, so calling it twice costs two encodes.
        bitmap.compress(Bitmap.CompressFormat.JPEG , 80, bos);
        return bos.toByteArray();
    }

    public String getContentType() {
        return "image/jpeg";
    }

}
