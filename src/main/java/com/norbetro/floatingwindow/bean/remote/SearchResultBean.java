/*
 * Carries one search result entry as plain data with getters and setters and no logic.
 */
package com.norbetro.floatingwindow.bean.remote;

public class SearchResultBean {

    private int ResId;
    private int ResType;
    private String ResName;
    private String Icon;
    /**
     * Free is an int, not a boolean; this class gives its values no meaning.
     */
    private int Free;
    /**
     * Prices are floats, so a decimal amount such as 0.1 is kept as the nearest binary value.
     */
    private float Price;
    private float PromationPrice;

    public int getResId() {
        return ResId;
    }

    public void setResId(int resId) {
        // The lowercase parameter differs from the capitalized field, so the assignment needs no
        // this.
        ResId = resId;
    }

    public int getResType() {
        return ResType;
    }

    public void setResType(int resType) {
        ResType = resType;
    }

    public String getResName() {
        return ResName;
    }

    public void setResName(String resName) {
        ResName = resName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public int getFree() {
        return Free;
    }

    public void setFree(int free) {
        Free = free;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public float getPromationPrice() {
        return PromationPrice;
    }

    public void setPromationPrice(float promationPrice) {
        PromationPrice = promationPrice;
    }
}
