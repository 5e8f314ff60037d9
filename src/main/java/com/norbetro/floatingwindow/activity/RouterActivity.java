/*
 * Relays a URL: startRouter stores it in an intent extra, and onCreate passes it to RouterCenter
 * and finishes at once.
 */
package com.norbetro.floatingwindow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norbetro.floatingwindow.logic.RouterCenter;

/**
 * 路由中转：把推送等处的 URL 交给 RouterCenter 后结束
 */
public class RouterActivity extends Activity {

    public static final String EXTRA_URL = "URL";

    public static void startRouter(Context context, String url) {
        Intent intent = new Intent(context, RouterActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // NEW_TASK lets startRouter be called from any Context, including ones that are not
        // activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity was started without the extra, the value is null and is passed on
        // unchanged. finish comes right after, so this activity leaves nothing on screen.
        RouterCenter.getInstance().startUrlScheme(this, getIntent().getStringExtra(EXTRA_URL));
        finish();
    }
}
