// Stand-in for the GDT (Tencent Guangdiantong) ad SDK's GDTAdSdk: an ad service, not served here. There is nothing to set up.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void init(Context context, String id) {
    }
}
