/*
 * Gathers everything held for one building: base info, staff contact, nested offices, office
 * statistics, favorite and share state, images, parameters and similar buildings. It can also turn
 * the base info and the first image into a chat card. Every field is set only through its setter
 * and returned as stored, so any list or part may be null.
 */
package com.evrinor.aoffice.api.model.building;

import com.evrinor.aoffice.api.model.BuildingSearchResultModel;
import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;
import com.evrinor.chatlibrary.easeui.model.ChatItemBuilding;
import com.evrinor.chatlibrary.easeui.model.EMCustomerType;

import java.util.ArrayList;

public class BuildingDetails {

    /**
     * getChatItemBuilding needs this field. It dereferences the field without a null check and
     * throws NullPointerException if it is absent.
     */
    private BuildingBaseInfo base_info;
    private ChatUserStaffInfo staff_info;
    private ArrayList<BuildingNestedOffice> office_list;
    private BuildingOfficeStatistics office_statistics;

    private BuildingFavoriteInfo favorite_info;
    private BuildingShareInfo share_info;

    /**
     * Order matters here, because only the first element's thumbnail is used for the chat card.
     */
    private ArrayList<ImageBean> image_info;
    private ArrayList<BuildingParameterInfo> parameter_info;

    private ArrayList<BuildingSearchResultModel> similar_building_list;


    /**
     * Builds a ChatItemBuilding of type BUILDING from base_info's name, area, price and id, plus
     * one image URL. The decoration label is always set to the empty string. For example, with
     * image_info holding two images, the card takes the first image's thumb URL. With image_info
     * null or empty, the URL becomes "" rather than null. Each call returns a new card, so
     * changing the card does not touch this object.
     */
    public ChatItemBuilding getChatItemBuilding(){
        ChatItemBuilding building = new ChatItemBuilding();
        building.setName_label(base_info.getName_label());
        building.setDecoration_label("");
        // The null test must come before isEmpty. The && short-circuits, so a missing list never
        // reaches isEmpty and never throws.
        if(image_info != null && !image_info.isEmpty()){
            building.setImage_url(image_info.get(0).getThumb_url());
        }else{
            building.setImage_url("");
        }
        building.setArea_label(base_info.getArea_label());
        building.setPrice_label(base_info.getPrice_label());
        building.setType(EMCustomerType.BUILDING);
        building.setId(base_info.getId());
        return building;
    }

    public ArrayList<ImageBean> getImage_info() {
        return image_info;
    }

    public void setImage_info(ArrayList<ImageBean> image_info) {
        this.image_info = image_info;
    }

    public BuildingBaseInfo getBase_info() {
        return base_info;
    }

    public void setBase_info(BuildingBaseInfo base_info) {
        this.base_info = base_info;
    }

    public ArrayList<BuildingNestedOffice> getOffice_list() {
        return office_list;
    }

    public void setOffice_list(ArrayList<BuildingNestedOffice> office_list) {
        this.office_list = office_list;
    }

    public BuildingOfficeStatistics getOffice_statistics() {
        return office_statistics;
    }

    public void setOffice_statistics(BuildingOfficeStatistics office_statistics) {
        this.office_statistics = office_statistics;
    }

    public ArrayList<BuildingParameterInfo> getParameter_info() {
        return parameter_info;
    }

    public void setParameter_info(ArrayList<BuildingParameterInfo> parameter_info) {
        this.parameter_info = parameter_info;
    }

    public ChatUserStaffInfo getStaff_info() {
        return staff_info;
    }

    public void setStaff_info(ChatUserStaffInfo staff_info) {
        this.staff_info = staff_info;
    }

    public BuildingFavoriteInfo getFavorite_info() {
        return favorite_info;
    }

    public void setFavorite_info(BuildingFavoriteInfo favorite_info) {
        this.favorite_info = favorite_info;
    }

    public BuildingShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(BuildingShareInfo share_info) {
        this.share_info = share_info;
    }

    public ArrayList<BuildingSearchResultModel> getSimilar_building_list() {
        return similar_building_list;
    }

    public void setSimilar_building_list(ArrayList<BuildingSearchResultModel> similar_building_list) {
        this.similar_building_list = similar_building_list;
    }
}
