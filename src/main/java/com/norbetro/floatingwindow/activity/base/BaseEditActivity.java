/*
 * Connects an edit screen to an EditController. A subclass picks the effect group, registers its
 * seek bars against property sub-types, then edits the model the controller exposes and sends it
 * back through addEffect. The model is refreshed on each resume, and both adjust callbacks land
 * here as empty hooks for subclasses to override.
 */
package com.norbetro.floatingwindow.activity.base;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.controller.EditController;
import com.norbetro.floatingwindow.util.SaveConfigUtil;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class BaseEditActivity extends BaseActivity implements EditController.OnIdleAdustListener, EditController.OnAfterAdjustListener{

    private EditController editController;

    /**
     * Must run before addAdjustBar, addEffect and isEditing, which all depend on the controller.
     * Only addAdjustBar quietly does nothing without it.
     */
    protected void initEditController(int effectType) {
        editController = new EditController(effectType);
        editController.init(this);
        editController.setOnIdleAdustListener(this);
        editController.setOnAfterAdjustListener(this);
    }

    protected void addAdjustBar(FWSeekBar seekBar, int subType) {
        if(editController != null) {
            editController.registerProperty(seekBar, subType);
        }
    }

    @Override
    public void onIdleAdjust() {

    }

    @Override
    public void onAfterAdjust() {

    }

    @Override
    public void onResume() {
        super.onResume();

        if(editController != null) {
            editController.updateEditModel();
        }
    }

    protected void closeEffect() {
        if(editController != null) {
            editController.removeEdit();
        }
    }

    protected void saveEffect() {
        SaveConfigUtil.showInputDialog(this);
    }

    /**
     * Null only while no controller has been set up.
     */
    protected FloatingLayerConfig getEditModel() {
        if(editController != null) {
            return editController.getFloatingModel();
        }

        return null;
    }

    protected void addEffect(FloatingLayerConfig model) {
        editController.addEffect(model);
    }

    protected boolean isEditing() {
        return editController.isEditing();
    }

}
