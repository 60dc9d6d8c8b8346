/*
 * Carries five option lists, each of its own model type, as read-and-write properties. The getters
 * return the stored list itself, so a caller that adds or removes items changes what later callers
 * see. Any list that was never set is null rather than empty, so callers must check before
 * iterating.
 */
package com.evrinor.aoffice.api.model;

import java.util.List;

public class OptionsModel {

    /**
     * The four request_* lists and this one are independent; setting one leaves the others as they
     * were.
     */
    private List<MineExtraModel> mine_extra_items;
    private List<RequestFavoriteModel> request_favorite_items;
    /**
     * The field name ends in _items, and the getter and setter names follow it exactly.
     */
    private List<RequestBlockModel> request_block_id_list_items;
    private List<RequestPersonModel> request_person_items;
    private List<RequestPriceMonthlyModel> request_price_monthly_items;

    public List<MineExtraModel> getMine_extra_items() {
        return mine_extra_items;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setMine_extra_items(List<MineExtraModel> mine_extra_items) {
        this.mine_extra_items = mine_extra_items;
    }

    public List<RequestFavoriteModel> getRequest_favorite_items() {
        return request_favorite_items;
    }

    public void setRequest_favorite_items(List<RequestFavoriteModel> request_favorite_items) {
        this.request_favorite_items = request_favorite_items;
    }

    public List<RequestBlockModel> getRequest_block_id_list_items() {
        return request_block_id_list_items;
    }

    public void setRequest_block_id_list_items(List<RequestBlockModel> request_block_id_list_items) {
        this.request_block_id_list_items = request_block_id_list_items;
    }

    public List<RequestPersonModel> getRequest_person_items() {
        return request_person_items;
    }

    public void setRequest_person_items(List<RequestPersonModel> request_person_items) {
        this.request_person_items = request_person_items;
    }

    public List<RequestPriceMonthlyModel> getRequest_price_monthly_items() {
        return request_price_monthly_items;
    }

    /**
     * Passing null clears the list back to its unset state.
     */
    public void setRequest_price_monthly_items(List<RequestPriceMonthlyModel> request_price_monthly_items) {
        this.request_price_monthly_items = request_price_monthly_items;
    }

}
