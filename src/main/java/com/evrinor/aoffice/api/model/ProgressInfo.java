/*
 * Data holder for one step of a listing's progress, tagged by type, with a title, a time label and
 * text content.
 */
package com.evrinor.aoffice.api.model;

/**
 * 房源进度，type 为 provide、visit、survey 或 verify
 */
public class ProgressInfo {
    /**
     * A plain string; nothing here checks it against the four documented values.
     */
    private String type;
    private String title;
    private String time_label;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime_label() {
        return time_label;
    }

    public void setTime_label(String time_label) {
        this.time_label = time_label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
