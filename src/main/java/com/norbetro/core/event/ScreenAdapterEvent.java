/*
 * Event that carries one of three adapter type codes, read back through getAdapterType; the
 * constructor does not check the value against the constants.
 */
package com.norbetro.core.event;

public class ScreenAdapterEvent {
    public static final int StateBarAdapter = 0;
    public static final int FullHeightAdapter = 1;
    public static final int WXThemeAdpter = 2;

    private int adapterType;

    public ScreenAdapterEvent(int adapterType) {
        this.adapterType = adapterType;
    }

    public int getAdapterType() {
        return adapterType;
    }
}
