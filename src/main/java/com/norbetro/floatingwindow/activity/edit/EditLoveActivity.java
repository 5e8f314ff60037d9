package com.norbetro.floatingwindow.activity.edit;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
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
        initEditController(4);

        addAdjustBar(adust_alpha, 1);
        addAdjustBar(adust_speed, 8);
        addAdjustBar(adust_emission, 9);
    }

    private void applyNewEffect() {
        FloatingLayerConfig model = getEditModel();
        model.setType(4001);

        addEffect(model);
    }

    @Override
    public void onIdleAdjust() {
        applyNewEffect();
    }
}
