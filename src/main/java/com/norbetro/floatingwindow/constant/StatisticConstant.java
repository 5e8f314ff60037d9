/*
 * Resource and event codes for statistics; the resource codes share values 0 and 1 with
 * RemoteConstant.
 */
package com.norbetro.floatingwindow.constant;

/**
 * @功能描述：统计用的资源类型与事件类型
 */
public class StatisticConstant {

    public static final int RESOURCE_WALLPAPER = 0;
    public static final int RESOURCE_WXTHEME = 1;
    public static final int EVENT_TYPE_VIEW = 0;
    public static final int EVENT_TYPE_DOWNLOAD = 1;
}
