/*
 * Recursive filter option. An option can carry child options in sub_list and value_list, so the
 * options form a tree of choices, and isNoLimit recognises the unrestricted entry by its label
 * text.
 */
package com.evrinor.aoffice.api.model;

import java.util.List;

/**
 * 筛选条件的一个选项。id 在 JSON 中是数字，这里按字符串保存
 */
public class Label {
    private String id;
    private String label;
    private String key;
    private String has_city;
    private List<Label> sub_list;
    private List<Label> value_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHas_city() {
        return has_city;
    }

    public void setHas_city(String has_city) {
        this.has_city = has_city;
    }

    public List<Label> getSub_list() {
        return sub_list;
    }

    public void setSub_list(List<Label> sub_list) {
        this.sub_list = sub_list;
    }

    public List<Label> getValue_list() {
        return value_list;
    }

    public void setValue_list(List<Label> value_list) {
        this.value_list = value_list;
    }

    /**
     * "不限" 条目
     */
    public boolean isNoLimit() {
        // Matching is by exact label text, so a null label or a differently worded entry does not
        // count as no-limit.
        return "不限".equals(label);
    }
}
