/*
 * Flat row model shared by the favourites and appointment lists. It keeps both an office id and a
 * building id, so one row type can stand for either kind of item. It also holds display strings
 * for name, area, area label, decoration, price, image, creation time and block. All values are
 * strings with no conversion or validation; the class only stores what its setters are given.
 */
package com.evrinor.aoffice.api.model;

/**
 * 我的收藏/预约列表的一行，由服务器返回的楼盘或房源数据转换而来
 */
public class MyCollectAndVisitModel {
    private String officeId;
    private String buildingId;
    private String name;
    private String area;
    private String area_label;
    private String decoration;
    private String price;
    private String imageUrl;
    /**
     * Kept as the raw string supplied; no date parsing happens here.
     */
    private String create_time;
    private String block;

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_label() {
        return area_label;
    }

    public void setArea_label(String area_label) {
        this.area_label = area_label;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }
}
