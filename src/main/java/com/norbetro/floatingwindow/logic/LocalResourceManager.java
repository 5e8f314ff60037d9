/*
 * Stores downloaded wallpapers, WX themes and videos in the local database, one DAO per type, and
 * looks rows up by the remote resource id. Each type has the same four operations: save as an
 * upsert by resId, remove by resId, find one by resId, and list all ordered by download stamp.
 * Save and remove both go through the find method first, so their behaviour depends on it
 * returning the first matching row or null.
 */
package com.norbetro.floatingwindow.logic;

import com.norbetro.floatingwindow.bean.remote.VideoBean;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.database.DataBaseManager;
import com.norbetro.floatingwindow.database.dao.VideoBeanDao;
import com.norbetro.floatingwindow.database.dao.WXThemeBeanDao;
import com.norbetro.floatingwindow.database.dao.WallpaperBeanDao;

import java.util.List;

public class LocalResourceManager {

    private static final LocalResourceManager ourInstance = new LocalResourceManager();

    public static LocalResourceManager getInstance() {
        return ourInstance;
    }

    private LocalResourceManager() {
    }


    /**
     * Upsert: if a row with the same resId exists, its database id is copied onto the passed bean,
     * so save updates that row instead of inserting a second one. The caller's bean is changed by
     * this.
     */
    public void saveLocalWallpaper(WallpaperBean wallpaperBean) {
        WallpaperBean findModel = queryLocalWallpaper(wallpaperBean.getResId());
        if (findModel != null) {
            wallpaperBean.setId(findModel.getId());
        }
        DataBaseManager.getInstance().getWallpaperDao().save(wallpaperBean);
    }

    /**
     * Removing a resId with no stored row does nothing.
     */
    public void removeLocalWallpaper(int resId) {
        WallpaperBean findModel = queryLocalWallpaper(resId);
        if (findModel != null) {
            DataBaseManager.getInstance().getWallpaperDao().delete(findModel);
        }
    }

    /**
     * Sorted ascending by download stamp, so the row with the smallest stamp comes first.
     */
    public List<WallpaperBean> queryAllLocalWallpaper() {
        return DataBaseManager.getInstance().getWallpaperDao().queryBuilder()
                .orderAsc(WallpaperBeanDao.Properties.DownloadStamp)
                .list();
    }

    /**
     * Returns the first row matching resId, or null when none match; if several rows share a
     * resId, only the first is seen by save and remove.
     */
    public WallpaperBean queryLocalWallpaper(int resId) {
        List<WallpaperBean> list = DataBaseManager.getInstance().getWallpaperDao().queryBuilder()
                .where(WallpaperBeanDao.Properties.ResId.eq(resId))
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }


    /**
     * Same upsert by resId as saveLocalWallpaper, applied to the theme table.
     */
    public void saveLocalWXTheme(WXThemeBean wxThemeModel) {
        WXThemeBean findModel = queryLocalWXTheme(wxThemeModel.getResId());
        if (findModel != null) {
            wxThemeModel.setId(findModel.getId());
        }
        DataBaseManager.getInstance().getWxThemeDao().save(wxThemeModel);
    }

    public void removeLocalWXTheme(int resId) {
        WXThemeBean findModel = queryLocalWXTheme(resId);
        if (findModel != null) {
            DataBaseManager.getInstance().getWxThemeDao().delete(findModel);
        }
    }

    public List<WXThemeBean> queryAllLocalWXTheme() {
        return DataBaseManager.getInstance().getWxThemeDao().queryBuilder()
                .orderAsc(WXThemeBeanDao.Properties.DownloadStamp)
                .list();
    }

    public WXThemeBean queryLocalWXTheme(int resId) {
        List<WXThemeBean> list = DataBaseManager.getInstance().getWxThemeDao().queryBuilder()
                .where(WXThemeBeanDao.Properties.ResId.eq(resId))
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Same upsert by resId as saveLocalWallpaper, applied to the video table.
     */
    public void saveLocalVideo(VideoBean videoBean) {
        VideoBean findModel = queryLocalVideo(videoBean.getResId());
        if (findModel != null) {
            videoBean.setId(findModel.getId());
        }
        DataBaseManager.getInstance().getVideoDao().save(videoBean);
    }

    public void removeLocalVideo(int resId) {
        VideoBean findModel = queryLocalVideo(resId);
        if (findModel != null) {
            DataBaseManager.getInstance().getVideoDao().delete(findModel);
        }
    }

    public VideoBean queryLocalVideo(int resId) {
        List<VideoBean> list = DataBaseManager.getInstance().getVideoDao().queryBuilder()
                .where(VideoBeanDao.Properties.ResId.eq(resId))
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Video rows, smallest download stamp first.
     */
    public List<VideoBean> queryAllLocalVideo() {
        return DataBaseManager.getInstance().getVideoDao().queryBuilder()
                .orderAsc(VideoBeanDao.Properties.DownloadStamp)
                .list();
    }
}
