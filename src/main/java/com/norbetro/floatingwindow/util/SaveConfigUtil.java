/*
 * Lists, deletes and saves named scene configs in the FloatingSceneConfig table. Saving first asks
 * for a name in DialogUtil's input dialog. It then copies the scene that KeyValueUtil holds as
 * current into a new row stamped with the current time. An empty name, or a missing or layerless
 * scene, only shows a toast. Listing sorts rows by creation time, oldest first.
 */
package com.norbetro.floatingwindow.util;

import android.app.Activity;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.norbetro.floatingwindow.bean.FloatingSceneBean;
import com.norbetro.floatingwindow.bean.FloatingSceneConfig;
import com.norbetro.floatingwindow.database.DataBaseManager;
import com.norbetro.floatingwindow.database.dao.FloatingSceneConfigDao;

import java.util.List;

/**
 * 场景的保存、列出与删除
 */
public class SaveConfigUtil {

    public static List<FloatingSceneConfig> getAllSceneConfig() {
        return DataBaseManager.getInstance().getFloatingSceneConfigDao().queryBuilder()
                .orderAsc(FloatingSceneConfigDao.Properties.CreateTimestamp)
                .list();
    }

    public static void removeConfig(FloatingSceneConfig config) {
        DataBaseManager.getInstance().getFloatingSceneConfigDao().delete(config);
    }

    /**
     * 输入名称，把当前场景保存下来
     */
    public static void showInputDialog(final Activity activity) {
        DialogUtil.showInputDialog(activity, "保存当前效果", "", "输入名称", new DialogUtil.OnTextInputListener() {
            @Override
            public void onTextInput(String input) {
                // Only null or zero-length input is rejected; a name made of spaces is accepted.
                if (StringUtils.isEmpty(input)) {
                    Toast.makeText(activity, "名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                FloatingSceneBean scene = KeyValueUtil.getCurrentScene();
                // getLayers() must not return null for a stored scene, because isEmpty is called
                // on it.
                if (scene == null || scene.getLayers().isEmpty()) {
                    Toast.makeText(activity, "当前没有效果", Toast.LENGTH_SHORT).show();
                    return;
                }
                long now = System.currentTimeMillis();
                // Names are not checked for duplicates, so saving twice under one name adds two
                // rows. The null id lets the DAO assign one, and the same time fills both
                // timestamp arguments.
                DataBaseManager.getInstance().getFloatingSceneConfigDao().insert(new FloatingSceneConfig(null, input, now, now, scene));
                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
