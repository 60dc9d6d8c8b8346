/*
 * Tree node for district choices in a search request. Each node has an id and a label, and
 * sub_list nests more nodes of the same type for the blocks under it.
 */
package com.evrinor.aoffice.api.model;

import java.util.List;

/**
 * 找房需求：区域选项，sub_list 为其下的板块
 */
public class RequestBlockModel {
    private String id;
    private String label;
    private List<RequestBlockModel> sub_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<RequestBlockModel> getSub_list() {
        return sub_list;
    }

    public void setSub_list(List<RequestBlockModel> sub_list) {
        this.sub_list = sub_list;
    }
}
