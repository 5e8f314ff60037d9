/*
 * Copies fields from remote wallpaper, WeChat-theme and search-result beans into card view infos
 * for lists. Each convertImage overload sets only the icon URL. convertRemoteImage first calls the
 * matching convertImage, passing its RemoteImageCardViewInfo as an ImageCardViewInfo. It then adds
 * the download count and a view count.
 */
package com.norbetro.floatingwindow.util;

import com.norbetro.floatingwindow.bean.remote.SearchResultBean;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.bean.viewinfo.ImageCardViewInfo;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;

/**
 * 数据对象转换为列表显示对象
 */
public class ViewModelConvertUtil {

    /**
     * Neither argument is checked for null.
     */
    public static void convertImage(WallpaperBean bean, ImageCardViewInfo viewInfo) {
        viewInfo.setIconUrl(bean.getIcon());
    }

    public static void convertImage(WXThemeBean bean, ImageCardViewInfo viewInfo) {
        viewInfo.setIconUrl(bean.getIcon());
    }

    public static void convertImage(SearchResultBean bean, ImageCardViewInfo viewInfo) {
        viewInfo.setIconUrl(bean.getIcon());
    }

    public static void convertRemoteImage(WallpaperBean bean, RemoteImageCardViewInfo viewInfo) {
        convertImage(bean, viewInfo);
        viewInfo.setDownloadCount(bean.getDownloads());
        // For wallpapers, the subscription count takes the picture view count.
        viewInfo.setSubscriptionCount(bean.getPictureView());
    }

    public static void convertRemoteImage(WXThemeBean bean, RemoteImageCardViewInfo viewInfo) {
        convertImage(bean, viewInfo);
        viewInfo.setDownloadCount(bean.getDownloads());
        // For themes, the subscription count takes the WeChat view count instead.
        viewInfo.setSubscriptionCount(bean.getWechatView());
    }
}
