/*
 * Edit screen for a solid color overlay. The color button opens a picker that starts at the last
 * chosen color. Both a pick and the idle-adjust callback write a ColorMask model with that color
 * and send it through addEffect. The alpha seek bar is registered with the controller under the
 * alpha sub-type.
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
import com.norbetro.floatingwindow.util.DialogUtil;
import com.norbetro.floatingwindow.widget.FWSeekBar;

public class EditColorMaskActivity extends BaseEditActivity {

    FWSeekBar adust_alpha;

    /**
     * Green until the user picks a color; also the color the picker starts from.
     */
    private int color = Color.GREEN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_color_mask);
        ButterKnife.bind(this);

        configEditController();
    }

    void onSelectColor() {
        DialogUtil.pickColor(this, color, new DialogUtil.OnColorSelectListener() {
            @Override
            public void onPickColor(int color) {
                applyNewEffect(color);
            }
        });
    }


    void onEditClose() {
        closeEffect();
    }

    private void configEditController() {
        initEditController(FloatingType.Group_ColorMask);

        addAdjustBar(adust_alpha, PropertySeekBarBinder.PROPERTY_ALPHA);
    }

    @Override
    public void onIdleAdjust() {
        // Reapplies the last color, so an idle adjust shows green if nothing has been picked yet.
        applyNewEffect(color);
    }

    private void applyNewEffect(int color) {
        this.color = color;

        FloatingLayerConfig model = getEditModel();
        model.setType(FloatingType.ColorMask);
        model.setColor(color);

        addEffect(model);
    }
}
