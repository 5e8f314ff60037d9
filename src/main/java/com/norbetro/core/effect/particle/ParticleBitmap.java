/*
 * A confetti particle drawn from a bitmap that can be swapped at any time. It can optionally be
 * tinted with a solid color filter and can get a random horizontal start velocity. Size, paint and
 * drawing come from overrides of the Confetto hooks. A null bitmap gives a zero-sized particle
 * that draws nothing. The random flag is read inside setInitialVelocityX, so it has to be set
 * before that call.
 */
package com.norbetro.core.effect.particle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.github.jinatonic.confetti.confetto.Confetto;

import java.util.Random;

/**
 * 图片粒子：可更换图片与滤色，可随机x方向速度
 */
public class ParticleBitmap extends Confetto {

    private static final Random RANDOM = new Random();
    private Bitmap bitmap;
    private int filterColor = Color.TRANSPARENT;
    private boolean randomVelocityX;

    public ParticleBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * 透明色表示不滤色
     */
    public void setFilterColor(int filterColor) {
        this.filterColor = filterColor;
    }

    /**
     * 开启后x方向初速度在 [-v, v] 之间随机
     */
    public void setRandomVelocityX(boolean randomVelocityX) {
        this.randomVelocityX = randomVelocityX;
    }

    @Override
    public void setInitialVelocityX(float velocityX) {
        // When the flag is on, the factor nextFloat()*2-1 lies in [-1, 1). For example, velocity
        // 200 with nextFloat 0.25 gives 200 * -0.5 = -100, which is leftward.
        super.setInitialVelocityX(randomVelocityX ? velocityX * (RANDOM.nextFloat() * 2 - 1) : velocityX);
    }

    @Override
    public int getWidth() {
        // A null bitmap reports zero size, which matches drawInternal returning early in that
        // case.
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    protected void configurePaint(Paint paint) {
        super.configurePaint(paint);
        // SRC_ATOP paints the filter color only over the bitmap's existing pixels and keeps its
        // alpha, so the shape is tinted solid. TRANSPARENT sets a null filter, which clears any
        // earlier tint on a reused paint.
        paint.setColorFilter(filterColor == Color.TRANSPARENT ? null
                : new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    protected void drawInternal(Canvas canvas, Matrix matrix, Paint paint, float x, float y,
                                float rotation, float percentageAnimated) {
        if (bitmap == null) return;
        // Both calls pre-concatenate, so a point is rotated about the bitmap's center first, then
        // moved to (x, y), then put through whatever the matrix already held.
        matrix.preTranslate(x, y);
        matrix.preRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
