/*
 * Describes one stored floating-window scene: an id, a name, creation and update times, and the
 * scene's layers. SceneConverter, a greenDAO property converter, turns the layers into one
 * fastjson string for a single database column and back.
 */
package com.norbetro.floatingwindow.bean;

import com.alibaba.fastjson.JSON;

import org.greenrobot.greendao.converter.PropertyConverter;

public class FloatingSceneConfig {
    private Long id;
    private String name;
    private long updateTimestamp;
    private long createTimestamp;
    private FloatingSceneBean sceneModel;

    /**
     * Fills every field as given; it sets no timestamps by itself, so callers supply both times.
     */
    public FloatingSceneConfig(Long id, String name, long updateTimestamp, long createTimestamp, FloatingSceneBean model){
        this.id = id;
        this.name = name;
        this.updateTimestamp = updateTimestamp;
        this.createTimestamp = createTimestamp;
        this.sceneModel = model;
    }

    public FloatingSceneConfig() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public FloatingSceneBean getSceneModel() {
        return sceneModel;
    }

    public void setSceneModel(FloatingSceneBean sceneModel) {
        this.sceneModel = sceneModel;
    }

    /**
     * Stores the whole scene, all layers included, as one JSON string, so each write of the column
     * rewrites every layer.
     */
    public static class SceneConverter implements PropertyConverter<FloatingSceneBean, String> {
        @Override
        public FloatingSceneBean convertToEntityProperty(String databaseValue) {
            // Must read what convertToDatabaseValue writes; fastjson matches JSON keys through the
            // bean's getter and setter names.
            return JSON.parseObject(databaseValue, FloatingSceneBean.class);
        }

        @Override
        public String convertToDatabaseValue(FloatingSceneBean entityProperty) {
            return JSON.toJSONString(entityProperty);
        }
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }
}
