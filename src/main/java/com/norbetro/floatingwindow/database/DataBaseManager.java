/*
 * Eager singleton that opens a greenDAO database named "db" and holds one session and the DAOs
 * taken from it. init must run once with a Context before any getter is used; until then every
 * getter returns null. The helper in use is greenDAO's DevOpenHelper.
 */
package com.norbetro.floatingwindow.database;

import android.content.Context;

import com.norbetro.floatingwindow.database.dao.DaoMaster;
import com.norbetro.floatingwindow.database.dao.DaoSession;
import com.norbetro.floatingwindow.database.dao.FloatingSceneConfigDao;
import com.norbetro.floatingwindow.database.dao.KeyValueBeanDao;
import com.norbetro.floatingwindow.database.dao.VideoBeanDao;
import com.norbetro.floatingwindow.database.dao.WXThemeBeanDao;
import com.norbetro.floatingwindow.database.dao.WallpaperBeanDao;

import org.greenrobot.greendao.database.Database;

public class DataBaseManager {

    private FloatingSceneConfigDao floatingSceneConfigDao;
    private DaoSession daoSession;
    private static final DataBaseManager ourInstance = new DataBaseManager();
    private KeyValueBeanDao keyValueDao;
    private WallpaperBeanDao wallpaperDao;
    private VideoBeanDao videoDao;
    private WXThemeBeanDao wxThemeDao;

    public static DataBaseManager getInstance() {
        return ourInstance;
    }

    /**
     * Calling it again opens a fresh helper and session and replaces every stored DAO.
     */
    public void init(Context context) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context,"db");
        // The database is opened writable, and every DAO below comes from this one session.
        Database db = devOpenHelper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
        floatingSceneConfigDao = daoSession.getFloatingSceneConfigDao();
        keyValueDao = daoSession.getKeyValueBeanDao();
        wallpaperDao = daoSession.getWallpaperBeanDao();
        videoDao = daoSession.getVideoBeanDao();
        wxThemeDao = daoSession.getWXThemeBeanDao();
    }

    public FloatingSceneConfigDao getFloatingSceneConfigDao() {
        return floatingSceneConfigDao;
    }

    public KeyValueBeanDao getKeyValueDao() {
        return keyValueDao;
    }

    public WallpaperBeanDao getWallpaperDao() {
        return wallpaperDao;
    }

    public VideoBeanDao getVideoDao() {
        return videoDao;
    }

    public WXThemeBeanDao getWxThemeDao() {
        return wxThemeDao;
    }
}
