/*
 * Carries one office entry for a building: its id, decoration, area and price labels, a thumbnail
 * image reference, and daily and monthly prices. All are plain String fields with setters and
 * getters. Nothing is parsed or checked, so a field the source never set stays null.
 */
package com.evrinor.aoffice.api.model;

public class BuildingAllOfficeModel {
    private String id;
    private String decoration_label;
    private String area_label;
    private String price_label;
    private String title_image_thumb;
    /**
     * The daily and monthly prices are separate String fields next to price_label. Nothing here
     * derives one from another.
     */
    private String price_daily;
    private String price_monthly;

    public void setId(String id) {
        this.id = id;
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

    public void setTitle_image_thumb(String title_image_thumb) {
        this.title_image_thumb = title_image_thumb;
    }

    public String getId() {
        return id;
    }

    public String getDecoration_label() {
        return decoration_label;
    }

    public String getArea_label() {
        return area_label;
    }

    public String getPrice_label() {
        return price_label;
    }

    public String getTitle_image_thumb() {
        return title_image_thumb;
    }

    public String getPrice_daily() {
        return price_daily;
    }

    public void setPrice_daily(String price_daily) {
        this.price_daily = price_daily;
    }

    public String getPrice_monthly() {
        return price_monthly;
    }

    public void setPrice_monthly(String price_monthly) {
        this.price_monthly = price_monthly;
    }
}
