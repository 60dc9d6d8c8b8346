/*
 * Image entry with a thumbnail url, a title and a type_label, stored as received; the class does
 * no matching itself.
 */
package com.evrinor.aoffice.api.model.building;

/**
 * 图片信息，type_label 为 "外立面" 的图片用作街景预览
 */
public class ImageBean {
    /**
     * Only a thumbnail url is held; there is no full-size url field.
     */
    private String thumb_url;
    private String title;
    private String type_label;

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_label() {
        return type_label;
    }

    public void setType_label(String type_label) {
        this.type_label = type_label;
    }
}
