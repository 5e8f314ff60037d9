/*
 * Collects request parameters in insertion order and returns them as a form map with a Timestamp
 * entry added.
 */
package com.norbetro.floatingwindow.remote.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/** 请求参数，按加入顺序作为表单字段提交，另带 Timestamp（秒） */
public class ParamsModel {

    private final Map<String, String> params = new LinkedHashMap<>();

    public void addParam(String key, String value) {
        // Null values become empty strings, so every added key is still sent.
        params.put(key, value == null ? "" : value);
    }

    public void addParam(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public Map<String, String> toMap(long timestamp) {
        // Works on a copy, so repeated calls with new timestamps leave the stored parameters
        // unchanged; a stored key named Timestamp would be replaced here.
        Map<String, String> map = new LinkedHashMap<>(params);
        map.put("Timestamp", String.valueOf(timestamp));
        return map;
    }
}
