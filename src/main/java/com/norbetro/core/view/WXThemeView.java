/*
 * Stacks image files as full-width views in a RelativeLayout. A file whose name marks it as top is
 * pinned to the top edge, and one marked bottom is pinned to the bottom edge. Those two views are
 * kept for callers through the getters.
 */
package com.norbetro.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norbetro.base.constant.SettingConfig;

import java.io.File;
import java.util.List;

public class WXThemeView extends RelativeLayout {

    /**
     * Matched as suffixes of the lowercased file name, so a name ending in T.PNG also matches.
     */
    public final static String TOP = "t.png";
    public final static String BOTTOM = "b.png";
    private ImageView topView, bottomView;

    public WXThemeView(Context context) {
        this(context, null);
    }

    public WXThemeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WXThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadSrc(List<File> imageFileList) {
        // A null or empty list returns before removeAllViews, so the views already shown stay.
        if (imageFileList == null || imageFileList.isEmpty()) {
            return;
        }
        removeAllViews();
        // Cleared so that a list without a top or bottom file leaves that getter returning null;
        // when several files match, the last one wins.
        topView = bottomView = null;
        // Both caches are skipped, so a file rewritten at the same path shows its new content on
        // the next load.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        for (File file : imageFileList) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A file matching neither suffix gets no rule and sits at the layout's top-left.
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            String fileName = file.getName().toLowerCase();
            if (fileName.endsWith(WXThemeView.TOP)) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                topView = imageView;
            } else if (fileName.endsWith(WXThemeView.BOTTOM)) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomView = imageView;
                // The bottom image can be lifted by the navigation bar height, depending on a
                // setting.
                layoutParams.bottomMargin = SettingConfig.isWXThemeMoveUp() ? BarUtils.getNavBarHeight() : 0;
            }

            Glide.with(imageView.getContext()).load(file.getAbsoluteFile()).apply(requestOptions).into(imageView);
            addView(imageView, layoutParams);
        }
    }

    public ImageView getTopView() {
        return topView;
    }

    public ImageView getBottomView() {
        return bottomView;
    }
}
