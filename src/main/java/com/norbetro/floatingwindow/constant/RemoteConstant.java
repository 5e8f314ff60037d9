/*
 * Int codes for remote resource types, wallpaper 0 and theme 1, with predicates that test plain
 * equality, so any other int matches neither.
 */
package com.norbetro.floatingwindow.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @功能描述：资源类型
 */
public class RemoteConstant {
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResType {}
    public static final int WALLPAPER = 0;
    public static final int WXTHEME = 1;

    public static boolean isWallpaper(@ResType int type){
        return type == WALLPAPER;
    }
    public static boolean isWXTheme(@ResType int type){
        return type == WXTHEME;
    }
}
