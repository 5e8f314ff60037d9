/*
 * Handles callback intents from the open SDK. Each creation builds a fresh IWXAPI and registers
 * the app id from ShareRegister, then routes the launching intent and any later intents to this
 * activity's onReq and onResp. The activity finishes as soon as a response arrives.
 */
package com.norbetro.floatingwindow.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norbetro.floatingwindow.share.ShareRegister;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static, so it is shared by every instance and replaced each time onCreate runs.
     */
    private static IWXAPI WX_API = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WX_API = WXAPIFactory.createWXAPI(getApplicationContext(), ShareRegister.wxAppId, true);
        WX_API.registerApp(ShareRegister.wxAppId);
        // Runs after registration so the SDK can dispatch the intent to the handlers below.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (WX_API != null) {
            WX_API.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Closes on any response, whatever its result code.
        finish();
    }
}
