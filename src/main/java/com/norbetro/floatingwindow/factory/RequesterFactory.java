/*
 * Builds paged data sources for the app's lists, each an anonymous NormalDataRequester whose
 * requestPage fetches one page. Remote sources pass pageNo and pageSize straight to a YDServer
 * call. They return the page's list only when the result is non-null and isOk, and null otherwise.
 * Local sources (saved wallpapers, WeChat themes, scene configs and installed apps) ignore
 * pageSize, return their whole list for page 0 and return null for any other page. Values a source
 * needs, such as the search keyword or the push registration ID, are captured when the factory
 * method runs and reused for every page.
 */
package com.norbetro.floatingwindow.factory;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.norbetro.floatingwindow.bean.FloatingSceneConfig;
import com.norbetro.floatingwindow.bean.remote.PushBean;
import com.norbetro.floatingwindow.bean.remote.SearchResultBean;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.logic.LocalResourceManager;
import com.norbetro.floatingwindow.logic.flow.IDataRequester;
import com.norbetro.floatingwindow.logic.flow.NormalDataRequester;
import com.norbetro.floatingwindow.logic.flow.PagingDataManager;
import com.norbetro.floatingwindow.remote.YDServer;
import com.norbetro.floatingwindow.remote.bean.PageListModel;
import com.norbetro.floatingwindow.remote.bean.ResultModel;
import com.norbetro.floatingwindow.util.AppListUtil;
import com.norbetro.floatingwindow.util.SaveConfigUtil;

import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class RequesterFactory {
    /**
     * 创建远程壁纸对象
     * @return  返回远程壁纸对象
     */
    public static IDataRequester<WallpaperBean> createWallpaperRequester(final Context context) {
        return new NormalDataRequester<WallpaperBean>() {
            @Override
            protected List<WallpaperBean> requestPage(PagingDataManager<WallpaperBean> loadMoreManager, int pageNo, int pageSize) {
                // Screen size written as width, "X", height; a 1080 by 1920 screen gives
                // "1080X1920", which is passed with the page request.
                String resolution = ScreenUtils.getScreenWidth() + "X" + ScreenUtils.getScreenHeight();
                ResultModel<PageListModel<WallpaperBean>> model = YDServer.getWallpaperList(resolution, pageNo, pageSize);
                // A null model and a model that is not ok both give null. An ok model must carry
                // data, because getData() is used without a check.
                if (model != null && model.isOk()) {
                    return model.getData().getList();
                }
                return null;
            }
        };
    }

    /**
     * 创建本地壁纸对象
     * @param context 上下文
     * @return 返回本地壁纸对象
     */
    public static IDataRequester<WallpaperBean> createLocalWallpaperRequester(final Context context) {
        return new NormalDataRequester<WallpaperBean>() {
            @Override
            protected List<WallpaperBean> requestPage(PagingDataManager<WallpaperBean> loadMoreManager, int pageNo, int pageSize) {
                // Local wallpapers come in one piece: page 0 returns the full query and every
                // other pageNo returns null, whatever pageSize is.
                if (pageNo != 0) return null;
                return LocalResourceManager.getInstance().queryAllLocalWallpaper();
            }
        };
    }

    /**
     * 创建远程微信朋友圈主题对象
     * @param context 上下文
     * @return 返回远程微信朋友圈主题对象
     */
    public static IDataRequester<WXThemeBean> createWXThemeRequester(final Context context) {
        return new NormalDataRequester<WXThemeBean>() {
            @Override
            protected List<WXThemeBean> requestPage(PagingDataManager<WXThemeBean> loadMoreManager, int pageNo, int pageSize) {
                ResultModel<PageListModel<WXThemeBean>> model = YDServer.getWXThemeList(pageNo, pageSize);
                if (model != null && model.isOk()) {
                    return model.getData().getList();
                }
                return null;
            }
        };
    }

    /**
     * 创建本地微信朋友圈主题对象
     * @param context 上下文
     * @return 返回本地微信朋友圈主题对象
     */
    public static IDataRequester<WXThemeBean> createLocalWXThemeRequester(final Context context) {
        return new NormalDataRequester<WXThemeBean>() {
            @Override
            protected List<WXThemeBean> requestPage(PagingDataManager<WXThemeBean> loadMoreManager, int pageNo, int pageSize) {
                // Same single-page rule as the local wallpapers: only page 0 yields the full list.
                if (pageNo != 0) return null;
                return LocalResourceManager.getInstance().queryAllLocalWXTheme();
            }
        };
    }

    /**
     * 创建本地场景配置
     * @param context 上下文
     * @return 返回本地场景配置
     */
    public static IDataRequester<FloatingSceneConfig> createSceneConfigRequester(final Context context) {
        return new NormalDataRequester<FloatingSceneConfig>() {
            @Override
            protected List<FloatingSceneConfig> requestPage(PagingDataManager<FloatingSceneConfig> loadMoreManager,
                                                            int pageNo, int pageSize) {
                // All saved scene configs come back on page 0; any other page gives null.
                if (pageNo != 0) return null;

                return SaveConfigUtil.getAllSceneConfig();
            }
        };
    }

    /**
     * 根据关键字搜索远程资源
     * @param context 上下文
     * @param keyword 关键字
     * @return 返回搜索结果对象
     */
    public static IDataRequester<SearchResultBean> createSearchWordRequester(final Context context,final String keyword) {
        return new NormalDataRequester<SearchResultBean>() {
            @Override
            protected List<SearchResultBean> requestPage(PagingDataManager<SearchResultBean> loadMoreManager, int pageNo,
                                                         int pageSize) {
                // The keyword fixed when the requester was created is sent with every page, so a
                // different search needs a new requester.
                ResultModel<PageListModel<SearchResultBean>> model = YDServer.searchWord(keyword, pageNo, pageSize);
                if (model != null && model.isOk()) {
                    return model.getData().getList();
                }
                return null;
            }
        };
    }

    /**
     * 创建推送列表对象
     * @param context 上下文
     * @return 返回推送列表对象
     */
    public static IDataRequester<PushBean> createPushListRequester(final Context context) {
        // The registration ID is read once here, from Utils.getApp() rather than the passed
        // context, and the same value is sent for every page.
        final String id = JPushInterface.getRegistrationID(Utils.getApp());
        return new NormalDataRequester<PushBean>() {
            @Override
            protected List<PushBean> requestPage(PagingDataManager<PushBean> loadMoreManager, int pageNo, int pageSize) {
                ResultModel<PageListModel<PushBean>> model = YDServer.getPushList(id, pageNo, pageSize);
                if (model != null && model.isOk()) {
                    return model.getData().getList();
                }
                return null;
            }
        };
    }


    /**
     * 创建安装应用列表对象
     * @param context 上下文
     * @return 返回安装应用列表对象
     */
    public static IDataRequester<ResolveInfo> createInstalledAppListRequester(final Context context) {
        return new NormalDataRequester<ResolveInfo>() {
            @Override
            protected List<ResolveInfo> requestPage(PagingDataManager<ResolveInfo> loadMoreManager, int pageNo, int pageSize) {
                // Installed apps are queried only for page 0; later pages return null.
                if (pageNo != 0) return null;
                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> resolveInfoList = AppListUtil.queryMainIntentActivity(pm, context);
                // 每个包名只保留第一个启动入口
                Set<String> mUniqLauncher = new HashSet<>();
                // Walking with a ListIterator lets it.remove() drop entries in place during the
                // loop. The set remembers packages already seen, so for [a/Main, a/Settings,
                // b/Main] the loop keeps a/Main and b/Main. The list from queryMainIntentActivity
                // must therefore support removal.
                for (ListIterator<ResolveInfo> it = resolveInfoList.listIterator(); it.hasNext(); ) {
                    ResolveInfo info = it.next();
                    if (mUniqLauncher.contains(info.activityInfo.packageName)) {
                        it.remove();
                    } else {
                        mUniqLauncher.add(info.activityInfo.packageName);
                    }
                }
                // The same list object is returned, now trimmed to one entry per package in the
                // original query order.
                return resolveInfoList;
            }
        };
    }

}
