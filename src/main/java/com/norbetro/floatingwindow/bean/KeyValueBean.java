/*
 * Holds one row of the key-value table mapped by KeyValueBeanDao: a nullable id that is filled in
 * after insert, a key the table keeps unique, and a text value.
 */
package com.norbetro.floatingwindow.bean;

/**
 * 键值对表的一行：key 唯一，value 为 fastjson 字符串
 */
public class KeyValueBean {
    /**
     * Null until the row is inserted; the DAO then writes the generated row id back here.
     */
    private Long id;
    private String key;
    private String value;

    public KeyValueBean(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public KeyValueBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
