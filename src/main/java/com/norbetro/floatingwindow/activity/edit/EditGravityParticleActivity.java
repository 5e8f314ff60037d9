/*
 * Edit screen for a falling-particle effect. Four buttons each pick one particle image from
 * DisplayResource. Each choice writes a GravityParticleImage model with that resource and sends it
 * through the controller. Seek bars for alpha, speed, size and count are registered under their
 * property sub-types. The idle-adjust callback starts the effect with Sakura, and save opens the
 * shared save dialog.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.DisplayResource;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.binder.PropertySeekBarBinder;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditGravityParticleActivity extends BaseEditActivity {

    FWSeekBar adust_alpha;
    FWSeekBar adust_speed;
    FWSeekBar adust_size;
    FWSeekBar adust_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gravity_particle);
        ButterKnife.bind(this);

        configEditController();
    }


    void onShowSakura() {
        applyNewEffect(DisplayResource.Sakura);
    }

    void onShowIce() {
        applyNewEffect(DisplayResource.Ice);
    }

    void onShowStrawberry() {
        applyNewEffect(DisplayResource.Strawberry);
    }

    void onShowCloud() {
        applyNewEffect(DisplayResource.Cloud);
    }

    void onSave() {
        saveEffect();
    }

    void onEditClose() {
        closeEffect();
    }

    /**
     * The controller has to exist before the bars are added; otherwise addAdjustBar does nothing.
     */
    private void configEditController() {
        initEditController(FloatingType.Group_Gravity_Particle);

        addAdjustBar(adust_alpha, PropertySeekBarBinder.PROPERTY_ALPHA);
        addAdjustBar(adust_speed, PropertySeekBarBinder.PROPERTY_SPEED);
        addAdjustBar(adust_size, PropertySeekBarBinder.PROPERTY_SIZE);
        addAdjustBar(adust_count, PropertySeekBarBinder.PROPERTY_COUNT);
    }

    /**
     * Only the type and the resource are set here; the model's other fields stay as they are.
     */
    private void applyNewEffect(int res) {
        FloatingLayerConfig model = getEditModel();
        model.setType(FloatingType.GravityParticleImage);
        model.setDisplayResource(res);

        addEffect(model);
    }

    @Override
    public void onIdleAdjust() {
        // Ignores any earlier pick and sets Sakura.
        applyNewEffect(DisplayResource.Sakura);
    }
}
