/*
 * Confetti source that keeps each image inside the x0..x1 span and starts it one item height above
 * its sampled y. The first initCount particles get a start y anywhere down to maxY instead. yCount
 * counts calls to getInitialY for the life of the source, so only that first batch is spread out.
 */
package com.norbetro.core.effect.particle;

import com.github.jinatonic.confetti.ConfettiSource;

/**
 * Description: x方向以图片为单位，不超出边界
 */

public class ParticleSource extends ConfettiSource {

    private int itemWidth = 0;
    private int itemHeight = 0;
    private int initCount = 0;
    private int maxY;
    /**
     * Counts getInitialY calls up to initCount and stops growing after that.
     */
    private long yCount = 0;

    public ParticleSource(int x, int y) {
        super(x, y);
    }

    public ParticleSource(int x0, int y0, int x1, int y1) {
        super(x0, y0, x1, y1);
    }

    @Override
    protected float getInitialX(float random) {
        // Example: x0 0, x1 1080, itemWidth 100 gives starts from 0 up to 980, so the right edge
        // never passes 1080.
        return x0 + (x1 - itemWidth - x0) * random;
    }

    @Override
    protected float getInitialY(float random) {
        if (yCount < initCount) {
            yCount++;
            // Example: y0 0, maxY 1920, itemHeight 50 gives starts from -50 up to 1870.
            return y0 + (maxY - y0) * random - itemHeight;
        } else {
            // When y0 equals y1, as in the gravity layer, every later particle starts at y0 −
            // itemHeight, just above the view.
            return y0 + (y1 - y0) * random - itemHeight;
        }
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getInitCount() {
        return initCount;
    }

    public void setInitCount(int initCount) {
        this.initCount = initCount;
    }

    public int getMaxY() {
        return maxY;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }
}
