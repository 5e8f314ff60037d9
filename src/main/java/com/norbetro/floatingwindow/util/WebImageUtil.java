/*
 * Loads an image URL into an ImageView with Glide, tied to the view's context. A null view is
 * ignored.
 */
package com.norbetro.floatingwindow.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载
 */
public class WebImageUtil {

    public static void loadWebImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
