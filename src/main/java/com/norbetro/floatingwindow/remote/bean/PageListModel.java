/*
 * Gson target for a response data object that wraps a list under the key List; the list stays null
 * when the key is absent.
 */
package com.norbetro.floatingwindow.remote.bean;

import java.util.List;

/** 服务端 data：{"List":[...]}（Gson 解析出的 ArrayList，可增删） */
public class PageListModel<T> {

    private List<T> List;

    public List<T> getList() {
        return List;
    }
}
