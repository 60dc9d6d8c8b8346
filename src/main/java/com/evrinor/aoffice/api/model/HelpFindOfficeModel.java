package com.evrinor.aoffice.api.model;

import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;

/**
 * Pairs a help-find request's details, as a HelpFindRequestModel, with the ChatUserStaffInfo of
 * its assigned staff member. Either part is null when unset.
 */
public class HelpFindOfficeModel {

    private HelpFindRequestModel request_info;
    private ChatUserStaffInfo staff_info;

    public HelpFindRequestModel getRequest_info() {
        return request_info;
    }

    public void setRequest_info(HelpFindRequestModel request_info) {
        this.request_info = request_info;
    }

    public ChatUserStaffInfo getStaff_info() {
        return staff_info;
    }

    public void setStaff_info(ChatUserStaffInfo staff_info) {
        this.staff_info = staff_info;
    }

}
