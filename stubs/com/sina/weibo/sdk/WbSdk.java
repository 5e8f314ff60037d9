// Stand-in for the old Sina Weibo SDK (com.sina.weibo.sdk.WbSdk), which no package registry serves:
// keeps the AuthInfo the app installs.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
