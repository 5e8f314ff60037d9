/*
 * Gson-filled pair of parts, Url and Key, that a caller joins into a link for joining the group.
 */
package com.norbetro.floatingwindow.bean.remote;

/** QQ 群：Url + Key 拼成加群链接（Gson） */
public class QQGroupInfo {

    private String Url;
    private String Key;

    public String getUrl() {
        return Url;
    }

    public String getKey() {
        return Key;
    }
}
