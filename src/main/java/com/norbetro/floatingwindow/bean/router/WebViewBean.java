/*
 * Plain bean with a title and a URL, each with a getter and setter so a JSON parser can fill it by
 * property name.
 */
package com.norbetro.floatingwindow.bean.router;

/** openwebview:// 的参数（fastjson） */
public class WebViewBean {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
