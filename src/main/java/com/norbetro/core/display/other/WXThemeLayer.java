/*
 * Shows a WXThemeView that loads the files in the configured source folder, and switches it
 * between visible and invisible whenever the foreground package is reported. A static string set
 * through register decides, together with two fixed package names, where it may appear.
 */
package com.norbetro.core.display.other;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.core.display.base.BaseLayer;
import com.norbetro.core.logic.PkgFilter;
import com.norbetro.core.view.WXThemeView;

public class WXThemeLayer extends BaseLayer<WXThemeView> {
    /**
     * Matched with String.contains, so any package name that appears as a substring of this text
     * counts as listed.
     */
    private static String VISIBLIE_ACTIVITY_LIST = "";


    /**
     * 注册可以进行显示的包名列表
     * @param visibileActivityList 包名列表，为空时不做修改
     */
    public  static void register(String visibileActivityList) {
        if (!TextUtils.isEmpty(visibileActivityList)) {
            VISIBLIE_ACTIVITY_LIST = visibileActivityList;
        }
    }

    public WXThemeLayer(Context context) {
        super(context, FloatingType.WechatTheme, MAX_ALPHA_FULL);
        this.mContentView = new WXThemeView(context);
    }

    @Override
    protected void loadSrc(FloatingLayerConfig data) {
        if (this.mContentView != null && data != null && data.getSrcPath() != null) {
            // Passes the source folder's file listing to the view's own loadSrc.
            this.mContentView.loadSrc(FileUtils.listFilesInDir(data.getSrcPath()));
        }

    }

    @Override
    public int getFullHeight() {
        // Reports the full screen height as this layer's height.
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public void layerLoadingTime(String topPackage, PkgFilter filter) {
        super.layerLoadingTime(topPackage, filter);
        if (this.mContentView != null) {
            if (topPackage != null && (topPackage.equals("com.tencent.mm") || topPackage.equals("com.tencent.mobileqq")
                    || VISIBLIE_ACTIVITY_LIST.contains(topPackage))) {
                // The view is visible for the two fixed packages and for any package found in the
                // registered list; every other case, including a null package, ends in INVISIBLE,
                // which hides the view but keeps its layout space.
                this.mContentView.setVisibility(View.VISIBLE);
            } else {
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null && topPackage != null && topPackage.equals(topActivity.getPackageName())
                        && VISIBLIE_ACTIVITY_LIST.contains(topPackage)) {
                    this.mContentView.setVisibility(View.VISIBLE);
                } else {
                    this.mContentView.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

}
