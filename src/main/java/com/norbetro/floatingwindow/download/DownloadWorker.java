/*
 * Downloads one URL to one local file with a shared OkHttp client. It writes first to a temporary
 * file in the cache folder and moves it into place only after the whole body has been read.
 * asyncDownload checks the paths and scheme, clears old files, cancels any earlier call of the
 * same worker and enqueues the request. The result, an exception or null, reaches DownloadCallback
 * on OkHttp's callback thread. An optional progress callback receives a percentage after each
 * buffer is written.
 */
package com.norbetro.floatingwindow.download;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.norbetro.base.FWPath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载器
 */
public class DownloadWorker {
    /**
     * One client shared by every worker, so all downloads use the same connection pool and
     * dispatcher.
     */
    private static OkHttpClient httpClient = new OkHttpClient();
    private static final String TAG = "SimpleDownload";

    private String urlPath;

    private String localPath;

    private Object tag;
    /**
     * Temporary file in the cache download folder, named after localPath's file name and set anew
     * on each asyncDownload.
     */
    private String tmpPath;
    private Call call;

    public DownloadWorker(String urlPath, String localPath) {
        this(urlPath, localPath, null);
    }

    public DownloadWorker(String url, String localPath, Object tag) {
        this.urlPath = url;
        this.localPath = localPath;
        this.tag = tag;
    }

    /**
     * @return Path in string of the downloaded file on device.
     */
    public String getLocalPath() {
        return localPath;
    }

    /**
     * @return Path in string of the file on server.
     */
    public String getUrlPath() {
        return urlPath;
    }

    /**
     * @return Tag in object that is assigned when constructing.
     */
    public Object getTag() {
        return tag;
    }

    /**
     * 异步下载
     */
    public void asyncDownload(final DownloadCallback callback) {
        asyncDownload(callback, null);
    }

    /**
     * 异步下载
     * 指定回调
     */
    public void asyncDownload(final DownloadCallback callback, final SimpleDownloadProgressCallback progressCallback) {
        // Without a callback nothing is started, since there is nowhere to report the result.
        if (callback == null) {
            return;
        }
        if (urlPath == null || localPath == null) {
            callback.onRequestFinish(this, new Exception("Path error."));
            return;
        }

        // Only URLs starting with http, in any letter case, pass; https passes as well.
        if (!urlPath.toLowerCase().startsWith("http")) {
            callback.onRequestFinish(this, new Exception("url error."));
            return;
        }

        tmpPath = FWPath.DIRECTORY_CACHE + "/download/" + FileUtils.getFileName(localPath);

        // Creating tmpPath as a directory makes its parent folders exist; the delete that follows
        // removes that leaf again so a file can be written there.
        FileUtils.createOrExistsDir(tmpPath);
        // Removing the old target means the existence check after the move reflects this download
        // only.
        FileUtils.delete(localPath);
        FileUtils.delete(tmpPath);

        // Create request for remote resource.
        Request request = new Request.Builder()
            .url(urlPath)
            .build();

        // A worker runs one call at a time, and cancelling an earlier call makes OkHttp report it
        // through that call's onFailure.
        cancel();
        call = httpClient.newCall(request);
        // Execute the request asynchronously.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (DownloadCallback.class.isInstance(callback)) {
                    callback.onRequestFinish(DownloadWorker.this, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Save to local.
                if (DownloadCallback.class.isInstance(callback)) {
                    boolean isSucceed = true;
                    InputStream is = null;
                    FileOutputStream fos = null;
                    byte[] buf = new byte[2048];
                    int len = 0;

                    try {
                        is = response.body().byteStream();
                        // A non-2xx reply, for example 404, becomes IOException "HTTP 404" and
                        // reaches the callback through the catch below.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        File file = new File(tmpPath);
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        long total = response.body().contentLength();
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Percent of bytes read: 1024 of 4096 gives 25. If the server sends no
                            // length, contentLength is -1 and the values come out negative.
                            int progress = (int) (sum * 1.0f / total * 100);
                            if (progressCallback != null) {
                                progressCallback.onProgress(progress);
                            }
                        }
                        fos.flush();
                    } catch (IOException e) {
                        isSucceed = false;
                        callback.onRequestFinish(DownloadWorker.this, e);
                        // Returning here skips the move, so a partial temporary file is never
                        // placed at localPath.
                        return;
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                LogUtils.e(TAG, e.toString());
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                LogUtils.e(TAG, e.toString());
                            }
                        }
                    }

                    if (isSucceed) {
                        // Success is judged by the file existing at localPath after the move, not
                        // by the move's own result.
                        FileUtils.move(tmpPath, localPath);
                        isSucceed = FileUtils.isFileExists(localPath);
                    }

                    if (isSucceed) {
                        callback.onRequestFinish(DownloadWorker.this, null);
                    } else {
                        callback.onRequestFinish(DownloadWorker.this, new Exception("Something wrong in download."));
                    }
                }
            }
        });
    }

    public void cancel() {
        if (call != null) {
            // Dropping the reference lets the next asyncDownload start a fresh call.
            call.cancel();
            call = null;
        }
    }

    public interface DownloadCallback {
        void onRequestFinish(DownloadWorker download, Exception exception);
    }

    /**
     * 下载进度回调
     */
    public interface SimpleDownloadProgressCallback {
        /**
         *
         * @param progress 当前下载百分比
         */
        public void onProgress(int progress);
    }
}
