/*
 * Carries the newest version code and a download location field named Cdn; Gson fills both from
 * the field names exactly as spelled.
 */
package com.norbetro.floatingwindow.bean.remote;

/** 服务端返回的最新版本信息（Gson） */
public class AppVersionInfo {

    private int VersionCode;
    private String Cdn;

    public int getVersionCode() {
        return VersionCode;
    }

    public String getCdn() {
        return Cdn;
    }
}
