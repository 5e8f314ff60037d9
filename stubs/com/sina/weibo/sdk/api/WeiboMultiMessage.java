// Stand-in for the old Sina Weibo SDK (com.sina.weibo.sdk.api.WeiboMultiMessage), not served:
// a share made of a text and an image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public ImageObject mediaObject;
    public TextObject textObject;
}
