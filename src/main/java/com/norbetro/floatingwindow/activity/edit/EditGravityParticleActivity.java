package com.norbetro.floatingwindow.activity.edit;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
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
        applyNewEffect(1);
    }

    void onShowIce() {
        applyNewEffect(2);
    }

    void onShowStrawberry() {
        applyNewEffect(3);
    }

    void onShowCloud() {
        applyNewEffect(4);
    }

    void onSave() {
        saveEffect();
    }

    void onEditClose() {
        closeEffect();
    }

    private void configEditController() {
        initEditController(3);

        addAdjustBar(adust_alpha, 1);
        addAdjustBar(adust_speed, 8);
        addAdjustBar(adust_size, 6);
        addAdjustBar(adust_count, 7);
    }

    private void applyNewEffect(int res) {
        FloatingLayerConfig model = getEditModel();
        model.setType(3001);
        model.setDisplayResource(res);

        addEffect(model);
    }

    @Override
    public void onIdleAdjust() {
        applyNewEffect(1);
    }
}
