/*
 * Static holder for the application Context that DeviceInfo and FileUtil read; setContext must run
 * before them. getMac always returns an empty string.
 */
package com.pelvobex.paper.afsdk.util;

import android.content.Context;

public class AppContext {
    private static Context context;
    public static Context getContext()
    {
        if(ValueUtil.isNull(context))
        {
        }

        return context;
    }
    public static void setContext(Context mcontext)
    {
        context = mcontext;
    }

    public static String getMac() {
        String mac = "";
        if (ValueUtil.isNull(mac)) {
        }
        return mac;
    }

}
