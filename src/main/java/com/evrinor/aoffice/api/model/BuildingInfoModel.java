package com.evrinor.aoffice.api.model;

/**
 * Holds a building's id, name, area and block labels, address, map coordinates and office count.
 * Latitude and longitude are primitive doubles, so an unset coordinate reads as 0.0 rather than
 * null. A maintainer cannot tell "missing" from a real zero.
 */
public class BuildingInfoModel {
    private String id;
    private String name_label;
    private String area_label;
    private String block_label;
    private String address;
    private double latitude;
    private double longitude;
    /**
     * Kept as a String like the labels, not as a number. Callers must parse it before doing
     * arithmetic.
     */
    private String office_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName_label() {
        return name_label;
    }

    public void setName_label(String name_label) {
        this.name_label = name_label;
    }

    public String getArea_label() {
        return area_label;
    }

    public void setArea_label(String area_label) {
        this.area_label = area_label;
    }

    public String getBlock_label() {
        return block_label;
    }

    public void setBlock_label(String block_label) {
        this.block_label = block_label;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getOffice_count() {
        return office_count;
    }

    public void setOffice_count(String office_count) {
        this.office_count = office_count;
    }
}
