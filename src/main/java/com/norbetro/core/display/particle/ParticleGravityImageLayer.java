/*
 * Runs an endless falling-image particle effect across the full width of the view. loadSrc picks a
 * drawable from the configured display resource and scales it by the size percent into mBitmap and
 * mSize. getConfettiManager passes that size to a ParticleSource along the top edge.
 * generateInfinite starts the manager with itemCount initial particles and a rate derived from
 * fall speed and height, and generateConfetto wraps mBitmap for each particle. loadSrc therefore
 * has to run first, or every particle falls back to a white circle.
 */
package com.norbetro.core.display.particle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.Utils;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.CircleConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.DisplayResource;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.core.display.base.BaseParticleLayer;
import com.norbetro.core.effect.particle.ParticleBitmap;
import com.norbetro.core.effect.particle.ParticleSource;

import java.util.Random;

/**
 * 粒子图片
 * 重力版
 *
 */

public class ParticleGravityImageLayer extends BaseParticleLayer
        implements ConfettoGenerator {
    /**
     * Scaled image shared by every particle; it stays null until loadSrc finds a drawable whose
     * bounds are both nonzero.
     */
    private Bitmap mBitmap;
    /**
     * Scaled width at index 0 and height at index 1, in pixels; both stay 0 until loadSrc
     * succeeds, which gives the source a zero item size.
     */
    private int[] mSize = new int[2];


    public ParticleGravityImageLayer(Context context) {
        super(context, FloatingType.GravityParticleImage);
    }


    @Override
    protected void loadSrc(FloatingLayerConfig floatingLayerConfig) {
        if (floatingLayerConfig == null) {
            return;
        }
        int resId = getResId(floatingLayerConfig.getDisplayResource());
        //先获取图片大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the size
        // is known before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(Utils.getApp().getResources(), resId, options);

        // If either bound is 0 the decode failed, and mBitmap, mSize and lastTime keep whatever
        // values they had before.
        if (options.outWidth!=0&&options.outHeight!=0){
            // Example: a 200x100 drawable with size percent 0.5 gives mSize 100x50; the int cast
            // truncates any fraction.
            mSize[0] = (int) (options.outWidth * floatingLayerConfig.getSizePercent());
            mSize[1] = (int) (options.outHeight * floatingLayerConfig.getSizePercent());
            this.lastTime = floatingLayerConfig.getSrcTime();
            Bitmap bitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), resId);
            mBitmap = ImageUtils.scale(bitmap,mSize[0],mSize[1]);
        }
    }


    @Override
    protected ConfettiManager generateInfinite(FloatingLayerConfig floatingLayerConfig) {
        // Emission never ends on its own because the duration is Long.MAX_VALUE, and the initial
        // burst is itemCount particles.
        return getConfettiManager(floatingLayerConfig)
                .setNumInitialCount(itemCount)
                .setEmissionDuration(Long.MAX_VALUE)
                .setEmissionRate(calEmissionRate())
                .animate();
    }


    private ConfettiManager getConfettiManager(FloatingLayerConfig floatingLayerConfig) {
        //重点参数是source的x1
        ParticleSource source = new ParticleSource(0, 0, getFullWidth(), 0);
        // With the item size set, the source keeps each image inside the right edge and starts it
        // one image height above its sampled y.
        source.setItemWidth(mSize[0]);
        source.setItemHeight(mSize[1]);
        // The first itemCount particles start anywhere down to maxY instead of on the top line, so
        // the screen is filled from the start.
        source.setInitCount(itemCount);
        source.setMaxY(getFullHeight());
        // This layer is the confetto generator, and particles are drawn into mContentView.
        return new ConfettiManager(Utils.getApp(), this, source, mContentView)
                .setVelocityX(0f, velocityX)
                .setVelocityY(velocityY);
    }

    @Override
    public Confetto generateConfetto(Random random) {
        if (mBitmap == null) {
            // Fallback particle when no image is loaded: a white circle of radius 10.
            return new CircleConfetto(Color.WHITE, 10);
        }
        // Every particle wraps the same mBitmap instance.
        ParticleBitmap bitmap = new ParticleBitmap(mBitmap);
        bitmap.setRandomVelocityX(true);
        return bitmap;
    }


    /**
     * 按下落速度与高度计算发射速率
     */
    private float calEmissionRate() {
        // A particle needs fullHeight / velocityY to cross the screen, so emitting itemCount
        // particles in that span keeps about itemCount of them in flight.
        return (velocityY /getFullHeight() ) * itemCount;
    }

    private int getResId(int displayResource){
        // Any display resource not matched below gets the same drawable as Sakura.
        switch (displayResource){
            case DisplayResource.Sakura:
                return R.drawable.particle_sakura;
            case DisplayResource.Ice:
                return R.drawable.particle_ice;
            case DisplayResource.Strawberry:
                return R.drawable.particle_strawberry;
            case DisplayResource.Cloud:
                return R.drawable.particle_cloud;
                default:
                    return R.drawable.particle_sakura;
        }
    }
}
