/*
 * Parameters of a direct-download route, which fastjson fills through the setters: a display name,
 * a package name and the file URL.
 */
package com.norbetro.floatingwindow.bean.router;

/** downloaddirectly:// 的参数（fastjson） */
public class DownloadApkBean {

    private String appName;
    /**
     * Package name of the app being downloaded.
     */
    private String pkgName;
    private String url;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
