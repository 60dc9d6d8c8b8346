/*
 * Plain mutable pair of strings for one filter entry. Both fields start as null, and nothing here
 * checks them.
 */
package com.evrinor.aoffice.tools.selectBar;

/**
 * “更多”筛选的一项，序列化为 {"key":..,"value":..}
 */
public class KeyValueObj {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
