/*
 * Records one entry with an id, building name, floor and three status fields, plus a separate time
 * label. Every value is a string taken as given, so floor and status_type are not parsed as
 * numbers. Unset fields stay null.
 */
package com.evrinor.aoffice.api.model;

public class ProvideInfoModel {

    private String id;
    private String building_name;
    private String floor;
    /**
     * status_type and status_label are set separately, so nothing here keeps them consistent with
     * each other.
     */
    private String status_type;
    private String status_label;
    private String status_time_label;
    private String provide_time_label;

    public void setId(String id) {
        this.id = id;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    /**
     * The floor is kept as text, so any format the caller passes is stored unchanged.
     */
    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setStatus_type(String status_type) {
        this.status_type = status_type;
    }

    public void setStatus_label(String status_label) {
        this.status_label = status_label;
    }


    public String getId() {
        return id;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public String getFloor() {
        return floor;
    }

    public String getStatus_type() {
        return status_type;
    }

    public String getStatus_label() {
        return status_label;
    }

    public String getStatus_time_label() {
        return status_time_label;
    }

    /**
     * The accessors for the two time labels sit below the getters but work the same way as the
     * others.
     */
    public void setStatus_time_label(String status_time_label) {
        this.status_time_label = status_time_label;
    }

    public String getProvide_time_label() {
        return provide_time_label;
    }

    /**
     * provide_time_label and status_time_label are independent values.
     */
    public void setProvide_time_label(String provide_time_label) {
        this.provide_time_label = provide_time_label;
    }
}
