/*
 * Edits the rounded-corner layer group with alpha and radius bars bound to the edit controller.
 * Each idle adjustment takes the current edit model, sets the RoundeCorner type and a black color,
 * and adds it as the effect; save and close are passed to the base class.
 */
package com.norbetro.floatingwindow.activity.edit;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseEditActivity;
import com.norbetro.floatingwindow.binder.PropertySeekBarBinder;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditRoundedCornerActivity extends BaseEditActivity {

    FWSeekBar adust_alpha;
    FWSeekBar adust_radius;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_rounded_corner);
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
        initEditController(FloatingType.Group_RoundedCorner);

        addAdjustBar(adust_alpha, PropertySeekBarBinder.PROPERTY_ALPHA);
        addAdjustBar(adust_radius, PropertySeekBarBinder.PROPERTY_RADIUS);
    }

    /**
     * Type and color are written again on every call before addEffect, so no re-applied layer
     * falls back to the model's own color.
     */
    private void applyNewEffect() {
        FloatingLayerConfig model = getEditModel();
        model.setType(FloatingType.RoundeCorner);
        // 默认配置的颜色是透明的，圆角用黑色遮住屏幕四角
        model.setColor(Color.BLACK);

        addEffect(model);
    }

    @Override
    public void onIdleAdjust() {
        applyNewEffect();
    }
}
