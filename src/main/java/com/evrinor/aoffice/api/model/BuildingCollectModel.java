package com.evrinor.aoffice.api.model;

/**
 * Describes one collected building entry. It has its own id plus a separate building_id, and
 * building_id is the value BuildingApi's methods take for the {building_id} path slot. Name,
 * creation time, area, block and thumbnail are held as display strings. The getters and setters
 * only read and write fields.
 */
public class BuildingCollectModel {
    private String id;
    private String building_id;
    private String name_label;
    private String create_time_label;
    private String area_label;
    private String block_label;
    private String title_image_thumb;

    public void setId(String id) {
        this.id = id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public void setName_label(String name_label) {
        this.name_label = name_label;
    }

    public void setCreate_time_label(String create_time_label) {
        this.create_time_label = create_time_label;
    }

    public void setArea_label(String area_label) {
        this.area_label = area_label;
    }

    public void setBlock_label(String block_label) {
        this.block_label = block_label;
    }

    public void setTitle_image_thumb(String title_image_thumb) {
        this.title_image_thumb = title_image_thumb;
    }

    public String getId() {
        return id;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public String getName_label() {
        return name_label;
    }

    public String getCreate_time_label() {
        return create_time_label;
    }

    public String getArea_label() {
        return area_label;
    }

    public String getBlock_label() {
        return block_label;
    }

    public String getTitle_image_thumb() {
        return title_image_thumb;
    }
}
