/*
 * Extends ImageCardViewInfo with two int counters, download and subscription counts, which start
 * at 0 and have only plain getters and setters.
 */
package com.norbetro.floatingwindow.bean.viewinfo;

/**
 * @功能描述：资源中心图片卡片显示对象
 */
public class RemoteImageCardViewInfo extends ImageCardViewInfo {

    private int downloadCount;
    private int subscriptionCount;

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getSubscriptionCount() {
        return subscriptionCount;
    }

    public void setSubscriptionCount(int subscriptionCount) {
        this.subscriptionCount = subscriptionCount;
    }
}
