// Stand-in for the JPush SDK's obfuscated cn.jpush.android.j.a.c (JS-bridge WebChromeClient, not served).
package cn.jpush.android.j.a;

import android.webkit.WebChromeClient;

public class c extends WebChromeClient {

    public c(String handlerName, Class handlerClass) {
    }
}
