/*
 * Hosts a color wheel with saturation/value, opacity and saturation bars, and reports the chosen
 * color on confirm. A color set before the dialog is created is kept in initColor and applied in
 * onCreate; once the views are bound, setColor applies it to the wheel directly. Confirming passes
 * the wheel's current color to the listener, if one is set, and then dismisses.
 */
package com.norbetro.floatingwindow.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.dialog.base.TransparentBGDialog;
import com.norbetro.floatingwindow.util.DialogUtil;

public class ColorPickDialog extends TransparentBGDialog {

    /**
     * Filled by ButterKnife.bind in onCreate, so these stay null until the dialog is created.
     */
    ColorPicker picker;
    SVBar svBar;
    OpacityBar opacityBar;
    SaturationBar saturationBar;

    int initColor;

    DialogUtil.OnColorSelectListener selectorListener;

    public ColorPickDialog(Context context) {
        super(context);
    }

    public void setColor(int color){
        // saturationBar stays null until onCreate binds the views, so it tells whether the wheel
        // exists yet.
        if (saturationBar == null)  {
            initColor = color;
        }else{
            picker.setColor(color);
        }
    }

    public void setSelectorListener(DialogUtil.OnColorSelectListener selectorListener) {
        this.selectorListener = selectorListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_color_picker);
        ButterKnife.bind(this);
        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);
        picker.addSaturationBar(saturationBar);
        picker.getColor();
        picker.setOldCenterColor(Color.BLACK);
        picker.setShowOldCenterColor(false);
        // Applies the color stored by an earlier setColor call; if none was made, the field's
        // default value is used.
        picker.setColor(initColor);
    }

    void onConfirm(){
        if (selectorListener != null){
            selectorListener.onPickColor(picker.getColor());
        }
        // Dismisses whether or not a listener was set.
        dismiss();
    }
}
