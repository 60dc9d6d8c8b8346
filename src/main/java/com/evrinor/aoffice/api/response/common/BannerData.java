/*
 * One banner item: the image to show and the page to open on tap, both url strings with no checks.
 */
package com.evrinor.aoffice.api.response.common;

/**
 * 首页banner：图片地址和点击打开的网页
 */
public class BannerData {
    private String image_url;
    private String target_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}
