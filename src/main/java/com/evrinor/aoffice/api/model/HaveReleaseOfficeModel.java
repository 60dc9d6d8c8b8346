package com.evrinor.aoffice.api.model;

/**
 * Wraps a single ProvideInfoModel under provide_info. The getter returns null until it is set.
 */
public class HaveReleaseOfficeModel {

    private ProvideInfoModel provide_info;

    public ProvideInfoModel getProvide_info() {
        return provide_info;
    }

    public void setProvide_info(ProvideInfoModel provide_info) {
        this.provide_info = provide_info;
    }


}
