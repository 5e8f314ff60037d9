/*
 * Reports user-info loading: parsed or raw-string success, or an error message.
 */
package com.pelvobex.paper.afsdk.listener;

import com.pelvobex.paper.afsdk.bean.YDUserInfo;

public interface OnLoadInfoListener {
    void loadSuccess(YDUserInfo userInfo);

    void loadSuccess(String userInfo);

    void loadError(String msg);
}
