/*
 * Stores small settings as JSON strings in a key-value table, through DataBaseManager's
 * KeyValueBean DAO. The public getters and setters for the app blacklist and the current scene all
 * go through getValue and setValue. Those two look up a row by key with find. A null value deletes
 * the row; any other value creates or updates the row and saves it. A missing row reads back as
 * null, not as an empty value.
 */
package com.norbetro.floatingwindow.util;

import com.alibaba.fastjson.JSON;
import com.norbetro.floatingwindow.bean.FloatingSceneBean;
import com.norbetro.floatingwindow.bean.KeyValueBean;
import com.norbetro.floatingwindow.database.DataBaseManager;
import com.norbetro.floatingwindow.database.dao.KeyValueBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 键值对存储：应用黑名单、当前场景（fastjson 字符串存入 KEY_VALUE_BEAN 表）
 */
public class KeyValueUtil {
    private static final String KEY_APP_BLACK_LIST = "AppBlackList";
    private static final String KEY_CURRENT_SCENE = "CurrentScene";

    public static ArrayList<String> getAppBlackList() {
        String value = getValue(KEY_APP_BLACK_LIST);
        if (value == null) {
            return null;
        }
        // parseArray returns a List, so it is copied into a new ArrayList to match the return
        // type. A stored "[]" gives an empty list, not null.
        return new ArrayList<>(JSON.parseArray(value, String.class));
    }

    public static void setAppBlackList(ArrayList<String> list) {
        setValue(KEY_APP_BLACK_LIST, list == null ? null : JSON.toJSONString(list));
    }

    public static FloatingSceneBean getCurrentScene() {
        String value = getValue(KEY_CURRENT_SCENE);
        return value == null ? null : JSON.parseObject(value, FloatingSceneBean.class);
    }

    /**
     * @param scene 为 null 时删除已存的场景
     */
    public static void setCurrentScene(FloatingSceneBean scene) {
        setValue(KEY_CURRENT_SCENE, scene == null ? null : JSON.toJSONString(scene));
    }

    /**
     * If several rows share a key, only the first one returned is used. No matching rows gives
     * null.
     */
    private static KeyValueBean find(String key) {
        List<KeyValueBean> list = DataBaseManager.getInstance().getKeyValueDao().queryBuilder()
                .where(KeyValueBeanDao.Properties.Key.eq(key))
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    private static String getValue(String key) {
        KeyValueBean bean = find(key);
        return bean == null ? null : bean.getValue();
    }

    /**
     * A null value deletes the row when one exists and does nothing otherwise. A new key gets a
     * bean with a null id, which save then stores as a new row.
     */
    private static void setValue(String key, String value) {
        KeyValueBean bean = find(key);
        if (value == null) {
            if (bean != null) {
                DataBaseManager.getInstance().getKeyValueDao().delete(bean);
            }
            return;
        }
        if (bean == null) {
            bean = new KeyValueBean(null, key, value);
        }
        bean.setValue(value);
        DataBaseManager.getInstance().getKeyValueDao().save(bean);
    }
}
