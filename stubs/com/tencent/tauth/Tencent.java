// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), which no package registry serves.
// A share is handed to the QQ app as an ACTION_SEND Intent carrying the share's parameters.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** Extra naming where the share goes: "qq" or "qzone". */
    public static final String EXTRA_SHARE_TO = "share_to";
    public static final String EXTRA_APP_ID = "app_id";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, "qq");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, "qzone");
    }

    private void share(Activity activity, Bundle params, String to) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        intent.setType("text/plain");
        intent.putExtras(params);
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
        intent.putExtra(Intent.EXTRA_TEXT, params.getString("summary") + "\n" + params.getString("targetUrl"));
        intent.putExtra(EXTRA_SHARE_TO, to);
        intent.putExtra(EXTRA_APP_ID, appId);
        activity.startActivity(intent);
    }
}
