/*
 * A WebView that applies its settings from both constructors. init turns on JavaScript and DOM
 * storage, and lays pages out on a wide viewport zoomed out to fit. It also installs a plain
 * WebViewClient.
 */
package com.norbetro.floatingwindow.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 通用网页视图: 开启 JS 与本地存储, 页面内的链接在本视图中打开
 */
public class NormalWebView extends WebView {

    public NormalWebView(Context context) {
        // Delegates so that views built in code and views inflated from XML get the same settings.
        this(context, null);
    }

    public NormalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With no client set, WebView hands navigations to another app. The default WebViewClient
        // keeps them here.
        setWebViewClient(new WebViewClient());
    }
}
