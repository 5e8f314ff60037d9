/*
 * Edits the love-particle layer group: configEditController starts the shared edit controller for
 * that group and ties the alpha, speed and emission-rate bars to their properties. Each idle
 * adjustment takes the edit model, sets the ParticleLove type and adds it as the effect, while
 * saving and closing are passed to the base class.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.binder.PropertySeekBarBinder;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditLoveActivity extends BaseEditActivity {

    FWSeekBar adust_alpha;
    FWSeekBar adust_speed;
    FWSeekBar adust_emission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_love);
        ButterKnife.bind(this);

        configEditController();
    }

    void onSave() {
        saveEffect();
    }

    void onEditClose() {
        closeEffect();
    }

    private void configEditController() {
        initEditController(FloatingType.Group_Love);

        addAdjustBar(adust_alpha, PropertySeekBarBinder.PROPERTY_ALPHA);
        addAdjustBar(adust_speed, PropertySeekBarBinder.PROPERTY_SPEED);
        addAdjustBar(adust_emission, PropertySeekBarBinder.PROPERTY_EMISSION_RATE);
    }

    /**
     * The type is written on every call, so each adjustment re-applies the layer as ParticleLove
     * whatever type the model held.
     */
    private void applyNewEffect() {
        FloatingLayerConfig model = getEditModel();
        model.setType(FloatingType.ParticleLove);

        addEffect(model);
    }

    @Override
    public void onIdleAdjust() {
        applyNewEffect();
    }
}
