/*
 * Row data for a push message cell, carrying the title, content text and icon URL to display.
 */
package com.norbetro.floatingwindow.bean.viewinfo;

/**
 * @功能描述：推送消息单元显示对象
 */
public class PushCellViewInfo {

    private String title;
    private String content;
    private String iconUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
