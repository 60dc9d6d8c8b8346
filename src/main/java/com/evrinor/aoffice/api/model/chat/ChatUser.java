/*
 * Adapts a contact, built from a staff part and a contact part, to the EaseUserExt interface.
 * Name, avatar, mobile and id come from staff_info, while the time and type labels come from
 * contact_info. Each getter returns null when its source part is absent instead of throwing.
 */
package com.evrinor.aoffice.api.model.chat;

import com.evrinor.chatlibrary.easeui.domain.EaseUserExt;

public class ChatUser implements EaseUserExt {

    ChatUserStaffInfo staff_info;
    ChatUserContactInfo contact_info;

    public ChatUserStaffInfo getStaff_info() {
        return staff_info;
    }

    public void setStaff_info(ChatUserStaffInfo staff_info) {
        this.staff_info = staff_info;
    }

    public ChatUserContactInfo getContact_info() {
        return contact_info;
    }

    public void setContact_info(ChatUserContactInfo contact_info) {
        this.contact_info = contact_info;
    }

    @Override
    public String getNickName() {
        return staff_info != null ? staff_info.getReal_name() : null;
    }

    @Override
    public String getAvatar() {
        return staff_info != null ? staff_info.getLogo() : null;
    }

    @Override
    public String getMobile() {
        return staff_info != null ? staff_info.getMobile() : null;
    }

    @Override
    public String getId() {
        return staff_info != null ? staff_info.getId() : null;
    }

    /**
     * For example, a ChatUser with staff_info set but contact_info null still returns a real name
     * from getNickName, but returns null here and from getType_label.
     */
    @Override
    public String getTime_label() {
        return contact_info != null ? contact_info.getTime_label() : null;
    }

    @Override
    public String getType_label() {
        return contact_info != null ? contact_info.getType_label() : null;
    }
}
