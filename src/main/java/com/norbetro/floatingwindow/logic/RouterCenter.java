package com.norbetro.floatingwindow.logic;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbetro.floatingwindow.activity.WebViewActivity;
import com.norbetro.floatingwindow.activity.resource.LoadResourceDetailActivity;
import com.norbetro.floatingwindow.activity.resource.SearchResourceActivity;
import com.norbetro.floatingwindow.bean.router.DownloadApkBean;
import com.norbetro.floatingwindow.bean.router.ResourceDetailBean;
import com.norbetro.floatingwindow.bean.router.SearchBean;
import com.norbetro.floatingwindow.bean.router.WebViewBean;
import com.norbetro.floatingwindow.constant.RouterConstant;
import com.norbetro.floatingwindow.download.DownloadApkManager;

public class RouterCenter {

    private static final RouterCenter ourInstance = new RouterCenter();

    public static RouterCenter getInstance() {
        return ourInstance;
    }

    private RouterCenter() {
    }

    /**
     * A null activity, an empty URL or a URL without a scheme is ignored. Prefixes are tested in
     * order and the first match wins; a scheme matching none does nothing.
     */
    public void startUrlScheme(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return;
        }

        String params = getParams(uri);

        if (scheme.startsWith(RouterConstant.DOWNLOAD_APK)) {
            startDownloadApk(activity, params);
        } else if (scheme.startsWith(RouterConstant.OPEN_RESOOURCE_DETAIL)) {
            startResourceDetail(activity, params);
        } else if (scheme.startsWith(RouterConstant.OPEN_WEB_VIEW)) {
            startWebView(activity, params);
        } else if (scheme.toLowerCase().startsWith("http")) {
            WebViewActivity.startWebViewActivity(activity, "", uri.toString());
        } else if (scheme.startsWith(RouterConstant.OPEN_SEARCH)) {
            startSearch(activity, params);
        }
    }

    private void startDownloadApk(Activity activity, String params) {
        DownloadApkBean apkModel = JSON.parseObject(params, DownloadApkBean.class);
        DownloadApkManager.getInstance().download(apkModel);
    }

    private void startResourceDetail(Activity activity, String params) {
        ResourceDetailBean detailModel = JSON.parseObject(params, ResourceDetailBean.class);
        LoadResourceDetailActivity.startLoad(activity, getLoadAction(detailModel.getResType()), detailModel.getResId());
    }

    /**
     * Maps the router's resource type to a detail load action; any other type gives null, which is
     * passed on to startLoad unchanged.
     */
    private String getLoadAction(String resType) {
        if (RouterConstant.DETAIL_WALLPAPER.equals(resType)) {
            return LoadResourceDetailActivity.LOAD_WALLPAPER;
        } else if (RouterConstant.DETAIL_WXTHEME.equals(resType)) {
            return LoadResourceDetailActivity.LOAD_WXTHEME;
        }
        return null;
    }

    private void startWebView(Activity activity, String params) {
        WebViewBean webViewModel = JSON.parseObject(params, WebViewBean.class);

        WebViewActivity.startWebViewActivity(activity, webViewModel.getTitle(), webViewModel.getUrl());
    }

    private void startSearch(Activity activity, String params) {
        SearchBean searchModel = JSON.parseObject(params, SearchBean.class);
        SearchResourceActivity.start(activity, searchModel.getKeyword());
    }


    private static String getParams(Uri uri) {
        String scheme = uri.getScheme();
        String params = "";
        if (!TextUtils.isEmpty(scheme)) {
            int schemePos = scheme.length() + 3;
            String uriString = uri.toString().trim();
            if (!TextUtils.isEmpty(uriString) && schemePos < uriString.length()) {
                params = uriString.substring(schemePos);
            }
        }
        if (TextUtils.isEmpty(params)) {
            params = uri.toString();
        }

        return params;
    }
}
