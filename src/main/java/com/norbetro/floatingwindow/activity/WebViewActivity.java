/*
 * Displays a web page. The start methods put a title and a URL into the intent. onCreate binds
 * views with ButterKnife and loads the URL into the web view. startWebViewActivityWithAppName
 * forwards its arguments unchanged.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.view.NormalWebView;

/**
 * 网页页面: 标题放在 INTENT_KEY_TITLE, 地址放在 INTENT_KEY_URL
 */
public class WebViewActivity extends BaseActivity {

    public static final String INTENT_KEY_URL = "Url";

    NormalWebView webView;

    public static void startWebViewActivity(Activity from, String title, String url) {
        Intent intent = new Intent(from, WebViewActivity.class);
        intent.putExtra(INTENT_KEY_TITLE, title);
        intent.putExtra(INTENT_KEY_URL, url);
        from.startActivity(intent);
    }

    public static void startWebViewActivityWithAppName(Activity from, String title, String url) {
        startWebViewActivity(from, title, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding has to come after setContentView, because it looks up views in the inflated
        // layout.
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra(INTENT_KEY_URL);
        // If the URL extra is missing, nothing is loaded, rather than passing null to the web
        // view.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Reloads the page that is currently shown, using the same web view.
     */
    void onRefresh() {
        webView.reload();
    }
}
