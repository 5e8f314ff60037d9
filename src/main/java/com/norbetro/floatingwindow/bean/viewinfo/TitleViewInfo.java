/*
 * Row data for a title cell in a list, holding the text it shows.
 */
package com.norbetro.floatingwindow.bean.viewinfo;

/**
 * @功能描述：标题单元显示对象
 */
public class TitleViewInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
