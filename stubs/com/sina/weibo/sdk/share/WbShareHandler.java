// Stand-in for the old Sina Weibo SDK (com.sina.weibo.sdk.share.WbShareHandler), which no package
// registry serves. A share is handed to the Weibo app as an ACTION_SEND Intent with its text and image.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String EXTRA_IMAGE_DATA = "image_data";
    public static final String EXTRA_APP_KEY = "app_key";

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** True when the app has installed its AuthInfo through WbSdk.install. */
    public boolean registerApp() {
        return WbSdk.getAuthInfo() != null;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WEIBO_PACKAGE);
        intent.setType(message.mediaObject != null ? "image/png" : "text/plain");
        if (message.textObject != null) {
            intent.putExtra(Intent.EXTRA_TEXT, message.textObject.text);
        }
        if (message.mediaObject != null) {
            intent.putExtra(EXTRA_IMAGE_DATA, message.mediaObject.imageData);
        }
        if (WbSdk.getAuthInfo() != null) {
            intent.putExtra(EXTRA_APP_KEY, WbSdk.getAuthInfo().getAppKey());
        }
        activity.startActivity(intent);
    }
}
