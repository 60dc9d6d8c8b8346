/*
 * Plain mutable entry for a select list, holding id and name strings, a selected flag that starts
 * false, and a free tag object. toString returns the name, so a list adapter that shows items
 * through toString displays the name.
 */
package com.evrinor.aoffice.tools.selectBar;

/**
 * 筛选条目：id、名称、选中状态和附加标记
 */
public class SelectItemModel {
    private String id;
    private String name;
    private boolean selected;
    private Object tag;

    /**
     * Leaves id and name null, so set them before the item is shown.
     */
    public SelectItemModel() {
    }

    public SelectItemModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    // ArrayAdapter 显示的文字
    @Override
    public String toString() {
        return name;
    }
}
