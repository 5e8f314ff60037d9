/*
 * Empty subclass of JPush's JCommonService; it inherits all of its behaviour unchanged.
 */
package com.norbetro.floatingwindow.push;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {


}
