/*
 * Implements each account operation as one form post through the UploadClient singleton, or for
 * the avatar a multipart image upload. Most methods encrypt their string arguments with
 * StringCodec.encryptWithAppKey, put them in a form map under fixed field names and post to an
 * ApiConfig endpoint. In most callbacks a StatusBean built from the response decides the outcome:
 * result "1" leads to parsing a LoginInfo or YDUserInfo for the listener, anything else passes
 * desc to the error callback. Every callback checks the listener for null, so a null listener just
 * drops the outcome.
 */
package com.pelvobex.paper.afsdk.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.VolleyError;
import com.pelvobex.paper.afsdk.bean.LoginInfo;
import com.pelvobex.paper.afsdk.bean.StatusBean;
import com.pelvobex.paper.afsdk.bean.YDUserInfo;
import com.pelvobex.paper.afsdk.listener.NetworkRequestListener;
import com.pelvobex.paper.afsdk.listener.OnLoadInfoListener;
import com.pelvobex.paper.afsdk.listener.OnLoginListener;
import com.pelvobex.paper.afsdk.listener.OnSendListener;
import com.pelvobex.paper.afsdk.session.ApiConfig;
import com.pelvobex.paper.afsdk.session.SessionStore;
import com.pelvobex.paper.afsdk.upload.MultipartUploadRequest;
import com.pelvobex.paper.afsdk.upload.UploadClient;
import com.pelvobex.paper.afsdk.upload.UploadImage;
import com.pelvobex.paper.afsdk.util.StringCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserServiceImpl implements UserService {


    /**
     * 发送短信验证码
     */
    @Override
    public void sendSmsCode(Context context, String area, String mobile, final OnSendListener listener) {
        // Both values are encrypted before they enter the map, and "mobile" and "area" are the
        // form field names sent.
        String encryptMobile = StringCodec.encryptWithAppKey(mobile);
        String encryptArea = StringCodec.encryptWithAppKey(area);
        HashMap<String, String> data = new HashMap<>();
        data.put("mobile", encryptMobile);
        data.put("area", encryptArea);
        // Results come only through the NetworkRequestListener below; the method itself returns
        // nothing.
        UploadClient.getInstance(context).postForm(ApiConfig.Endpoints.act200Url, data, new NetworkRequestListener() {

            @Override
            public void onFailed(String errorMsg) {
                // Transport failures pass the client's message straight to onSendError.
                if(listener!=null){
                    listener.onSendError(errorMsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("TAG",response);
                if(listener != null){
                    StatusBean statusBean = new StatusBean(response);
                    // Success needs result "1"; the listener then hears both onSendSuccess
                    // overloads, the no-argument one first and then the one carrying the raw
                    // response text.
                    if(statusBean.isSuccess()){
                        listener.onSendSuccess();
                        listener.onSendSuccess(response);
                    }else{
                        // Any other result, including an unparsable response, reports desc, which
                        // is null when parsing failed.
                        listener.onSendError(statusBean.getDesc());
                    }
                }
            }
        });
    }

    /**
     * 手机验证码登录
     */
    @Override
    public void loginWithVerifyCode(final Context context, String area, String mobile, String code,OnLoginListener listener) {

        String encryptArea = StringCodec.encryptWithAppKey(area);
        String encryptMobile = StringCodec.encryptWithAppKey(mobile);
        String encryptCode = StringCodec.encryptWithAppKey(code);
        HashMap<String, String> data = new HashMap<>();
        data.put("area", encryptArea);
        // The mobile number goes out under "account" here, whereas sendSmsCode sends it under
        // "mobile".
        data.put("account", encryptMobile);
        data.put("verifycode", encryptCode);
        // Same endpoint as loginWithPassword; the two requests differ only in the form fields they
        // send.
        UploadClient.getInstance(context).postForm(ApiConfig.Endpoints.act113Url, data, new NetworkRequestListener() {

            @Override
            public void onFailed(String errorMsg) {
                if(listener!=null){
                    listener.loadError(errorMsg);
                }
            }
            @Override
            public void onSuccess(String response) {
                if(listener != null){
                    LoginInfo loginInfo;
                    StatusBean statusBean = new StatusBean(response);
                    // The response is parsed twice, as StatusBean and as LoginInfo; a success
                    // response missing a LoginInfo key still reaches loadSuccess, with the fields
                    // read before that key set and later ones null or zero.
                    if(statusBean.isSuccess()){
                        loginInfo = new LoginInfo(response);
                        listener.loadSuccess(loginInfo);
                        // After the object callback, the listener also receives the toJson
                        // serialization of the same LoginInfo.
                        listener.loadSuccess(loginInfo.toJson());
                    }else{
                        listener.loadError(statusBean.getDesc());
                    }
                }
            }
        });

    }

    /**
     * 用户名、密码登录
     */
    @Override
    public void loginWithPassword(Context context, String account, OnLoginListener listener) {
        String encryptAccount = StringCodec.encryptWithAppKey(account);
        String pwdMD5 = StringCodec.md5Lower(account);
        pwdMD5 = StringCodec.encryptWithAppKey(pwdMD5);
        HashMap<String, String> data = new HashMap<>();
        data.put("account", encryptAccount);
        data.put("password", pwdMD5);
        // Posts to the same login endpoint as loginWithVerifyCode, with "account" and "password"
        // fields and no area.
        UploadClient.getInstance(context).postForm(ApiConfig.Endpoints.act113Url, data, new NetworkRequestListener() {

            @Override
            public void onFailed(String errorMsg) {
                if(listener!=null){
                    listener.loadError(errorMsg);
                }
            }
            @Override
            public void onSuccess(String response) {
                if(listener != null){
                    LoginInfo loginInfo;
                    StatusBean statusBean = new StatusBean(response);
                    // Success handling matches loginWithVerifyCode: the LoginInfo object first,
                    // then its JSON string.
                    if(statusBean.isSuccess()){
                        loginInfo = new LoginInfo(response);
                        listener.loadSuccess(loginInfo);
                        listener.loadSuccess(loginInfo.toJson());
                    }else{
                        listener.loadError(statusBean.getDesc());
                    }
                }
            }
        });
    }

    /**
     * 完善用户信息
     */
    @Override
    public void updateProfile(Context context, String nickname, String sex, String sign, OnSendListener listener) {
        String encryptNickname = StringCodec.encryptWithAppKey(nickname);
        String encryptSex = StringCodec.encryptWithAppKey(sex);
        String encryptSign = StringCodec.encryptWithAppKey(sign);
        HashMap<String, String> data = new HashMap<>();
        data.put("nickname", encryptNickname);
        data.put("sex", encryptSex);
        data.put("sign", encryptSign);
        UploadClient.getInstance(context).postForm(ApiConfig.Endpoints.act115Url, data, new NetworkRequestListener() {
            @Override
            public void onFailed(String errorMsg) {
                if(listener!=null){
                    listener.onSendError(errorMsg);
                }
            }
            @Override
            public void onSuccess(String response) {
                if(listener != null){
                    StatusBean statusBean = new StatusBean(response);
                    // On result "1" the listener gets onSendSuccess() and then onSendSuccess with
                    // the server's desc, not the raw response as in sendSmsCode.
                    if(statusBean.isSuccess()){
                        listener.onSendSuccess();
                        listener.onSendSuccess(statusBean.getDesc());
                    }else{
                        listener.onSendError(statusBean.getDesc());
                    }
                }
            }
        });
    }

    /**
     * 上传头像
     */
    @Override
    public void uploadAvatar(final Context context,Bitmap bitmap, String fileName, final OnSendListener listener) {

        //表单图片上传
        if (bitmap != null) {
            // The bitmap and file name are wrapped in a one-element UploadImage list for
            // UploadClient.uploadImages, which posts to the avatar endpoint.
            List<UploadImage> formImage = new ArrayList<>();
            formImage.add(new UploadImage(bitmap, fileName));
            UploadClient.getInstance(context).uploadImages(formImage, context,
                    ApiConfig.Endpoints.act206Url, new MultipartUploadRequest.UploadListener() {

                        @Override
                        public void onSuccess(String response) {
                            if(listener != null){
                                StatusBean statusBean = new StatusBean(response);
                                // Here the desc-carrying onSendSuccess fires before the
                                // no-argument one, the reverse of the other OnSendListener success
                                // paths.
                                if(statusBean.isSuccess()){
                                    listener.onSendSuccess(statusBean.getDesc());
                                    listener.onSendSuccess();
                                }else{
                                    listener.onSendError(statusBean.getDesc());
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Upload errors arrive as a VolleyError, whose toString becomes the
                            // error message.
                            if (listener != null) {
                                listener.onSendError(error.toString());
                            }
                        }
                    });
        } else {
            // A null bitmap sends no request and fails at once with a fixed message.
            Log.e("TAG","bitmap is no exits");
            if (listener != null) {
                listener.onSendError("bitmap is no exits");
            }
        }
    }

    /**
     * 加载用户资料
     */
    @Override
    public void loadUserInfo(final Context context, String usercode, final OnLoadInfoListener listener) {
        // The usercode is stored in the SessionStore singleton before the request goes out, so it
        // stays there even if loading fails.
        SessionStore.getInstance().setUserName(usercode);
        HashMap<String, String> data = new HashMap<>();
        // Posts with null form data to the user-info endpoint.
        UploadClient.getInstance(context).postForm(ApiConfig.Endpoints.act122Url, null, new NetworkRequestListener() {

            @Override
            public void onFailed(String errorMsg) {
                if(listener!=null){
                    listener.loadError(errorMsg);
                }
            }
            @Override
            public void onSuccess(String response) {
                if(listener != null){
                    StatusBean statusBean = new StatusBean(response);
                    // On success a YDUserInfo is parsed from the same response; the listener gets
                    // its toJson string first and then the object, the reverse of the order the
                    // login methods use.
                    if(statusBean.isSuccess()){
                        YDUserInfo loadInfo = new YDUserInfo(response);
                        listener.loadSuccess(loadInfo.toJson());
                        listener.loadSuccess(loadInfo);
                    }else{
                        listener.loadError(statusBean.getDesc());
                    }
                }
            }
        });
    }

    /**
     * 找回用户密码
     */
    @Override
    public void requestPasswordReset(Context context, String area, String mobile, OnSendListener listener) {
        String encryptArea = StringCodec.encryptWithAppKey(area);
        String encryptMobile = StringCodec.encryptWithAppKey(mobile);
        HashMap<String, String> data = new HashMap<>();
        data.put("mobile", encryptMobile);
        data.put("area", encryptArea);
        UploadClient.getInstance(context).postForm(ApiConfig.Endpoints.act204Url, data, new NetworkRequestListener() {

            @Override
            public void onFailed(String errorMsg) {
                if (listener != null) {
                    listener.onSendError(errorMsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // No status check here: any response that arrives, whatever its result value, goes
                // to onSendSuccess as raw text, so the caller must inspect it.
                if (listener != null) {
                    listener.onSendSuccess(response);
                }
            }
        });
    }

    /**
     * 帐号验证码验证
     */
    @Override
    public void bindAccountWithCode(Context context, String area, String mobile, String code, final OnLoginListener listener) {
        String encryptMobile = StringCodec.encryptWithAppKey(mobile);
        String encryptArea = StringCodec.encryptWithAppKey(area);
        String encryptCode = StringCodec.encryptWithAppKey(code);
        HashMap<String, String> data = new HashMap<>();
        // As in loginWithVerifyCode, the mobile goes out under "account" together with "area" and
        // "verifycode", but the request targets the bind endpoint.
        data.put("account", encryptMobile);
        data.put("area", encryptArea);
        data.put("verifycode", encryptCode);
        UploadClient.getInstance(context).postForm(ApiConfig.Endpoints.act111Url, data, new NetworkRequestListener() {

            @Override
            public void onFailed(String errorMsg) {
                if (listener != null) {
                    listener.loadError(errorMsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (listener != null) {
                    StatusBean statusBean = new StatusBean(response);
                    // Only the LoginInfo object is delivered on success; unlike the login methods
                    // there is no second loadSuccess call with the JSON string.
                    if(statusBean.isSuccess()){
                        LoginInfo info = new LoginInfo(response);
                        listener.loadSuccess(info);
                    }else{
                        listener.loadError(statusBean.getDesc());
                    }
                }
            }
        });
    }
}
