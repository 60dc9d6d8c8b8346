/*
 * Holds one search hot word, just its display label.
 */
package com.evrinor.aoffice.api.model;

/**
 * 搜索热词
 */
public class HotWordModel {
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
