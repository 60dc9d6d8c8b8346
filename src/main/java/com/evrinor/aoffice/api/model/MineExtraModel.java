/*
 * Plain holder for one extra row on the mine page: an icon resource name, a label and a url, with
 * getters and setters only.
 */
package com.evrinor.aoffice.api.model;

/**
 * "我的"页面额外的条目，icon 为图片资源名
 */
public class MineExtraModel {
    private String icon;
    private String label;
    private String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
