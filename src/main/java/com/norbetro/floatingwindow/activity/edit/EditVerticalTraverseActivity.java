/*
 * Edits the vertical-traverse layer group with six bars for alpha, position, size, speed and
 * height. Four show methods each apply the layer with one DisplayResource picture, and an idle
 * adjustment applies it with Fruit. Every apply sets the VerticalTraverse type on the edit model
 * and adds it as the effect, and save and close are passed to the base class.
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
        applyNewEffect(DisplayResource.Fruit);
    }

    void onShowStar() {
        applyNewEffect(DisplayResource.Star);
    }

    void onShowChrismas() {
        applyNewEffect(DisplayResource.Chrismas);
    }

    void onShowGirl() {
        applyNewEffect(DisplayResource.Girl);
    }

    void onSave() {
        saveEffect();
    }

    void onEditClose() {
        closeEffect();
    }

    /**
     * Binds each bar to one property of the Group_VerticalTraverse controller; the horizontal and
     * vertical bars map to LEFT and TOP.
     */
    private void configEditController() {
        initEditController(FloatingType.Group_VerticalTraverse);

        addAdjustBar(adust_alpha, PropertySeekBarBinder.PROPERTY_ALPHA);
        addAdjustBar(adust_horizontal, PropertySeekBarBinder.PROPERTY_LEFT);
        addAdjustBar(adust_vertical, PropertySeekBarBinder.PROPERTY_TOP);
        addAdjustBar(adust_size, PropertySeekBarBinder.PROPERTY_SIZE);
        addAdjustBar(adust_speed, PropertySeekBarBinder.PROPERTY_SPEED);
        addAdjustBar(adust_height, PropertySeekBarBinder.PROPERTY_HEIGHT);
    }

    /**
     * res is a DisplayResource constant chosen by the caller and written to the model together
     * with the type before addEffect.
     */
    private void applyNewEffect(int res) {
        FloatingLayerConfig model = getEditModel();
        model.setType(FloatingType.VerticalTraverse);
        model.setDisplayResource(res);

        addEffect(model);
    }

    @Override
    public void onIdleAdjust() {
        applyNewEffect(DisplayResource.Fruit);
    }
}
