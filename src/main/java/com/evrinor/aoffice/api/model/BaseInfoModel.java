/*
 * Holds one item's id, title and label strings through plain getters and setters. It does no
 * validation or conversion. Every value, including the id, is kept as a String, so any numeric
 * parsing or formatting happens in the code that reads it.
 */
package com.evrinor.aoffice.api.model;

public class BaseInfoModel {
    private String id;
    private String title;
    /**
     * Like the other *_label fields, the field names keep their snake_case form, and the accessor
     * names mirror it, as in getUpdated_time_label.
     */
    private String updated_time_label;
    private String decoration_label;
    private String area_label;
    private String price_label;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_time_label(String updated_time_label) {
        this.updated_time_label = updated_time_label;
    }

    public String getDecoration_label() {
        return decoration_label;
    }

    public void setDecoration_label(String decoration_label) {
        this.decoration_label = decoration_label;
    }

    public void setArea_label(String area_label) {
        this.area_label = area_label;
    }

    public void setPrice_label(String price_label) {
        this.price_label = price_label;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_time_label() {
        return updated_time_label;
    }

    public String getArea_label() {
        return area_label;
    }

    public String getPrice_label() {
        return price_label;
    }
}
