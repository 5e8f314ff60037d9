/*
 * A singleton facade over a user service, covering profile loading, avatar and profile updates,
 * SMS codes, and login or registration. Callers first call initPelvoBexHelper so the app context,
 * appId and appKey are stored in shared session state. Each operation wraps the caller's listener
 * so that a null listener is simply ignored. Login by code chains two calls: an account check
 * picks either registration or login.
 */
package com.pelvobex.paper.afsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.pelvobex.paper.afsdk.bean.LoginInfo;
import com.pelvobex.paper.afsdk.bean.ResultBean;
import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.pelvobex.paper.afsdk.listener.OnLoadInfoListener;
import com.pelvobex.paper.afsdk.listener.OnLoginListener;
import com.pelvobex.paper.afsdk.listener.OnSendListener;
import com.pelvobex.paper.afsdk.service.UserService;
import com.pelvobex.paper.afsdk.service.UserServiceImpl;
import com.pelvobex.paper.afsdk.session.SessionStore;
import com.pelvobex.paper.afsdk.util.AppContext;
import com.pelvobex.paper.afsdk.util.DeviceInfo;

public class PelvoBexHelper {
    public String TAG = this.getClass().getName();
    /**
     * The instance is created on first use and held here. clearUserInfo resets it.
     */
    private static PelvoBexHelper pelvoBexHelper;

    public static PelvoBexHelper getInstance() {
        if (pelvoBexHelper == null) {
            pelvoBexHelper = new PelvoBexHelper();
        }
        return pelvoBexHelper;
    }

    /**
     * The service is created on the first request and belongs to the current helper instance.
     */
    private UserService netModel;

    private UserService getNetModel() {
        if (netModel == null) {
            netModel = new UserServiceImpl();
        }
        return netModel;
    }

    public void clearUserInfo() {
        // Only the singleton reference is dropped. The next getInstance builds a new helper with a
        // new service, while the values held in SessionStore are not cleared here.
        pelvoBexHelper = null;
    }

    /*
     *外部使用（传context，初始化实例，加入appId和appKey）
     * */
    public void initPelvoBexHelper(Context context, String appId, String appKey) {
        // The context is stored before the app credentials, so later service calls can find both.
        AppContext.setContext(context);
        initPelvoBex(appId, appKey);
    }

    /*
     * 获取当前版本号
     * */
    public String getVersion() {
        return DeviceInfo.VERSION;
    }

    /*
     * 保存appId和appKey
     * */
    public void initPelvoBex(String appId, String appKey) {
        SessionStore.getInstance().setAppId(appId);
        SessionStore.getInstance().setAppKey(appKey);
    }

    /*
     * 拉取用户信息
     * callback回调
     * */
    public void loadUserInfo(Context context, String userid, final OnLoadInfoListener callback) {
        // A null userid is only logged. The callback is never called, so the caller gets no result
        // at all.
        if (userid == null) {
            Log.e(TAG, "userid == null");
            return;
        }
        // Each outcome is forwarded to the caller's listener, and only when that listener is not
        // null.
        getNetModel().loadUserInfo(context, userid, new OnLoadInfoListener() {
            @Override
            public void loadSuccess(YDUserInfo userInfo) {
                if (callback != null) {
                    callback.loadSuccess(userInfo);
                }
            }

            @Override
            public void loadSuccess(String userInfo) {
                if (callback != null) {
                    callback.loadSuccess(userInfo);
                }
            }

            @Override
            public void loadError(String msg) {
                if (callback != null) {
                    callback.loadError(msg);
                }
            }
        });
    }

    /*
     * 修改头像
     * callback回调
     * */
    public void modifyUserAvatar(Context context, String userid, Bitmap bitmap, String fileName, final OnSendListener callback) {
        if (userid == null) {
            Log.e(TAG, "userid == null");
            return;
        }
        // uploadAvatar is not given the userid, so it is stored as the session user name first.
        SessionStore.getInstance().setUserName(userid);
        getNetModel().uploadAvatar(context, bitmap, fileName, new OnSendListener() {
            @Override
            public void onSendSuccess(String msg) {
                if (callback != null) {
                    callback.onSendSuccess(msg);
                }
            }

            @Override
            public void onSendSuccess() {
                if (callback != null) {
                    callback.onSendSuccess();
                }
            }

            @Override
            public void onSendError(String msg) {
                if (callback != null) {
                    callback.onSendError(msg);
                }
            }
        });
    }


    /*
     * 修改用户信息
     * callback回调
     * */
    public void modifyUserInfo(Context context, String userid, String nickname, String signature, String sex, final OnSendListener callback) {
        if (userid == null) {
            Log.e(TAG, "userid == null");
            return;
        }
        // As with the avatar, the user id goes through the session, and it must be set before
        // updateProfile runs.
        SessionStore.getInstance().setUserName(userid);
        getNetModel().updateProfile(context, nickname, sex, signature, new OnSendListener() {
            @Override
            public void onSendSuccess(String msg) {
                if (callback != null) {
                    callback.onSendSuccess(msg);
                }
            }

            @Override
            public void onSendSuccess() {
                if (callback != null) {
                    callback.onSendSuccess();
                }
            }

            @Override
            public void onSendError(String msg) {
                if (callback != null) {
                    callback.onSendError(msg);
                }
            }
        });
    }


    /*
     * 发送验证码
     * phone：手机号
     * callback回调
     * */
    public void sendVarifys(Context context, String phone, String area, final OnSendListener callback) {
        // The service takes area before phone, the reverse of this method's parameter order.
        getNetModel().sendSmsCode(context, area, phone, new OnSendListener() {
            @Override
            public void onSendSuccess(String msg) {
                if (callback != null) {
                    callback.onSendSuccess(msg);
                }
            }

            @Override
            public void onSendSuccess() {
                if (callback != null) {
                    callback.onSendSuccess();
                }
            }

            @Override
            public void onSendError(String msg) {
                if (callback != null) {
                    callback.onSendError(msg);
                }
            }
        });
    }


    /*
     * 自动登录
     * callback回调
     * */
    public void userAutoLogin(Context context, String userid, final OnLoginListener callback) {
        // Unlike the profile methods, there is no null check on userid here.
        getNetModel().loginWithPassword(context, userid, new OnLoginListener() {
            @Override
            public void loadSuccess(LoginInfo userInfo) {
                if (callback != null) {
                    callback.loadSuccess(userInfo);
                }

            }

            @Override
            public void loadSuccess(String userInfo) {
                if (callback != null) {
                    callback.loadSuccess(userInfo);
                }

            }

            @Override
            public void loadError(String msg) {
                if (callback != null) {
                    callback.loadError(msg);
                }
            }
        });
    }

    /*
     * 登录或注册
     * phone：手机号
     * varify：验证码
     * callback回调
     * */
    public void userLoginByVarify(final Context context, final String area, final String phone, final String varify, final OnLoginListener callback) {
        // requestPasswordReset serves as the account check, and its reply decides the next step.
        getNetModel().requestPasswordReset(context, area, phone, new OnSendListener() {
            // 结果为2时注册，为0时回调错误，其余情况登录
            @Override
            public void onSendSuccess(String msg) {
                // For example, a result of "2" starts userRegister. A result of "0" reports the
                // reply's desc as an error. Any other value, such as "1" or a missing result, goes
                // to userLoginVarifys with the same area, phone and code.
                ResultBean rb = new ResultBean(msg);
                if ("2".equals(rb.getResult())) {
                    userRegister(context, area, phone, varify, callback);
                } else if ("0".equals(rb.getResult())) {
                    if (callback != null) {
                        callback.loadError(rb.getDesc());
                    }
                } else {
                    userLoginVarifys(context, area, phone, varify, callback);
                }
            }

            // A success without a message is ignored, so the login callback never fires on this
            // path.
            @Override
            public void onSendSuccess() {

            }

            @Override
            public void onSendError(String msg) {
                // A failed check is logged, then its message is passed on as a login error.
                Log.d(TAG, "error in checkuser");
                if (callback != null) {
                    callback.loadError(msg);
                }
            }
        });
    }


    /*
     *登录
     * area：区号
     * phone：手机号
     * varify：验证码
     * callback回调
     * */
    public void userLoginVarifys(Context context, String area, String phone, String varify, final OnLoginListener callback) {
        getNetModel().loginWithVerifyCode(context, area, phone, varify, new OnLoginListener() {
            @Override
            public void loadSuccess(LoginInfo userInfo) {
                if (callback != null) {
                    callback.loadSuccess(userInfo);
                    // The caller receives both overloads in order: first the LoginInfo object,
                    // then its JSON form.
                    callback.loadSuccess(userInfo.toJson());
                }
            }

            // A string result from the service is dropped, since the string form is built from
            // LoginInfo above.
            @Override
            public void loadSuccess(String userInfo) {
            }

            @Override
            public void loadError(String msg) {
                if (callback != null) {
                    callback.loadError(msg);
                }
            }
        });
    }

    /*
     * 注册
     * area：区号
     * phone：手机号
     * varify：验证码
     * callback回调
     * */
    public void userRegister(Context context, String area, String phone, String varify, final OnLoginListener callback) {
        // Registration reports to the caller the same way as login: the object first, then its
        // JSON, and errors are passed through.
        getNetModel().bindAccountWithCode(context, area, phone, varify, new OnLoginListener() {
            @Override
            public void loadSuccess(LoginInfo userInfo) {
                if (callback != null) {
                    callback.loadSuccess(userInfo);
                    callback.loadSuccess(userInfo.toJson());
                }
            }

            @Override
            public void loadSuccess(String userInfo) {
            }

            @Override
            public void loadError(String msg) {
                if (callback != null) {
                    callback.loadError(msg);
                }
            }
        });
    }

}
