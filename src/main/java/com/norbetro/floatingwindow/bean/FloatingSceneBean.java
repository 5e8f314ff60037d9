/*
 * Holds one scene as a map of floating layer settings; it starts empty, and both accessors hand
 * over the live map, not a copy.
 */
package com.norbetro.floatingwindow.bean;

import com.norbetro.core.bean.FloatingLayerConfig;

import java.util.HashMap;
import java.util.Map;

public class FloatingSceneBean {
    //key为Z指数
    private Map<Integer, FloatingLayerConfig> layers = new HashMap<>();

    public Map<Integer, FloatingLayerConfig> getLayers() {
        return layers;
    }

    public void setLayers(Map<Integer, FloatingLayerConfig> layers) {
        this.layers = layers;
    }
}
