/*
 * Id and label pair for one headcount option in a search request, with no logic beyond getters and
 * setters.
 */
package com.evrinor.aoffice.api.model;

/**
 * 找房需求：人数选项
 */
public class RequestPersonModel {
    private String id;
    private String label;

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
}
