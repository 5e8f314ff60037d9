/*
 * Gson target for a response data object that wraps one item under the key Item.
 */
package com.norbetro.floatingwindow.remote.bean;

/** 服务端 data：{"Item":{...}}（Gson） */
public class ItemModel<T> {

    private T Item;

    public T getItem() {
        return Item;
    }
}
