/*
 * File helpers rooted at the app's files directory from AppContext. readFile returns a whole file
 * as a string, or "" on any failure; saveFile makes sure the directory and file exist and then
 * overwrites the file with the string's bytes. DeviceInfo uses them to keep its UUID between runs.
 */
package com.pelvobex.paper.afsdk.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtil {
    public final static String tag = "e";

    //返回当前app的files路径
    public static String getFilesDirPath() {
        StringBuffer sb = new StringBuffer();
        // The trailing separator lets callers append a bare file name, as saveFile and
        // getOrCreateUuid do.
        sb.append(AppContext.getContext().getFilesDir().getAbsolutePath()).append(File.separator);
        return sb.toString();
    }

    /**
     * 读取文件的全部内容， 多用在存储例如json值这样的简单内容使用
     *
     * @param filepath 文件路径
     * @return
     */
    public static String readFile(String filepath) {
        String content = "";
        try {
            File rootFile = new File(filepath);
            if (rootFile.exists() || rootFile.isFile() || rootFile.canRead()) {
                FileInputStream in = new FileInputStream(rootFile);
                // Reads in one call sized by available(), which suits the small files kept here;
                // bytes are decoded with the platform default charset.
                byte[] data = new byte[in.available()];
                in.read(data);
                in.close();
                content = new String(data);
            }
            // Any exception leaves content as "", so callers never get null.
            return content;
        } catch (Exception ex) {
            ex.printStackTrace();
            return content;
        }
    }

    /**
     * 将字符串存入文件，多用在存储例如json值这样的简单内容使用
     *
     * @param content  存入到文件的字符串的内容
     * @param dirPath  存入到文件的路径
     * @param fileName 文件名称
     * @return
     */
    public static String saveFile(String content, String dirPath, String fileName) {
        // The file is created first and writeBytes then replaces its contents; dirPath must end
        // with a separator because the parts are joined directly.
        ensureFile(dirPath, fileName);
        // Uses the platform default charset, matching how readFile decodes.
        writeBytes(content.getBytes(), new File(dirPath + fileName));
        return dirPath + fileName;
    }

    public static void writeBytes(byte[] buffer, File file) {
        // Only a null buffer is skipped; ValueUtil treats any array as non-empty, so a zero-length
        // one still truncates the file.
        if (ValueUtil.isNotEmpty(buffer)) {
            OutputStream os = null;
            try {
                os = new FileOutputStream(file);
                os.write(buffer);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                Log.e(tag, "FileNotFoundException:" + ex.getMessage());
            } catch (IOException ex) {
                ex.printStackTrace();
                Log.e(tag, "IOException:" + ex.getMessage());
            }
            // The close sits outside the try, so the stream is closed after a successful write and
            // after an IOException from write.
            if (ValueUtil.isNotNull(os)) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(tag, "写入文件出错" + e.getMessage());
                }
            }
        }
    }

    /**
     * 判断dirPath下指定的FileName  是否存在,不存在则创建
     *
     * @param dirPath  文件目录地址
     * @param fileName 文件名称
     * @return
     */
    public static boolean ensureFile(String dirPath, String fileName) {
        File fileDir = new File(dirPath);
        if (!fileDir.exists()) {
            // If mkdirs fails, a garbage collection runs and a single-level mkdir is tried once
            // more.
            if (!fileDir.mkdirs()) {
                System.gc();
                fileDir = new File(dirPath);
                fileDir.mkdir();
            }
        } else if (!fileDir.canWrite()) {
            fileDir.delete();
            fileDir = new File(dirPath);
            fileDir.mkdirs();
        }
        File metaDataFile = new File(dirPath + fileName);	//得到文件
        // Returns true when the file was absent and creation was attempted, even if createNewFile
        // threw; false when it already existed.
        if (!metaDataFile.exists() && !metaDataFile.isFile()) {	//判断是否存在,不存在则创建
            try {
                metaDataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
