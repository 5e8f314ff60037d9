/*
 * Reports a login: parsed LoginInfo or raw-string success, or an error message.
 */
package com.pelvobex.paper.afsdk.listener;

import com.pelvobex.paper.afsdk.bean.LoginInfo;

public interface OnLoginListener {
    void loadSuccess(LoginInfo loginInfo);

    void loadSuccess(String loginInfo);

    void loadError(String msg);
}
