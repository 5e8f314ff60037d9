// Stand-in for the old Sina Weibo SDK (com.sina.weibo.sdk), which no package registry serves:
// the app key and redirect URL the app registers with.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
