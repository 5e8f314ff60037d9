/*
 * Shows a background image from a file path in an ImageView inflated from a layout. It reports a
 * layer width scaled so that the image keeps its aspect ratio at the layer's full height. loadSrc
 * decodes the file once only to learn its size, then hands the same path to Glide with disk and
 * memory caching off, so every load reads the file fresh.
 */
package com.norbetro.core.display.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.core.display.base.BaseBackgroundLayer;

import java.math.BigDecimal;

/**
 * 背景图片
 */

public class BackgroundImageLayer extends BaseBackgroundLayer<ImageView> {

    /**
     * Stays at the screen width whenever the file cannot be decoded, because the width is only
     * recomputed for a non-null bitmap.
     */
    private int imageLayerWidth = ScreenUtils.getScreenWidth();

    public BackgroundImageLayer(Context context, FrameLayout parent) {
        super(context, FloatingType.BackgroundImage, MAX_ALPHA_BACKGROUND);
        // Inflated against the parent for its layout params, but not attached to it.
        mContentView = (ImageView) LayoutInflater.from(context).inflate(R.layout.background_image, parent, false);
    }

    @Override
    protected void loadSrc(FloatingLayerConfig config) {
        if (mContentView == null || config == null) return;
        ImageView imageView = (ImageView) mContentView;
        String srcPath = config.getSrcPath();
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap != null) {
            int imageHeight = bitmap.getHeight();
            // The height ratio is rounded to two decimals before scaling. For example, a 1000x2000
            // bitmap with full height 1600 gives a ratio of 0.80 and a width of 800.
            imageLayerWidth = (int) (bitmap.getWidth() * new BigDecimal(((float) getFullHeight() / imageHeight)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(imageView.getContext()).load(srcPath).apply(options).into(imageView);
    }

    @Override
    public int getFullWidth() {
        return imageLayerWidth;
    }

}
