/*
 * Row data for an app list cell: its label, its icon, and whether the cell is currently selected.
 */
package com.norbetro.floatingwindow.bean.viewinfo;

import android.graphics.drawable.Drawable;

/**
 * @功能描述：应用列表单元显示对象
 */
public class AppCellViewInfo {

    private String appName;
    private Drawable appIcon;
    /**
     * Defaults to false, so a new cell starts unselected until setSelect is called.
     */
    private boolean select;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
