// Stand-in for the old Sina Weibo SDK (com.sina.weibo.sdk.api.TextObject), not served: the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
