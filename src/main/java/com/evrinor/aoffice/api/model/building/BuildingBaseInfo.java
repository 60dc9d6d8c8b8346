/*
 * Holds a building's core data as plain getter and setter pairs, with no checks and no derived
 * values. BuildingDetails reads its name, area, price and id when it builds a chat card.
 */
package com.evrinor.aoffice.api.model.building;

public class BuildingBaseInfo {

    /**
     * Copied unchanged into the chat card's id by BuildingDetails.getChatItemBuilding.
     */
    private String id;
    /**
     * The price, name, area and block labels are stored as ready-made strings. Nothing here parses
     * or formats them, and each stays null until its setter is called.
     */
    private String price_label;
    private String description;



    private String address;
    /**
     * These are primitive doubles, so they default to 0.0 when never set. An absent position
     * therefore reads the same as a real point at 0,0, and no range check is applied.
     */
    private double latitude;
    private double longitude;

    private String name_label;
    private String area_label;
    private String block_label;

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

    public String getPrice_label() {
        return price_label;
    }

    public void setPrice_label(String price_label) {
        this.price_label = price_label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
