/*
 * Gathers an office's images, base fields, parameters, building, staff, favourite, share and
 * progress sections into one object. Most members are plain accessors. getChatItemBuilding is the
 * only logic: it reads base_info and the first image to build a ChatItemBuilding marked
 * EMCustomerType.OFFICE. That makes base_info a precondition, and the method should only be called
 * once that section is filled.
 */
package com.evrinor.aoffice.api.model;

import com.evrinor.aoffice.api.model.building.ImageBean;
import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;
import com.evrinor.chatlibrary.easeui.model.ChatItemBuilding;
import com.evrinor.chatlibrary.easeui.model.EMCustomerType;

import java.util.ArrayList;

public class OfficeDetailModel {

    /**
     * May be null or empty; getChatItemBuilding handles both cases.
     */
    private ArrayList<ImageBean> image_info;

    private BaseInfoModel base_info;

    private ArrayList<ParameterInfoModel> parameter_info;

    private BuildingInfoModel building_info;

    private ChatUserStaffInfo staff_info;

    private FavoriteInfoModel favorite_info;

    private ShareInfoModel share_info;

    /**
     * Holds a list of ProgressInfo entries, or null when never set.
     */
    private ArrayList<ProgressInfo> progress_info;

    /**
     * Builds a fresh object on every call, so edits to the result do not flow back into this
     * model. Because base_info is dereferenced without a check, calling this while base_info is
     * null throws a NullPointerException at the first setter.
     */
    public ChatItemBuilding getChatItemBuilding(){
        ChatItemBuilding itemBuilding = new ChatItemBuilding();
        itemBuilding.setName_label(base_info.getTitle());
        itemBuilding.setDecoration_label(base_info.getDecoration_label());
        // For example, with three images the card gets image 0's thumb URL. With a null or empty
        // list it gets "", never null.
        if(null != image_info && !image_info.isEmpty()){
            itemBuilding.setImage_url(image_info.get(0).getThumb_url());
        }else{
            itemBuilding.setImage_url("");
        }
        itemBuilding.setArea_label(base_info.getArea_label());
        itemBuilding.setPrice_label(base_info.getPrice_label());
        // The type is fixed to OFFICE no matter which building_info is present.
        itemBuilding.setType(EMCustomerType.OFFICE);
        // The id comes from base_info, not from building_info, so the card refers to the office
        // itself.
        itemBuilding.setId(base_info.getId());
        return itemBuilding;
    }

    public ArrayList<ImageBean> getImage_info() {
        return image_info;
    }

    public void setImage_info(ArrayList<ImageBean> image_info) {
        this.image_info = image_info;
    }

    public BaseInfoModel getBase_info() {
        return base_info;
    }

    public void setBase_info(BaseInfoModel base_info) {
        this.base_info = base_info;
    }

    public ArrayList<ParameterInfoModel> getParameter_info() {
        return parameter_info;
    }

    public void setParameter_info(ArrayList<ParameterInfoModel> parameter_info) {
        this.parameter_info = parameter_info;
    }

    public BuildingInfoModel getBuilding_info() {
        return building_info;
    }

    public void setBuilding_info(BuildingInfoModel building_info) {
        this.building_info = building_info;
    }

    public ChatUserStaffInfo getStaff_info() {
        return staff_info;
    }

    public void setStaff_info(ChatUserStaffInfo staff_info) {
        this.staff_info = staff_info;
    }

    public FavoriteInfoModel getFavorite_info() {
        return favorite_info;
    }

    public void setFavorite_info(FavoriteInfoModel favorite_info) {
        this.favorite_info = favorite_info;
    }

    public ShareInfoModel getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoModel share_info) {
        this.share_info = share_info;
    }

    public ArrayList<ProgressInfo> getProgress_info() {
        return progress_info;
    }

    public void setProgress_info(ArrayList<ProgressInfo> progress_info) {
        this.progress_info = progress_info;
    }
}
