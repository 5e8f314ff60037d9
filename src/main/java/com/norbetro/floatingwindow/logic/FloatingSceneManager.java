/*
 * Holds the current floating-window scene: a map from layer number to layer config, loaded lazily
 * from key-value storage on first use and written back after changes. The layer-changing methods
 * update the in-memory map and call requestSaveScene, which posts one save to the UI thread.
 * applyScene, updateConfig and removeAllLayer also push the result to the floating service.
 * composeDisplayList turns the map into the order the service draws layers in, following
 * displayOrder.
 */
package com.norbetro.floatingwindow.logic;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.norbetro.base.constant.SettingConfig;
import com.norbetro.base.util.UIThreadUtil;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.bean.FloatingSceneBean;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;
import com.norbetro.floatingwindow.util.KeyValueUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FloatingSceneManager {

    private static final String TAG = "FloatingSceneManager";

    private static final FloatingSceneManager ourInstance = new FloatingSceneManager();

    /**
     * Posted by requestSaveScene; it writes the whole scene, so one run captures every change made
     * before it.
     */
    private Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            saveScene();
        }
    };

    private FloatingSceneBean scene;

    //图层的显示顺序
    private int[] displayOrder = new int[]{1, 9, 3, 4, 5, 2, 6, 7, 8};

    private FloatingSceneManager () {

    }

    public static FloatingSceneManager getInstance () {
        return ourInstance;
    }

    /**
     * Lazy load with double-checked locking: the first caller reads the stored scene, and if
     * storage has none an empty scene is used, so callers never get null.
     */
    private FloatingSceneBean getScene() {
        if (scene == null) {
            synchronized (this) {
                if (scene == null) {
                    readScene();
                    if (scene == null) {
                        scene = new FloatingSceneBean();
                    }
                }
            }
        }
        return scene;
    }

    private void readScene() {
        scene = KeyValueUtil.getCurrentScene();
    }

    private void saveScene() {
        KeyValueUtil.setCurrentScene(scene);
    }

    /**
     * Empties the map without saving; callers that want the change stored call requestSaveScene
     * afterwards.
     */
    public void clearAllData() {
        getScene().getLayers().clear();
    }

    public FloatingLayerConfig getLayerConfig(int layer) {
        FloatingSceneBean scene = getScene();
        return scene.getLayers().get(layer);
    }

    public void setLayerConfig(int layer, FloatingLayerConfig model) {
        // With multi-effect disabled only one layer may exist, so the new config replaces
        // everything. Otherwise it sits alongside other layers and overwrites any config already
        // stored for the same layer number.
        if (!SettingConfig.isMutilEffectEnable()) {
            clearAllData();
        }
        FloatingSceneBean scene = getScene();
        scene.getLayers().put(layer, model);
        requestSaveScene();
    }

    public void removeLayerConfig(int layer){
        FloatingSceneBean scene = getScene();
        scene.getLayers().remove(layer);
        requestSaveScene();
    }

    /**
     * Walks displayOrder and skips missing layers; for example, layers {2, 9} give [config 9,
     * config 2]. A layer number not in displayOrder is never included.
     */
    public List<FloatingLayerConfig> composeDisplayList() {
        FloatingSceneBean scene = getScene();
        Map<Integer, FloatingLayerConfig> map = scene.getLayers();
        List<FloatingLayerConfig> list = new ArrayList<>();
        for (int layer : displayOrder) {
            FloatingLayerConfig model = map.get(layer);
            if (model != null) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Removing before posting collapses repeated requests into one pending save, so several
     * changes in the same UI-thread turn are written once.
     */
    public void requestSaveScene() {
        UIThreadUtil.removeCallbacks(saveRunnable);
        UIThreadUtil.post(saveRunnable);
    }

    /**
     * Copies the given scene's entries into the existing map instead of replacing the scene
     * object, then shows the composed list and saves it.
     */
    public void applyScene(FloatingSceneBean scene) {
        if (scene == null) {
            return;
        }

        Map<Integer, FloatingLayerConfig> map = getScene().getLayers();
        map.clear();

        for (Map.Entry<Integer, FloatingLayerConfig> entry : scene.getLayers().entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }

        List<FloatingLayerConfig> list = composeDisplayList();
        FloatingServiceUtil.show(Utils.getApp(), list);
        requestSaveScene();
    }

    public void removeAllLayer(Context context) {
        clearAllData();
        requestSaveScene();
        FloatingServiceUtil.dismiss(context);
    }

    public void updateConfig(FloatingLayerConfig model) {
        if (model == null) {
            return;
        }

        List<FloatingLayerConfig> list = composeDisplayList();
        // indexOf compares configs with equals; a model not in the display list yields -1.
        int index = list.indexOf(model);
        FloatingServiceUtil.show(Utils.getApp(), list, index);
    }

    public boolean isSceneEmpty() {
        return getLayerCount() == 0;
    }

    public int getLayerCount() {
        return getScene().getLayers().size();
    }
}
