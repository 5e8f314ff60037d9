package com.norbetro.floatingwindow.activity.edit;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditVerticalTraverseActivity extends BaseEditActivity {

    FWSeekBar adust_alpha;
    FWSeekBar adust_horizontal;
    FWSeekBar adust_vertical;
    FWSeekBar adust_size;
    FWSeekBar adust_speed;
    FWSeekBar adust_height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_vertical_traverse);
        ButterKnife.bind(this);

        configEditController();
    }

    void onShowFruit() {
        applyNewEffect(1);
    }

    void onShowStar() {
        applyNewEffect(2);
    }

    void onShowChrismas() {
        applyNewEffect(3);
    }

    void onShowGirl() {
        applyNewEffect(4);
    }

    void onSave() {
        saveEffect();
    }

    void onEditClose() {
        closeEffect();
    }

    private void configEditController() {
        initEditController(5);

        addAdjustBar(adust_alpha, 1);
        addAdjustBar(adust_horizontal, 2);
        addAdjustBar(adust_vertical, 3);
        addAdjustBar(adust_size, 6);
        addAdjustBar(adust_speed, 8);
        addAdjustBar(adust_height, 5);
    }

    private void applyNewEffect(int res) {
        FloatingLayerConfig model = getEditModel();
        model.setType(5001);
        model.setDisplayResource(res);

        addEffect(model);
    }

    @Override
    public void onIdleAdjust() {
        applyNewEffect(1);
    }
}
