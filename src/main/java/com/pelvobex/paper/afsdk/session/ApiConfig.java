/*
 * Holds the default service host and the endpoint URLs built on it, and rewrites any such URL to
 * the host chosen in settings.
 */
package com.pelvobex.paper.afsdk.session;

import com.norbetro.base.constant.SettingConfig;

public class ApiConfig {
    public static final String HOST = "https://user-api.example";

    // 请求前把默认域名换成设置里的域名（SettingConfig.PelvoBexHost）
    public static String resolve(String url) {
        // Keeps everything after the HOST prefix and prepends SettingConfig.getPelvoBexHost(HOST),
        // so act113Url becomes that host plus "/act.aspx?act=113"; url must be at least as long as
        // HOST or substring throws, and its first HOST.length() characters are dropped whether or
        // not they match HOST.
        return SettingConfig.getPelvoBexHost(HOST) + url.substring(HOST.length());
    }

    static public class Endpoints {
        // 用户登录：本地登录、第三方登录
        public static final String act113Url = HOST.concat("/act.aspx?act=113");
        public static final String loginOthersUrl = HOST.concat("/user/login/others");
        // 获取手机验证码
        public static final String act200Url = HOST.concat("/act.aspx?act=200");
        // 帐号绑定：已有的手机号码，重新绑定
        public static final String act111Url = HOST.concat("/act.aspx?act=111");
        /**
         * Same URL string as act111Url.
         */
        public static final String act111AltUrl = HOST.concat("/act.aspx?act=111");
        // 完善用户信息
        public static final String act115Url = HOST.concat("/act.aspx?act=115");
        // 上传用户图像
        public static final String act206Url = HOST.concat("/act.aspx?act=206");
        // 获取用户信息
        public static final String act122Url = HOST.concat("/act.aspx?act=122");
        public static final String act202Url = HOST.concat("/act.aspx?act=202");
        public static final String act203Url = HOST.concat("/act.aspx?act=203");
        // 找回密码
        public static final String act204Url = HOST.concat("/act.aspx?act=204");
    }

}
