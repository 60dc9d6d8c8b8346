/*
 * Agent profile: an id for requests, a real name, a phone number, an avatar, a work-years label
 * and the chat account name. BuildingVisitResponse reuses it through an empty subclass, so a
 * booking response parses into the same fields.
 */
package com.evrinor.aoffice.api.model.chat;

/**
 * 经纪人信息。id 是经纪人id（用于 {staff_id}），easemob_username 是其聊天账号
 */
public class ChatUserStaffInfo {
    private String id;
    private String real_name;
    private String mobile;
    private String logo;
    private String work_years_label;
    /**
     * Distinct from id: id identifies the agent in requests, while this names the chat account.
     */
    private String easemob_username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getWork_years_label() {
        return work_years_label;
    }

    public void setWork_years_label(String work_years_label) {
        this.work_years_label = work_years_label;
    }

    public String getEasemob_username() {
        return easemob_username;
    }

    public void setEasemob_username(String easemob_username) {
        this.easemob_username = easemob_username;
    }
}
