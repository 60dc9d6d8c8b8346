package com.liulishuo.share.model;

/**
 * Stand-in for the share library's ShareContentWebpage: a web page to share (title, text, URL, image URL).
 */
public class ShareContentWebpage {

    private final String title;
    private final String content;
    private final String url;
    private final String imageUrl;

    public ShareContentWebpage(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "title=" + title + ", content=" + content + ", url=" + url + ", imageUrl=" + imageUrl;
    }
}
