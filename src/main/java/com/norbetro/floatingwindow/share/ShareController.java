/*
 * Wraps three social sharing SDKs behind one object. init creates the WeChat API, the Tencent (QQ)
 * instance and the Weibo share handler from the app ids held in ShareRegister, and the share
 * methods then build a message or Bundle and hand it to the matching client. Each client is
 * created inside its own try/catch, so a failure there leaves only that field null and the others
 * usable. init must run before any share call, because the share methods use these fields
 * directly, and QQ and QZone shares open on whatever activity ActivityUtils reports as topmost.
 */
package com.norbetro.floatingwindow.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class ShareController {

    /**
     * Set by init only when ShareRegister.tecentAppId is non-empty and creation succeeds; used by
     * the QQ and QZone share methods.
     */
    private Tencent mTencent;
    /**
     * WeChat API registered with ShareRegister.wxAppId; stays null if the id is empty or creation
     * throws, and isWXAppInstalled then reports false.
     */
    private IWXAPI api;
    private WbShareHandler mWeiboShareAPI;
    /**
     * Edge length in pixels of the square thumbnail attached to WeChat webpage messages.
     */
    private static int THUMB_SIZE = 150;

    /**
     * The WeChat and QQ clients are skipped when their app id is empty, while the Weibo handler is
     * always attempted because its app key is installed by ShareRegister.init instead.
     */
    public void init(Activity activity) {
        if (!TextUtils.isEmpty(ShareRegister.wxAppId)) {
            try {
                api = WXAPIFactory.createWXAPI(activity, ShareRegister.wxAppId);
                api.registerApp(ShareRegister.wxAppId);
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(ShareRegister.tecentAppId)) {
            try {
                mTencent = Tencent.createInstance(ShareRegister.tecentAppId, activity);
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
        }

        try {
            mWeiboShareAPI = new WbShareHandler(activity);
            mWeiboShareAPI.registerApp();
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Shares one image plus text to Weibo; a null bitmap returns without sharing, and any
     * exception from building or sending is printed and swallowed.
     */
    public void shareTextSinaWeibo(final Bitmap bitmap, final String content) {
        if (bitmap == null) {
            return;
        }

        try {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            weiboMessage.mediaObject = imageObject;
            // 设置 Text 数据
            TextObject textObject = new TextObject();
            textObject.text = content;
            weiboMessage.textObject = textObject;

            mWeiboShareAPI.shareMessage(weiboMessage, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isWXAppInstalled() {
        if (api != null) {
            return api.isWXAppInstalled();
        }
        return false;
    }

    /**
     * Asks the PackageManager for the package info of the QQ client; getPackageInfo throws when
     * the package is absent, which maps to false.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (Exception e) {
            // QQ 未安装
        }
        return false;
    }

    /**
     * 微信分享网页
     *
     * @param title   标题
     * @param content 内容
     * @param bitmap  缩略图
     * @param linkUrl 链接地址
     */
    private WXMediaMessage createWXWebpageMessage(final String title, final String content, final Bitmap bitmap, final String linkUrl) {
        // The webpage object is built first because WXMediaMessage takes it as its media object;
        // title and description go on the message itself.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = linkUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap thumbBmp = null;
        // The source is scaled to 150x150 whatever its aspect ratio, e.g. a 600x300 image becomes
        // a squashed 150x150, then JPEG-compressed at quality 100 into thumbData.
        if (null != bitmap) {
            thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        }
        if (null != thumbBmp)
            msg.thumbData = ImageUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.JPEG, 100);

        // createScaledBitmap returns the source itself when it is already 150x150, so the
        // thumbnail is recycled only when it is a separate copy, leaving the caller's bitmap
        // usable.
        if (bitmap != thumbBmp) {
            thumbBmp.recycle();
        }
        return msg;
    }

    private Bundle createQQBundle(final String title, final String content, final String imageUrl, final String linkUrl) {
        //分享的参数
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", linkUrl);
        params.putString("imageUrl", imageUrl);//网络图片地址
        return params;
    }

    /**
     * Same fields as the QQ bundle, except that QZone takes imageUrl as a string list, so the
     * single URL is wrapped in a one-element ArrayList.
     */
    private Bundle createQZoneBundle(final String title, final String content, final String imageUrl, final String linkUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("targetUrl", linkUrl);
        return params;
    }

    /**
     * 创建唯一标示
     */
    public static String buildTransaction(final String type) {
        // Appends the current epoch milliseconds to the type, e.g. "webpage" at 12345 ms gives
        // "webpage12345"; a null type yields only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Assembles a WeChat request with a fresh transaction tag and sends it; it relies on init
     * having created api.
     */
    private void sendWXMessage(WXMediaMessage msg, String transaction, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(transaction);
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public void shareWXFriendWebpage(final String title, final String content, final Bitmap bmp, final String linkUrl) {
        WXMediaMessage msg = createWXWebpageMessage(title, content, bmp, linkUrl);
        // WXSceneSession sends the page to a WeChat chat session.
        sendWXMessage(msg, "webpage", SendMessageToWX.Req.WXSceneSession);
    }

    public void shareQQFrientWebpage(final String title, final String content, final String imageUrl, final String linkUrl) {
        Bundle params = createQQBundle(title, content, imageUrl, linkUrl);
        // The listener argument is null, so no share result is reported back to this class.
        mTencent.shareToQQ(ActivityUtils.getTopActivity(), params, null);
    }

    public void shareQZoneWebpage(final String title, final String content, final String imageUrl, final String linkUrl) {
        Bundle params = createQZoneBundle(title, content, imageUrl, linkUrl);
        mTencent.shareToQzone(ActivityUtils.getTopActivity(), params, null);
    }

}
