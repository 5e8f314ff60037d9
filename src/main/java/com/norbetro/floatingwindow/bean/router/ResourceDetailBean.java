/*
 * Parameters of an open-detail route: a type string naming the resource kind, and the resource's
 * numeric id.
 */
package com.norbetro.floatingwindow.bean.router;

/** opendetail:// 的参数，resType 为 wallpaper 或 wxtheme（fastjson） */
public class ResourceDetailBean {

    private String resType;
    /**
     * Stays 0 when the route omits it, because it is a primitive int.
     */
    private int resId;

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
