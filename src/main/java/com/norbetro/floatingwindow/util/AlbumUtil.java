/*
 * Sets up the Album picker library to load thumbnails through Glide and opens it in single-choice
 * mode, themed from the app's colour resources. Picked files are converted from the library's
 * AlbumFile to the app's own AlbumModel (path and MIME type) and passed to an AlbumChooseListener,
 * while cancellation is ignored. init installs the loader that draws every thumbnail in both
 * pickers.
 */
package com.norbetro.floatingwindow.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;
import com.norbetro.floatingwindow.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumUtil {

    public static void init(final Context ctx) {
        Album.initialize(AlbumConfig.newBuilder(ctx)
                .setAlbumLoader(new AlbumLoaderImpl())
                .build());
    }

    /**
     * Opens the mixed image and video picker in two columns; camera capture is optional, and
     * recorded video has no effective duration or size limit because both are set to
     * Long.MAX_VALUE.
     */
    public static void startAlbumActivity(final Activity activity, final AlbumChooseListener chooseListener, boolean hasCamera) {
        Album.album(activity)
                .singleChoice()
                .widget(getWidget(activity))
                .columnCount(2)
                .camera(hasCamera)
                .cameraVideoQuality(1)
                .cameraVideoLimitDuration(Long.MAX_VALUE)
                .cameraVideoLimitBytes(Long.MAX_VALUE)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // A null listener is allowed; the selection is then dropped.
                        if (chooseListener != null) {
                            chooseListener.onChoose(covertList(result));
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();
    }

    /**
     * Image-only picker without camera, narrowed by the MIME filter below to GIF files.
     */
    public static void startGifAlbumActivity(final Activity activity, final AlbumChooseListener chooseListener) {
        Album.image(activity) // Image selection.
                .singleChoice()
                .widget(getWidget(activity))
                .camera(false)
                .columnCount(2)
                .filterMimeType(new Filter<String>() {
                    @Override
                    public boolean filter(String attributes) {
                        if (TextUtils.isEmpty(attributes)){
                            return false;
                        }
                        String mimeType = attributes.toLowerCase();
                        if (mimeType.contains("gif")) {
                            return false;
                        }
                        return true;
                    }
                })
                .afterFilterVisibility(false)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        if (chooseListener != null) {
                            chooseListener.onChoose(covertList(result));
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();
    }

    public interface AlbumChooseListener {

        /**
         * Receives the converted selection, which is null when the picker returned an empty list.
         */
        void onChoose(List<AlbumModel> list);

    }

    /**
     * Returns null rather than an empty list for an empty selection, so listeners must check for
     * null; the input list itself must be non-null.
     */
    private static List<AlbumModel> covertList(final List<AlbumFile> list) {
        if (list.isEmpty()) {
            return null;
        }

        List<AlbumModel> albumModels = new ArrayList<>(list.size());
        for (AlbumFile albumFile : list) {
            AlbumModel albumModel = new AlbumModel();
            albumModel.setMimeType(albumFile.getMimeType());
            albumModel.setPath(albumFile.getPath());
            albumModels.add(albumModel);
        }
        return albumModels;
    }

    /**
     * Builds a light-theme widget with the primary colour on status and tool bars and the normal
     * and accent colours as the bucket check selector pair.
     */
    private static Widget getWidget(final Context ctx) {
        int color = ctx.getResources().getColor(R.color.colorPrimary);
        int accentColor = ctx.getResources().getColor(R.color.colorAccent);
        int normalColor = ctx.getResources().getColor(R.color.colorNormal);
        return Widget.newLightBuilder(ctx)
                .statusBarColor(color)
                .toolBarColor(color)
                .bucketItemCheckSelector(normalColor, accentColor)
                .build();
    }

    /**
     * Holder for the two AlbumFile fields the app uses, so listeners do not depend on the library
     * type.
     */
    public static class AlbumModel {

        private String mPath;
        private String mMimeType;

        public String getPath() {
            return mPath;
        }

        public void setPath(String mPath) {
            this.mPath = mPath;
        }

        public String getMimeType() {
            return mMimeType;
        }

        public void setMimeType(String mMimeType) {
            this.mMimeType = mMimeType;
        }
    }

    /**
     * Each thumbnail, given as an AlbumFile or as a URL, is loaded by Glide as a bitmap, so
     * animated GIFs show as a still frame.
     */
    private static class AlbumLoaderImpl implements AlbumLoader {

        @Override
        public void load(ImageView imageView, AlbumFile albumFile) {
            load(imageView, albumFile.getPath());
        }

        @Override
        public void load(final ImageView imageView, String url) {
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(url)
                    .into(imageView);
        }
    }
}
