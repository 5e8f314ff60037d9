/*
 * Background layer that keeps the base frame sizing. It shifts its view to the left of the origin
 * by leftPercent of the screen width. Vertical position and alpha follow the base rules, and it
 * loads no source.
 */
package com.norbetro.core.display.base;

import android.content.Context;
import android.view.View;

import com.norbetro.core.bean.FloatingLayerConfig;

public class BaseBackgroundLayer<T extends View> extends BaseLayer{

    public BaseBackgroundLayer(Context context, int type, float maxAlpha) {
        super(context, type, maxAlpha);
    }


    @Override
    protected void updatePaperFloatViewConfig(FloatingLayerConfig mLayerConfig) {
        mContentView.setX(-(getFullWidth() * mLayerConfig.getLeftPercent()));
        mContentView.setY(getFullHeight() * mLayerConfig.getTopPercent());
        mContentView.setAlpha(mLayerConfig.getAlphaPercent() * mMaxAlpha);
    }

    @Override
    protected void loadSrc(FloatingLayerConfig mLayerConfig) {

    }
}
