/*
 * Gson-filled holder for the single share link returned by the server.
 */
package com.norbetro.floatingwindow.bean.remote;

/** 分享链接（Gson） */
public class ShareConfig {

    private String Url;

    public String getUrl() {
        return Url;
    }
}
