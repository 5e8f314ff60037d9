/*
 * Connects one FWSeekBar to one percent-valued property of a FloatingLayerConfig in both
 * directions. The constructor registers the binder as the bar's change listener; bind stores the
 * model and pushes its current value onto the bar as 0–100 progress. Each later progress change is
 * divided by 100, written back into the model, and then reported to the optional
 * PropertyChangeListener with the binder itself, so the callback can read getProperty. Emission
 * rate and animation time are stored inverted as 1 minus the bar value, and animation time writes
 * the same speed percent that PROPERTY_SPEED uses.
 */
package com.norbetro.floatingwindow.binder;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.widget.FWSeekBar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @功能描述：配置项与SeekBar的双向绑定
 */
public class PropertySeekBarBinder implements FWSeekBar.FWSeekBarChangeListener {
    /**
     * Source-only marker with no value list, so the compiler does not restrict which ints are
     * passed where it appears.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Property {}
    /**
     * Codes run consecutively from ALPHA = 1 to ANIMATION_TIME = 11; an int outside these matches
     * no case, so adjustProperty changes nothing and asignSeekBar sets progress 0.
     */
    public static final int PROPERTY_ALPHA = 1;
    public static final int PROPERTY_LEFT = PROPERTY_ALPHA+1;
    public static final int PROPERTY_TOP = PROPERTY_LEFT+1;
    public static final int PROPERTY_WIDTH = PROPERTY_TOP+1;
    public static final int PROPERTY_HEIGHT = PROPERTY_WIDTH+1;

    public static final int PROPERTY_SIZE = PROPERTY_HEIGHT+1;
    public static final int PROPERTY_COUNT = PROPERTY_SIZE+1;
    public static final int PROPERTY_SPEED = PROPERTY_COUNT+1;
    public static final int PROPERTY_EMISSION_RATE = PROPERTY_SPEED+1;
    public static final int PROPERTY_RADIUS = PROPERTY_EMISSION_RATE+1;
    public static final int PROPERTY_ANIMATION_TIME =  PROPERTY_RADIUS+1;

    @Property
    private int property;
    private FWSeekBar seekBar;
    private FloatingLayerConfig model;
    private PropertyChangeListener propertyChangeListener;
    /**
     * Replaces whatever change listener the bar had; until bind is called, progress changes still
     * notify the listener but leave no model to update.
     */
    public PropertySeekBarBinder(FWSeekBar bar,@Property int property) {
        this.seekBar = bar;
        this.property = property;
        this.seekBar.setChangeListener(this);
    }

    /**
     * Can be called again with another config to retarget the bar; it immediately copies that
     * config's value onto the bar.
     */
    public void bind(FloatingLayerConfig model) {
        this.model = model;
        asignSeekBar();
    }

    public int getProperty() {
        return property;
    }

    @Override
    public void onProgressChanged(FWSeekBar seekbar, int progress, boolean fromUser) {
        // Reads the bar's current progress rather than the progress argument and ignores fromUser,
        // so programmatic changes are written back too; progress 37 becomes 0.37f.
        adjustProperty(seekbar.getProgress()/100.0f);
        if(propertyChangeListener!=null){
            propertyChangeListener.onPropertyChange(this);
        }
    }

    /**
     * With no model bound this returns without changes, but onProgressChanged still notifies the
     * listener.
     */
    private void adjustProperty(float percent) {
        if(model==null)
            return;
        switch (property){
            case PROPERTY_ALPHA:
                model.setAlphaPercent(percent);
                break;
            case PROPERTY_LEFT:
                model.setLeftPercent(percent);
                break;
            case PROPERTY_TOP:
                model.setTopPercent(percent);
                break;
            case PROPERTY_WIDTH:
                model.setWidthPercent(percent);
                break;
            case PROPERTY_HEIGHT:
                model.setHeightPercent(percent);
                break;
            case PROPERTY_SIZE:
                model.setSizePercent(percent);
                break;
            case PROPERTY_COUNT:
                model.setCountPercent(percent);
                break;
            case PROPERTY_SPEED:
                model.setSpeedPercent(percent);
                break;
            case PROPERTY_EMISSION_RATE:
                // Inverted: a bar at 30 stores an emission rate percent of 0.7.
                model.setEmissionRatePercent(1-percent);
                break;
            case PROPERTY_RADIUS:
                model.setRadiusPercent(percent);
                break;
            case PROPERTY_ANIMATION_TIME:
                // Shares the speed percent, inverted: a bar at 80 stores speed 0.2, so this binder
                // and a PROPERTY_SPEED binder on the same config edit one value.
                model.setSpeedPercent(1-percent);
                break;
        }
    }

    /**
     * Applies the same inversions as adjustProperty so values round-trip: a speed of 0.2 shows as
     * 80 on an ANIMATION_TIME bar.
     */
    private void asignSeekBar(){
        if(model==null || seekBar==null)
            return;
        float percent= 0;
        switch (property){
            case PROPERTY_ALPHA:
                percent = model.getAlphaPercent();
                break;
            case PROPERTY_LEFT:
                percent = model.getLeftPercent();
                break;
            case PROPERTY_TOP:
                percent = model.getTopPercent();
                break;
            case PROPERTY_WIDTH:
                percent = model.getWidthPercent();
                break;
            case PROPERTY_HEIGHT:
                percent = model.getHeightPercent();
                break;
            case PROPERTY_SIZE:
                percent = model.getSizePercent();
                break;
            case PROPERTY_COUNT:
                percent = model.getCountPercent();
                break;
            case PROPERTY_SPEED:
                percent = model.getSpeedPercent();
                break;
            case PROPERTY_EMISSION_RATE:
                percent = 1-model.getEmissionRatePercent();
                break;
            case PROPERTY_RADIUS:
                percent = model.getRadiusPercent();
                break;
            case PROPERTY_ANIMATION_TIME:
                percent =  1-model.getSpeedPercent();
                break;
        }
        // The int cast truncates, so 0.379 becomes 37, and model values outside 0..1 give progress
        // outside 0..100.
        seekBar.setProgress((int) (percent*100));
    }

    public void setPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        this.propertyChangeListener = propertyChangeListener;
    }

    /**
     * Receives the binder rather than the new value; the value is read from the bound config,
     * using getProperty to tell binders apart.
     */
    public interface PropertyChangeListener{
        void onPropertyChange(PropertySeekBarBinder binder);
    }
}
