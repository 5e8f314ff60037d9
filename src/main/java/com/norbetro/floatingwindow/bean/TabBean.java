/*
 * Groups one tab's page fragment with the view that selects it, plus a description string.
 */
package com.norbetro.floatingwindow.bean;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 一个标签页：页面、标签按钮与描述
 */
public class TabBean {

    /**
     * Supplied once through the constructor and never changed afterwards.
     */
    private int identify;
    private Fragment fragment;
    private View tabButton;
    private String description;

    public TabBean(int identify) {
        this.identify = identify;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public View getTabButton() {
        return tabButton;
    }

    public void setTabButton(View tabButton) {
        this.tabButton = tabButton;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
