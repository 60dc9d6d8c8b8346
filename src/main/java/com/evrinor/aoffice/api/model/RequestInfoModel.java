/*
 * Holds six strings: an id, block and area labels, a favourite label, a customer memo and a
 * request time label. Setters store exactly what they receive, and getters return it, with null
 * for anything never set.
 */
package com.evrinor.aoffice.api.model;

public class RequestInfoModel {

    private String id;
    private String block_label;
    private String area_label;
    private String favorite_label;
    /**
     * The memo is free text; no length or content limit is applied.
     */
    private String customer_memo;
    private String request_time_label;
    public void setId(String id) {
        this.id = id;
    }

    public void setBlock_label(String block_label) {
        this.block_label = block_label;
    }

    public void setArea_label(String area_label) {
        this.area_label = area_label;
    }

    public void setFavorite_label(String favorite_label) {
        this.favorite_label = favorite_label;
    }

    public String getId() {
        return id;
    }

    public String getBlock_label() {
        return block_label;
    }

    public String getArea_label() {
        return area_label;
    }

    public String getFavorite_label() {
        return favorite_label;
    }

    public String getCustomer_memo() {
        return customer_memo;
    }

    /**
     * The setters for the memo and time label come after the getters, but they behave like the
     * others.
     */
    public void setCustomer_memo(String customer_memo) {
        this.customer_memo = customer_memo;
    }

    public String getRequest_time_label() {
        return request_time_label;
    }

    /**
     * The time label is stored as text, so no date parsing or time-zone handling takes place.
     */
    public void setRequest_time_label(String request_time_label) {
        this.request_time_label = request_time_label;
    }
}
