/*
 * Carries a user's logo and mobile number as strings; UserInfoResponse nests it as base_info.
 */
package com.evrinor.aoffice.api.model;

/**
 * 用户基本信息
 */
public class UserBaseInfoModel {
    private String logo;
    private String mobile;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
