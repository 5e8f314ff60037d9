/*
 * Int codes for the page an ad appears on and for its source; both groups reuse 0 and 1.
 */
package com.norbetro.floatingwindow.constant;

public class AdConstant {
     //广告所在的页面
    public static final int POS_WELCOME = 0;  // 欢迎页
    public static final int POS_HOME_BANNER = 1;  // 首页banner


     //广告来源
    public static final int SOURCEID_NORBETRO = 0;
    public static final int SOURCEID_GDT = 1;
}
