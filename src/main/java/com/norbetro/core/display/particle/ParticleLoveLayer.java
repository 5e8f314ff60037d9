/*
 * Runs an endless effect of heart images that rise from the bottom left edge with a randomized,
 * decelerating sideways drift and fade out. loadSrc decodes the heart drawable at its own size.
 * generateInfinite starts a manager with one initial particle and the inherited emissionRate.
 * generateConfetto and onConfettoExit both pass particles through randomStyle, which resets them
 * to that bitmap with a transparent filter. The other listener callbacks do nothing.
 */
package com.norbetro.core.display.particle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.CircleConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.core.constant.FloatingType;
import com.norbetro.core.display.base.BaseParticleLayer;
import com.norbetro.core.effect.particle.ParticleBitmap;

import java.util.List;
import java.util.Random;

/**
 * 爱心类型
 * x轴会进行一定抖动
 */

public class ParticleLoveLayer extends BaseParticleLayer
        implements ConfettoGenerator, ConfettiManager.ConfettiAnimationListener {

    private Bitmap mBitmap;
    private Random random = new Random();
    private Point mSize = new Point();


    public ParticleLoveLayer(Context context) {
        super(context, FloatingType.ParticleLove);
        Resources resources = context.getResources();
        // getDimension returns pixels for the current density, and the cast drops any fraction.
        mSize.x = (int) resources.getDimension(R.dimen.particle_love_size);
        // The size is square, so the height copies the width.
        mSize.y = mSize.x;

    }


    @Override
    protected void loadSrc(FloatingLayerConfig floatingLayerConfig) {
        if (floatingLayerConfig == null) {
            return;
        }
        // Decoded unscaled, so the heart is drawn at the drawable's native pixel size.
        mBitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.drawable.love);
        this.lastTime = floatingLayerConfig.getSrcTime();
    }

    @Override
    protected ConfettiManager generateInfinite(FloatingLayerConfig floatingLayerConfig) {
        // Starts with a single particle and keeps emitting at the inherited emissionRate with no
        // time limit.
        return getConfettiManager(floatingLayerConfig)
                .setNumInitialCount(1)
                .setEmissionDuration(Long.MAX_VALUE)
                .setEmissionRate(emissionRate)
                .animate();
    }

    @Override
    public int getFullHeight(){
        // The laid-out view height is preferred so the emission point sits on the real bottom
        // edge; before layout the height is 0 and the base value is used.
        if (mContentView!=null && mContentView.getHeight()>0){
            return mContentView.getHeight();
        }
        return super.getFullHeight();
    }

    /**
     * Speeds are double the base values. speedXRange is 40dp in pixels scaled by speedY /
     * DefaultMaxVelocity, capped at 1. Example: if speedY is half of DefaultMaxVelocity, the range
     * is 0.5 × 20dp × 2 = 20dp. When velocityY is 0 the ratio is 0, which removes the x spread and
     * the x acceleration.
     */
    private ConfettiManager getConfettiManager(FloatingLayerConfig floatingLayerConfig) {
        //从底部发射
        ConfettiSource source = new ConfettiSource(0, getFullHeight());
        //x方向的速度
        float speedX = velocityX * 2;
        //y方向的速度
        float speedY = velocityY * 2;
        //x速度随机范围
        float speedXRange = (Math.min(speedY / DefaultMaxVelocity, 1)) * (SizeUtils.dp2px(20)) * 2;
        // Both x-acceleration arguments are negative multiples of ratio × range: with ratio 0.5
        // and range R they are -0.25R and -R. The y velocity is negated so particles travel upward
        // from the bottom source.
        return new ConfettiManager(Utils.getApp(), this, source, mContentView)
                .enableFadeOut(com.github.jinatonic.confetti.Utils.getDefaultAlphaInterpolator())
                //1.x方向随机
                .setVelocityX(speedX, speedXRange)
                //2.x方向变化加速度
                .setAccelerationX(-(Math.min(speedY / DefaultMaxVelocity, 1)) * speedXRange * 2 / 4, -(Math.min(speedY / DefaultMaxVelocity, 1)) * speedXRange * 2)
                //3.y方向设置速度
                .setVelocityY(-speedY)
                .setConfettiAnimationListener(this);
    }


    @Override
    public Confetto generateConfetto(Random random) {
        if (mBitmap == null) {
            // Fallback particle when the heart bitmap is missing: a white circle of radius 10.
            return new CircleConfetto(Color.WHITE, 10);
        }
        ParticleBitmap bitmap = new ParticleBitmap(mBitmap);
        // New particles get the same style reset that recycled ones get on exit.
        return randomStyle(bitmap);

    }

    @Override
    public void onConfettoEnter(Confetto confetto) {

    }

    @Override
    public void onConfettoExit(Confetto confetto) {
        // Only ParticleBitmap particles are restyled, so fallback circles pass through untouched.
        if (confetto instanceof ParticleBitmap) {
            randomStyle((ParticleBitmap) confetto);
        }
    }

    @Override
    public void onAnimationStart(ConfettiManager confettiManager) {

    }

    @Override
    public void onAnimationEnd(ConfettiManager confettiManager) {

    }

    /**
     * 重置粒子的图片与滤色
     */
    private Confetto randomStyle(ParticleBitmap confetto) {
        // A null argument is returned unchanged.
        if (confetto != null) {
            confetto.setBitmap(mBitmap);
            // A transparent filter color clears any tint left on the particle.
            confetto.setFilterColor(Color.TRANSPARENT);
        }
        return confetto;

    }

    private Bitmap randomBitmap(List<Bitmap> bitmaps) {
        if (bitmaps == null || bitmaps.isEmpty()) {
            return null;
        }
        return bitmaps.get(Math.abs(random.nextInt()) % bitmaps.size());
    }

    private int randomColor() {
        int index = Math.abs(random.nextInt()) % 10;
        final int[] confettoColors = new int[]{
                0xffff633a,
                0xff4a90e2,
                0xff96cc5b,
                0xff50e3c2,
                0xffff7384,
                0xff7083ff,
                0xffff8e2c,
                0xfffff469,
                0xffff7df1,
                0xffff5667
        };
        return confettoColors[index];
    }




}
