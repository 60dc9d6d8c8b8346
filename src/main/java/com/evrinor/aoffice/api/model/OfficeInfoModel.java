/*
 * Describes one office as nine strings: its own id, the office and building ids, a building name
 * and several text labels. Nothing is parsed or checked; setters store and getters return the
 * exact reference, so null means not supplied. OfficeVisitModel and MyVisitOfficeModel hold an
 * instance of this class under office_info.
 */
package com.evrinor.aoffice.api.model;

public class OfficeInfoModel {

    /**
     * All ids are kept as strings, so compare them with equals rather than as numbers.
     */
    private String id;
    private String office_id;
    private String building_id;
    private String building_name_label;
    private String create_time_label;
    /**
     * Label fields hold display text as given; no units or formatting are added here.
     */
    private String decoration_label;
    private String area_label;
    private String price_label;
    /**
     * Holds whatever string is supplied for the title image thumbnail; it may be null.
     */
    private String title_image_thumb;

    /**
     * Setters do no validation, so an empty string and null are both stored as is.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public void setBuilding_name_label(String building_name_label) {
        this.building_name_label = building_name_label;
    }

    public void setCreate_time_label(String create_time_label) {
        this.create_time_label = create_time_label;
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

    public String getOffice_id() {
        return office_id;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public String getBuilding_name_label() {
        return building_name_label;
    }

    public String getCreate_time_label() {
        return create_time_label;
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
}
