/*
 * Holds one building hit from a search. It carries id, name, area, block, subway and distance
 * labels, a thumbnail, an office count and two price strings. Every field is a String and the
 * accessors only copy values in and out, so all formatting, such as units for distance or price,
 * must already be in the strings. Unset fields are null.
 */
package com.evrinor.aoffice.api.model;

public class BuildingSearchResultModel{

    private String id;
    private String name_label;
    private String area_label;
    private String block_label;
    private String subway_label;
    /**
     * Distance arrives as a ready label, not a numeric value. Sorting by distance would need
     * parsing.
     */
    private String distance_label;
    private String title_image_thumb;
    private String office_count;
    private String price_label;
    /**
     * price_daily sits alongside price_label. The two are independent fields with no consistency
     * check between them.
     */
    private String price_daily;

    public void setId(String id) {
        this.id = id;
    }

    public void setName_label(String name_label) {
        this.name_label = name_label;
    }

    public void setArea_label(String area_label) {
        this.area_label = area_label;
    }

    public void setBlock_label(String block_label) {
        this.block_label = block_label;
    }

    public void setSubway_label(String subway_label) {
        this.subway_label = subway_label;
    }

    public void setDistance_label(String distance_label) {
        this.distance_label = distance_label;
    }

    public void setTitle_image_thumb(String title_image_thumb) {
        this.title_image_thumb = title_image_thumb;
    }

    public void setOffice_count(String office_count) {
        this.office_count = office_count;
    }

    public void setPrice_label(String price_label) {
        this.price_label = price_label;
    }

    public String getId() {
        return id;
    }

    public String getName_label() {
        return name_label;
    }

    public String getArea_label() {
        return area_label;
    }

    public String getBlock_label() {
        return block_label;
    }

    public String getSubway_label() {
        return subway_label;
    }

    public String getDistance_label() {
        return distance_label;
    }

    public String getTitle_image_thumb() {
        return title_image_thumb;
    }

    public String getOffice_count() {
        return office_count;
    }

    public String getPrice_label() {
        return price_label;
    }

    public String getPrice_daily() {
        return price_daily;
    }

    public void setPrice_daily(String price_daily) {
        this.price_daily = price_daily;
    }
}
