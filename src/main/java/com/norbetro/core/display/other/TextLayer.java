/*
 * Shows the configured text in the configured colour at a size scaled between two dimension
 * resources. Padding and font padding are removed and gravity is top, so the glyphs start at the
 * view's top edge.
 */
package com.norbetro.core.display.other;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;

import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.core.display.base.BaseLayer;

public class TextLayer extends BaseLayer<AppCompatTextView> {

    private final float minTextSize;
    private final float maxTextSize;

    public TextLayer(Context context) {
        super(context, FloatingType.Text, MAX_ALPHA_FULL);
        mContentView = new AppCompatTextView(context);
        mContentView.setPadding(0, 0, 0, 0);
        mContentView.setIncludeFontPadding(false);
        mContentView.setGravity(Gravity.TOP);
        // getDimension returns pixels, which is why display sets the size in COMPLEX_UNIT_PX.
        minTextSize = context.getResources().getDimension(R.dimen.text_min_size);
        maxTextSize = context.getResources().getDimension(R.dimen.text_max_size);
    }

    @Override
    public void display(FloatingLayerConfig data) {
        super.display(data);
        if (mContentView != null && data != null) {
            mContentView.setText(data.getText());
            // Size grows with the square of the percent, so low settings change it slowly: with
            // 10px and 50px bounds, percent 0.5 gives 10 + 40 * 0.25 = 20px.
            float size = minTextSize + (maxTextSize - minTextSize) * data.getSizePercent() * data.getSizePercent();
            mContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mContentView.setTextColor(data.getColor());
        }
    }

    @Override
    protected void loadSrc(FloatingLayerConfig data) {

    }
}
