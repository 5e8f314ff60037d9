/*
 * Mutable settings record for one floating layer. The controller keys its layers by getType() and
 * hands the whole object to a layer's display method, so each layer reads only the fields it
 * needs. The percent fields for size, alpha, width and height start at 1 and wrapContent starts
 * false; every other field starts at zero or null until a setter runs.
 */
package com.norbetro.core.bean;

public class FloatingLayerConfig {
    /**
     * Stored and returned as given; nothing in this class reads it.
     */
    private long id;
    /**
     * @see com.norbetro.core.constant.FloatingType.Type
     */
    private int  type;
    private String name;
    private String text;
    /**
     * wrap_content ? wrap_content : match_parent
     */
    private boolean wrapContent = false;
    /**
     * 尺寸缩放因子
     */
    private float sizePercent = 1;
    private float alphaPercent = 1;
    private long clockTargetTime;
    /**
     * Declared as a plain int without the ClockConstant.Accuracy annotation, so lint does not
     * check the values passed to setClockAccuracy.
     */
    private int clockAccuracy;
    private long srcTime;
    private String srcPath;
    /**
     * DisplayResource reuses the values 1 to 4 across its two groups; for example Sakura and Fruit
     * are both 1. The number alone is therefore ambiguous and must be read together with type.
     */
    private int displayResource;
    private float countPercent;
    private float speedPercent;
    private float emissionRatePercent;
    private int backgroundColor;
    private int color;
    private float radiusPercent;

    /**
     * leftPercent and topPercent start at 0, unlike widthPercent and heightPercent, which start at
     * 1.
     */
    private float leftPercent;
    private float topPercent;
    /**
     * 宽度
     */
    private float widthPercent = 1;
    private float heightPercent = 1;

    /**
     * Every setter stores its argument unchanged, with no range, null or sign checks, so a caller
     * can set percent values below 0 or above 1.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getAlphaPercent() {
        return alphaPercent;
    }

    public void setAlphaPercent(float alphaPercent) {
        this.alphaPercent = alphaPercent;
    }

    public float getLeftPercent() {
        return leftPercent;
    }

    public void setLeftPercent(float leftPercent) {
        this.leftPercent = leftPercent;
    }

    public float getTopPercent() {
        return topPercent;
    }

    public void setTopPercent(float topPercent) {
        this.topPercent = topPercent;
    }

    public float getWidthPercent() {
        return widthPercent;
    }

    public void setWidthPercent(float widthPercent) {
        this.widthPercent = widthPercent;
    }

    public float getHeightPercent() {
        return heightPercent;
    }

    public void setHeightPercent(float heightPercent) {
        this.heightPercent = heightPercent;
    }

    public boolean isWrapContent() {
        return wrapContent;
    }

    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
    }

    public float getSizePercent() {
        return sizePercent;
    }

    public void setSizePercent(float sizePercent) {
        this.sizePercent = sizePercent;
    }

    public float getCountPercent() {
        return countPercent;
    }

    public void setCountPercent(float countPercent) {
        this.countPercent = countPercent;
    }

    public float getSpeedPercent() {
        return speedPercent;
    }

    public void setSpeedPercent(float speedPercent) {
        this.speedPercent = speedPercent;
    }

    public float getEmissionRatePercent() {
        return emissionRatePercent;
    }

    public void setEmissionRatePercent(float emissionRatePercent) {
        this.emissionRatePercent = emissionRatePercent;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public long getClockTargetTime() {
        return clockTargetTime;
    }

    public void setClockTargetTime(long clockTargetTime) {
        this.clockTargetTime = clockTargetTime;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getRadiusPercent() {
        return radiusPercent;
    }

    public void setRadiusPercent(float radiusPercent) {
        this.radiusPercent = radiusPercent;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getClockAccuracy() {
        return clockAccuracy;
    }

    public void setClockAccuracy(int clockAccuracy) {
        this.clockAccuracy = clockAccuracy;
    }

    public long getSrcTime() {
        return srcTime;
    }

    public void setSrcTime(long srcTime) {
        this.srcTime = srcTime;
    }

    public int getDisplayResource() {
        return displayResource;
    }

    public void setDisplayResource(int displayResource) {
        this.displayResource = displayResource;
    }
}
