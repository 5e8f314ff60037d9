/*
 * An image view whose height is computed on every measure pass from the pixel height of the window
 * manager's default display. The width spec from the parent passes through unchanged.
 */
package com.norbetro.floatingwindow.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 高度固定为屏幕高度的20%
 */

public class IconImageView extends AppCompatImageView {
    /**
     * Kept so that onMeasure can query the display through it.
     */
    private Context context;

    public IconImageView(Context context) {
        super(context);
        this.context=context;
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.EXACTLY;
        // The double product is truncated by the int cast, so a 1920-pixel screen gives 384. Mode
        // EXACTLY discards whatever height the incoming spec or layout XML asked for.
        int specSize = (int) (getScreenHeight(context) * .20);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(specSize, specMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }



}
