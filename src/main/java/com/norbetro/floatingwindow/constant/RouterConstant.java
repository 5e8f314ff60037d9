/*
 * String keys for router actions and for detail resource types, plus a "://" suffix constant. Both
 * annotations are source-only markers with no value list, so any String is accepted where they are
 * used, and matching against these keys is exact and case-sensitive.
 */
package com.norbetro.floatingwindow.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @功能描述：跳转路由动作关键字
 */
public class RouterConstant {
    @Retention(RetentionPolicy.SOURCE)
    public @interface RouterAction {}

    public static final String OPEN_SEARCH = "searchresource";  // 打开搜索界面
    public static final String OPEN_RESOOURCE_DETAIL = "opendetail"; // 打开资源详情界面
    public static final String DOWNLOAD_APK = "downloaddirectly"; // 直接下载APK
    public static final String OPEN_WEB_VIEW = "openwebview"; // 直接打开网页

    public static final String ProtocolSuffix = "://";

    @Retention(RetentionPolicy.SOURCE)
    public @interface DetailResource {}

    public static final String DETAIL_WALLPAPER = "wallpaper";  // 打开壁纸界面
    public static final String DETAIL_WXTHEME = "wxtheme"; // 打开主题界面
    public static final String DETAIL_VIDEO = "video"; // 打开视频界面

}
