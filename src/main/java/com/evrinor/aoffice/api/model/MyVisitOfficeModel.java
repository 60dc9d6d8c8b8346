/*
 * Pairs an OfficeInfoModel with a ChatUserStaffInfo staff record; each getter returns the stored
 * reference, or null if never set.
 */
package com.evrinor.aoffice.api.model;

import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;

public class MyVisitOfficeModel {

    /**
     * Has the same shape as OfficeVisitModel, field for field.
     */
    private OfficeInfoModel office_info;
    private ChatUserStaffInfo staff_info;

    public OfficeInfoModel getOffice_info() {
        return office_info;
    }

    public void setOffice_info(OfficeInfoModel office_info) {
        this.office_info = office_info;
    }

    public ChatUserStaffInfo getStaff_info() {
        return staff_info;
    }

    public void setStaff_info(ChatUserStaffInfo staff_info) {
        this.staff_info = staff_info;
    }

}
