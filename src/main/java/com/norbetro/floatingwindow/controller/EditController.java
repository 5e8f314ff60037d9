/*
 * Holds the FloatingLayerConfig edited for one group and keeps it in step with
 * FloatingSceneManager and the floating window service. The model is the config already stored for
 * the group, which sets editing mode, or else a fresh default. Each seek bar added through
 * registerProperty gets a PropertySeekBarBinder that calls back into onPropertyChange. While
 * editing, every change saves the scene and re-shows the windows. When not editing, a change only
 * fires the idle listener. addEffect stores a model and enters editing mode, and removeEdit leaves
 * it.
 */
package com.norbetro.floatingwindow.controller;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.binder.PropertySeekBarBinder;
import com.norbetro.floatingwindow.logic.FloatingSceneManager;
import com.norbetro.floatingwindow.util.DefaultPropertyUtil;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;
import com.norbetro.floatingwindow.widget.FWSeekBar;

import java.util.ArrayList;
import java.util.List;

public class EditController implements PropertySeekBarBinder.PropertyChangeListener {


    private FloatingLayerConfig editModel;
    private List<PropertySeekBarBinder> propertySeekBarBinders = new ArrayList<>();
    /**
     * True only while updateEditModel pushes values into the binders, so change callbacks caused
     * by that assignment are not treated as user adjustments.
     */
    private boolean assignBaring;
    /**
     * True when editModel is the config stored in the scene manager for this group, so changes to
     * it are saved and shown.
     */
    private boolean editing;
    private OnIdleAdustListener onIdleAdustListener;
    private OnAfterAdjustListener onAfterAdjustListener;
    private int group;

    /**
     * With no stored config, a default model is built for the group and editing stays false, so
     * adjustments stay local until addEffect stores the model.
     */
    public void init(Context context){
        editModel = FloatingSceneManager.getInstance().getLayerConfig(group);
        if (editModel == null) {
            editModel = new FloatingLayerConfig();
            DefaultPropertyUtil.becomeDefault(editModel,group);
        }else {
            editing = true;
        }
    }


    public EditController(int group) {
        this.group = group;
    }

    public void registerProperty(FWSeekBar seekBar , int property){

        PropertySeekBarBinder binder = new PropertySeekBarBinder(seekBar,property);
        binder.setPropertyChangeListener(this);
        propertySeekBarBinders.add(binder);

    }

    /**
     * A stored config replaces editModel; without one the current model, such as the default from
     * init, is kept but editing turns false.
     */
    public void updateEditModel(){
        assignBaring = true;
        FloatingLayerConfig layerConfig = FloatingSceneManager.getInstance().getLayerConfig(group);

        if (layerConfig != null) {
            editModel = layerConfig;
            editing = true;
        }else {
            editing = false;
        }

        FloatingLayerConfig floatingModel = getFloatingModel();
        for (PropertySeekBarBinder propertySeekBarBinder : propertySeekBarBinders) {
            propertySeekBarBinder.bind(floatingModel);
        }
        // Reset only after the last binder, so callbacks raised during any bind call are still
        // filtered as assignments.
        assignBaring = false;
    }

    public FloatingLayerConfig getFloatingModel() {
        return editModel;
    }

    @Override
    public void onPropertyChange(PropertySeekBarBinder binder) {
        if (editing){
            // Only size changes refresh srcTime on the model; other properties leave it untouched.
            if (binder.getProperty() == PropertySeekBarBinder.PROPERTY_SIZE){
                editModel.setSrcTime(System.currentTimeMillis());
            }
            FloatingSceneManager.getInstance().requestSaveScene();
            List<FloatingLayerConfig> floatingLayerConfigs = FloatingSceneManager.getInstance().composeDisplayList();
            // indexOf relies on FloatingLayerConfig equality and yields -1 when the model is not
            // in the composed list.
            int index = floatingLayerConfigs.indexOf(getFloatingModel());
            FloatingServiceUtil.show(Utils.getApp(),floatingLayerConfigs,index);
            if (onAfterAdjustListener != null) {
                onAfterAdjustListener.onAfterAdjust();
            }
        }else {
            // Bind-time callbacks are dropped here, so only real adjustments of an unsaved model
            // reach the idle listener.
            if (!assignBaring) {
                if (onIdleAdustListener != null) {
                    onIdleAdustListener.onIdleAdjust();
                }
            }
        }
    }

    public void setOnIdleAdustListener(OnIdleAdustListener onIdleAdustListener) {
        this.onIdleAdustListener = onIdleAdustListener;
    }

    public void setOnAfterAdjustListener(OnAfterAdjustListener onAfterAdjustListener) {
        this.onAfterAdjustListener = onAfterAdjustListener;
    }

    public interface  OnIdleAdustListener{
        void onIdleAdjust();
    }

    public interface OnAfterAdjustListener{
        void onAfterAdjust();
    }

    /**
     * Does nothing unless editing. The group's config is removed and the remaining layers are
     * shown without an index, while editModel itself is kept.
     */
    public void removeEdit() {
        if (editing) {
            FloatingSceneManager.getInstance().removeLayerConfig(group);
            editing = false;
            List<FloatingLayerConfig> floatingLayerConfigs = FloatingSceneManager.getInstance().composeDisplayList();
            FloatingServiceUtil.show(Utils.getApp(),floatingLayerConfigs);
        }
    }

    /**
     * The given model becomes editModel, gets a fresh srcTime, is stored for the group and is
     * shown at its index in the composed list.
     */
    public void addEffect(FloatingLayerConfig model) {
        editModel = model;
        model.setSrcTime(System.currentTimeMillis());
        FloatingSceneManager.getInstance().setLayerConfig(group,editModel);
        List<FloatingLayerConfig> floatingLayerConfigs = FloatingSceneManager.getInstance().composeDisplayList();
        int index = floatingLayerConfigs.indexOf(model);

        FloatingServiceUtil.show(Utils.getApp(),floatingLayerConfigs ,index);

        // Set after the display update, so later seek bar changes take the saving path in
        // onPropertyChange.
        editing = true;
    }

    public boolean isEditing() {
        return editing;
    }
}
