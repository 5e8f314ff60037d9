/*
 * Keeps the in-memory login session and stores the user id so the session can be restored on a
 * later start. logIn, refreshUserInfo and a logOut made while logged in each post a
 * LOGIN_STATE_CHANGE event, so listeners re-read the state through the getters. checkAutoLogin
 * rebuilds the session in two SDK calls, auto-login and then a user-info load, and finishes
 * through logIn.
 */
package com.norbetro.floatingwindow.logic;

import com.pelvobex.paper.afsdk.PelvoBexHelper;
import com.pelvobex.paper.afsdk.bean.LoginInfo;
import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.pelvobex.paper.afsdk.listener.OnLoadInfoListener;
import com.pelvobex.paper.afsdk.listener.OnLoginListener;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.norbetro.base.constant.SettingConfig;
import com.norbetro.floatingwindow.event.StateChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginManager {

    private static final LoginManager ourInstance = new LoginManager();

    public static LoginManager getInstance() {
        return ourInstance;
    }

    /**
     * Login state is defined by currentLoginInfo alone; currentUserInfo is the profile that goes
     * with it and can be refreshed on its own.
     */
    private LoginInfo currentLoginInfo;
    private YDUserInfo currentUserInfo;

    /**
     * loginInfo must not be null, because its user id is stored for auto-login right after the
     * event is posted.
     */
    public void logIn(LoginInfo loginInfo, YDUserInfo userInfo) {
        currentLoginInfo = loginInfo;
        currentUserInfo = userInfo;
        EventBus.getDefault().post(new StateChangeEvent(StateChangeEvent.LOGIN_STATE_CHANGE));
        SettingConfig.setAutoLoginUserId(loginInfo.getUserid());
    }

    /**
     * Logging out while already logged out does nothing and posts no event. Setting the stored id
     * to empty stops checkAutoLogin from restoring the session.
     */
    public void logOut() {
        if (currentLoginInfo != null) {
            currentLoginInfo = null;
            currentUserInfo = null;
            SettingConfig.setAutoLoginUserId("");
            EventBus.getDefault().post(new StateChangeEvent(StateChangeEvent.LOGIN_STATE_CHANGE));
        }
    }

    public void refreshUserInfo(YDUserInfo userInfo) {
        currentUserInfo = userInfo;
        EventBus.getDefault().post(new StateChangeEvent(StateChangeEvent.LOGIN_STATE_CHANGE));
    }

    public boolean isLogin() {
        return currentLoginInfo != null;
    }

    public LoginInfo getCurrentLoginInfo() {
        return currentLoginInfo;
    }

    public YDUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    /**
     * Returns early when a session exists or no id is stored. A failed auto-login step is ignored;
     * a failed user-info step shows a toast and leaves the user logged out.
     */
    public void checkAutoLogin() {
        if (currentLoginInfo != null) {
            return;
        }

        if (!StringUtils.isEmpty(SettingConfig.getAutoLoginUserId())) {
            PelvoBexHelper.getInstance().userAutoLogin(Utils.getApp(), SettingConfig.getAutoLoginUserId(), new OnLoginListener(){
                @Override
                public void loadSuccess(final LoginInfo loginInfo) {
                    PelvoBexHelper.getInstance().loadUserInfo(Utils.getApp(),loginInfo.getUserid(), new OnLoadInfoListener() {
                        @Override
                        public void loadSuccess(String msg) {

                        }

                        @Override
                        public void loadSuccess(YDUserInfo info) {
                            LoginManager.getInstance().logIn(loginInfo, info);
                        }

                        @Override
                        public void loadError(String msg) {
                            ToastUtils.showShort("修改失败");
                        }
                    });
                }

                @Override
                public void loadError(String msg) {

                }

                @Override
                public void loadSuccess(String msg) {

                }
            });
        }
    }

}
