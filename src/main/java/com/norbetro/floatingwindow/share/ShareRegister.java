/*
 * Holds the WeChat and Tencent app ids that ShareController.init reads, and installs the Weibo SDK
 * with an app key and an OAuth redirect URL.
 */
package com.norbetro.floatingwindow.share;

import android.content.Context;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

public class ShareRegister {

    public static String wxAppId = "WX_APP_ID";
    public static String tecentAppId = "TENCENT_APP_ID";

    public static void init(final Context context) {
        AuthInfo authInfo = new AuthInfo(context, "WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", null);
        WbSdk.install(context, authInfo);
    }

}
