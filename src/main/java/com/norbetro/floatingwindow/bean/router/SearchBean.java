/*
 * Parameters of a search route, holding only the keyword to search for.
 */
package com.norbetro.floatingwindow.bean.router;

/** searchresource:// 的参数（fastjson） */
public class SearchBean {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
