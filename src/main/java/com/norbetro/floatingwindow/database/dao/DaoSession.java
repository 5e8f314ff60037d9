/*
 * Groups the DAOs for five entity types over one greenDAO Database and hands them out through
 * getters. The constructor copies each DAO's config from the given map, gives the copy an identity
 * scope of the requested type, builds the DAO on that copy and registers it under its entity
 * class. clear() empties all five identity scopes together.
 */
package com.norbetro.floatingwindow.database.dao;

import com.norbetro.floatingwindow.bean.FloatingSceneConfig;
import com.norbetro.floatingwindow.bean.KeyValueBean;
import com.norbetro.floatingwindow.bean.remote.VideoBean;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig floatingSceneConfigDaoConfig;
    private final DaoConfig keyValueBeanDaoConfig;
    private final DaoConfig videoBeanDaoConfig;
    private final DaoConfig wXThemeBeanDaoConfig;
    private final DaoConfig wallpaperBeanDaoConfig;

    private final FloatingSceneConfigDao floatingSceneConfigDao;
    private final KeyValueBeanDao keyValueBeanDao;
    private final VideoBeanDao videoBeanDao;
    private final WXThemeBeanDao wXThemeBeanDao;
    private final WallpaperBeanDao wallpaperBeanDao;

    /**
     * daoConfigMap needs an entry for each of the five DAO classes; a missing one makes get return
     * null and the clone call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // initIdentityScope acts on the clone, so the map entry is left as it was and each session
        // built from the same map gets its own scope.
        floatingSceneConfigDaoConfig = daoConfigMap.get(FloatingSceneConfigDao.class).clone();
        floatingSceneConfigDaoConfig.initIdentityScope(type);

        keyValueBeanDaoConfig = daoConfigMap.get(KeyValueBeanDao.class).clone();
        keyValueBeanDaoConfig.initIdentityScope(type);

        videoBeanDaoConfig = daoConfigMap.get(VideoBeanDao.class).clone();
        videoBeanDaoConfig.initIdentityScope(type);

        wXThemeBeanDaoConfig = daoConfigMap.get(WXThemeBeanDao.class).clone();
        wXThemeBeanDaoConfig.initIdentityScope(type);

        wallpaperBeanDaoConfig = daoConfigMap.get(WallpaperBeanDao.class).clone();
        wallpaperBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO keeps its config;
        // passing this ties the DAO to this session.
        floatingSceneConfigDao = new FloatingSceneConfigDao(floatingSceneConfigDaoConfig, this);
        keyValueBeanDao = new KeyValueBeanDao(keyValueBeanDaoConfig, this);
        videoBeanDao = new VideoBeanDao(videoBeanDaoConfig, this);
        wXThemeBeanDao = new WXThemeBeanDao(wXThemeBeanDaoConfig, this);
        wallpaperBeanDao = new WallpaperBeanDao(wallpaperBeanDaoConfig, this);

        // Registering maps each entity class to its DAO, so the base session's entity-level calls
        // find the DAO from the entity's class.
        registerDao(FloatingSceneConfig.class, floatingSceneConfigDao);
        registerDao(KeyValueBean.class, keyValueBeanDao);
        registerDao(VideoBean.class, videoBeanDao);
        registerDao(WXThemeBean.class, wXThemeBeanDao);
        registerDao(WallpaperBean.class, wallpaperBeanDao);
    }
    
    /**
     * Drops the cached instances of all five DAOs; objects already handed out stay usable, but
     * later loads build new instances instead of returning them.
     */
    public void clear() {
        floatingSceneConfigDaoConfig.clearIdentityScope();
        keyValueBeanDaoConfig.clearIdentityScope();
        videoBeanDaoConfig.clearIdentityScope();
        wXThemeBeanDaoConfig.clearIdentityScope();
        wallpaperBeanDaoConfig.clearIdentityScope();
    }

    public FloatingSceneConfigDao getFloatingSceneConfigDao() {
        return floatingSceneConfigDao;
    }

    public KeyValueBeanDao getKeyValueBeanDao() {
        return keyValueBeanDao;
    }

    public VideoBeanDao getVideoBeanDao() {
        return videoBeanDao;
    }

    public WXThemeBeanDao getWXThemeBeanDao() {
        return wXThemeBeanDao;
    }

    public WallpaperBeanDao getWallpaperBeanDao() {
        return wallpaperBeanDao;
    }

}
