/*
 * Declares the account operations of the SDK: sending an SMS code, logging in by code or by
 * account, binding an account with a code, requesting a password reset, updating the profile,
 * uploading an avatar and loading user info. Each method takes a Context and reports its outcome
 * through a listener rather than a return value.
 */
package com.pelvobex.paper.afsdk.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelvobex.paper.afsdk.listener.OnLoadInfoListener;
import com.pelvobex.paper.afsdk.listener.OnLoginListener;
import com.pelvobex.paper.afsdk.listener.OnSendListener;

/**
 * Every method returns void; results reach the caller only through the listener.
 */
public interface UserService {

    /**
     * 发送短信验证码
     */
    void sendSmsCode(Context context,String area,String mobile, final OnSendListener listener);

    /**
     * 手机验证码登录
     */
    void loginWithVerifyCode(Context context, String area, String mobile, String code, OnLoginListener listener);

    /**
     * 用户名、密码登录
     */
    void loginWithPassword(Context context, String account, OnLoginListener listener);

    /**
     * 完善用户信息
     */
    void updateProfile(Context context, String nickname, String sex, String sign, OnSendListener listener);


    /**
     * 发送头像
     */
    void uploadAvatar(Context context,Bitmap bitmap,String fileName, final OnSendListener listener);

    /**
     * 拉取用户信息
     */
    void loadUserInfo(final Context context, String userName, final OnLoadInfoListener listener);

    /**
     * 找回用户密码
     */
    void requestPasswordReset(Context context, String area, String mobile, OnSendListener listener);

    /**
     * 帐号验证码验证
     */
    void bindAccountWithCode(Context context, String area, String mobile, String code,OnLoginListener listener);

}
