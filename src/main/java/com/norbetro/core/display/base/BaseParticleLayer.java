/*
 * Particle layer that turns the config's percentages into emitter settings. It keeps the
 * ConfettiManager instances built by the subclass's generateInfinite() in a list. They are
 * terminated on dismiss, pause or redisplay, and rebuilt from the stored config on resume.
 */
package com.norbetro.core.display.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.github.jinatonic.confetti.ConfettiManager;
import com.norbetro.core.R;
import com.norbetro.core.bean.FloatingLayerConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseParticleLayer extends BaseLayer<FrameLayout> {

    /**
     * Holds at most one manager, because the list is emptied before each new one is added.
     */
    private final List<ConfettiManager> activeConfettiManagers = new ArrayList<>();
    protected int itemCount;
    protected float emissionRate;
    protected float velocityX;
    protected float velocityY;
    protected  float DefaultMaxItemCount= 100;
    protected float DefaultMaxEmissionRate = 4.2f;
    protected float DefaultMaxVelocity;
    protected float DefaultMinVelocity;

    public BaseParticleLayer(Context context, int viewType) {
        super(context, viewType, MAX_ALPHA_FULL);
        mContentView = new FrameLayout(context);
        DefaultMaxVelocity = context.getResources().getDimension(R.dimen.particle_max_velocity);
        DefaultMinVelocity = context.getResources().getDimension(R.dimen.particle_min_velocity);
    }



    @Override
    public void display(FloatingLayerConfig mLayerConfig) {
        super.display(mLayerConfig);
        // updateConfig() runs before updateEffect() so generateInfinite() reads the fresh item
        // count, rate and velocities.
        updateConfig(mLayerConfig);
        updateEffect(mLayerConfig);
    }

    @Override
    public void dismiss() {
        removeEffect();
        super.dismiss();
    }

    private void updateEffect(FloatingLayerConfig mLayerConfig){
        if (mContentView == null ||mLayerConfig == null){
            return;
        }
        removeEffect();
        ConfettiManager confettiManager = generateInfinite(mLayerConfig);
        if (confettiManager != null){
            activeConfettiManagers.add(confettiManager);
        }
    }

    protected void updateConfig(FloatingLayerConfig mLayerConfig){
        if(mLayerConfig==null) return;;
        // Speed grows with the square of speedPercent: 0.5 gives the minimum plus a quarter of the
        // maximum velocity. velocityX scales this by the screen's width-to-height ratio.
        velocityY = DefaultMinVelocity + DefaultMaxVelocity * mLayerConfig.getSpeedPercent() * mLayerConfig.getSpeedPercent();
        velocityX  = velocityY/getFullHeight() * getFullWidth();
        // A countPercent of 0.5 gives (int)(1 + 50) = 51 items, and 0 gives 1.
        itemCount = (int) (1+ DefaultMaxItemCount * mLayerConfig.getCountPercent());
        // The rate also grows quadratically from 0.02: an emissionRatePercent of 1 gives 4.22.
        emissionRate = 0.02f + DefaultMaxEmissionRate * mLayerConfig.getEmissionRatePercent() * mLayerConfig.getEmissionRatePercent();
    }

    private void removeEffect(){
        final Iterator<ConfettiManager> iterator = activeConfettiManagers.iterator();
        while (iterator.hasNext()) {
            iterator.next().terminate();
        }
        activeConfettiManagers.clear();
    }

    @Override
    public void pause() {
        super.pause();
        // Pausing terminates the running effects rather than freezing them, and resume() builds
        // new ones from mConfig.
        removeEffect();
    }

    @Override
    public void resume() {
        super.resume();
        if (mContentView != null && mConfig != null){
            updateEffect(mConfig);
        }
    }

    protected abstract ConfettiManager generateInfinite(FloatingLayerConfig mLayerConfig);
}
