/*
 * Groups the selectable filter options by dimension, each as a List of Label. The dimensions are
 * city, area id list, area, price, extra, monthly price and price list. The field names area,
 * price and extra match the AKeys parameter names sent by getBuildingDetailInfo. Any list the data
 * never set remains null rather than empty, so callers must null-check before iterating.
 */
package com.evrinor.aoffice.api.model;

import java.util.List;

public class FilterResult {
    private List<Label> city_id;
    private List<Label> area_id_list;
    private List<Label> area;
    private List<Label> price;
    private List<Label> extra;
    private List<Label> price_monthly;
    private List<Label> price_list;

    public List<Label> getCity_id() {
        return city_id;
    }

    public void setCity_id(List<Label> city_id) {
        this.city_id = city_id;
    }

    public List<Label> getArea_id_list() {
        return area_id_list;
    }

    public void setArea_id_list(List<Label> area_id_list) {
        this.area_id_list = area_id_list;
    }

    public List<Label> getArea() {
        return area;
    }

    public void setArea(List<Label> area) {
        this.area = area;
    }

    public List<Label> getPrice() {
        return price;
    }

    public void setPrice(List<Label> price) {
        this.price = price;
    }

    public List<Label> getExtra() {
        return extra;
    }

    public void setExtra(List<Label> extra) {
        this.extra = extra;
    }

    public List<Label> getPrice_monthly() {
        return price_monthly;
    }

    public void setPrice_monthly(List<Label> price_monthly) {
        this.price_monthly = price_monthly;
    }

    public List<Label> getPrice_list() {
        return price_list;
    }

    public void setPrice_list(List<Label> price_list) {
        this.price_list = price_list;
    }
}
