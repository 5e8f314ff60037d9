/*
 * Masks the screen corners by filling an image view with the configured colour and then clearing a
 * rounded rectangle out of it, so only the four areas outside the curve stay coloured. display
 * computes the radius into the layer's field, which the inner view reads while drawing. A new
 * bitmap is built on each display call.
 */
package com.norbetro.core.display.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.core.display.base.BaseLayer;

public class RoundedCornerLayer extends BaseLayer<RoundedCornerLayer.RoundedCorner> {

    class RoundedCorner extends AppCompatImageView {
        RectF rect = new RectF();


        private Paint paint = new Paint();
        private PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        public RoundedCorner(Context context) {
            super(context);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
        }

        /**
         * Draws onto a fresh ARGB_8888 bitmap the size of the view; the CLEAR transfer mode erases
         * every pixel the rounded rectangle covers, leaving colour only outside its curved
         * corners.
         */
        private void setRoundColor(int color) {
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);

            rect.set(0, 0, getWidth(), getHeight());
            /**
             * 绘制底边对比
             */
            paint.setColor(color);
            canvas.drawRect(rect, paint);
            /**
             * 绘制圆角
             */
            paint.setXfermode(mode);
            paint.setColor(Color.BLACK);
            canvas.drawRoundRect(rect, radius, radius, paint);
            // Removes the transfer mode so later drawing with this shared paint is normal again.
            paint.setXfermode(null);
            setImageBitmap(bitmap);

        }


    }

    private float radius = 0f;
    private int color = Color.TRANSPARENT;

    public RoundedCornerLayer(Context context) {
        super(context, FloatingType.RoundeCorner, MAX_ALPHA_FULL);
        mContentView = new RoundedCorner(context);
    }


    @Override
    public void display(FloatingLayerConfig data) {
        super.display(data);
        // Bitmap.createBitmap rejects a zero width or height, so nothing is drawn until the view
        // has been laid out.
        if (mContentView == null || mContentView.getWidth() == 0 || mContentView.getHeight() == 0) {
            return;
        }
        // Radius scales with a quarter of the full width; for example, width 1080 and percent 0.5
        // give 1080 / 4 * 0.5 = 135.
        radius = getFullWidth() / 4 * data.getRadiusPercent();
        color = data.getColor();
        mContentView.setRoundColor(color);
    }

    @Override
    protected void loadSrc(FloatingLayerConfig data) {

    }
}
