/*
 * Row data for an image card, holding only the URL of the picture to show.
 */
package com.norbetro.floatingwindow.bean.viewinfo;

/**
 * @功能描述：图片卡片显示对象
 */
public class ImageCardViewInfo {

    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
