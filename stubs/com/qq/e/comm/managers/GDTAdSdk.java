// Stand-in for the GDT (Tencent Guangdiantong) ad SDK's GDTAdSdk: an ad service, not served here. It only notes the app id.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
