/*
 * Shows a plain full-size view tinted with the configured colour; display lets the base class run
 * first and then repaints the background, so each new config changes the tint.
 */
package com.norbetro.core.display.other;

import android.content.Context;
import android.view.View;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.core.display.base.BaseLayer;

public class ColorLayer extends BaseLayer<View> {
    public ColorLayer(Context context) {
        super(context, FloatingType.ColorMask, MAX_ALPHA_FOREGROUND);
        mContentView = new View(context);
    }

    @Override
    public void display(FloatingLayerConfig data) {
        super.display(data);
        if (mContentView != null) {
            mContentView.setBackgroundColor(data.getColor());
        }
    }

    /**
     * Left empty because a flat tint has no image or file source to load.
     */
    @Override
    protected void loadSrc(FloatingLayerConfig data) {

    }
}
