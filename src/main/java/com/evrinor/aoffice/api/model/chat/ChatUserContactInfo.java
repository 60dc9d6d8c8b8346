/*
 * Holds the time and type labels that ChatUser exposes through getTime_label and getType_label.
 * The fields are package-private, so code in the same package can read them directly.
 */
package com.evrinor.aoffice.api.model.chat;

public class ChatUserContactInfo {
    String time_label;
    String type_label;

    public String getTime_label() {
        return time_label;
    }

    public void setTime_label(String time_label) {
        this.time_label = time_label;
    }

    public String getType_label() {
        return type_label;
    }

    public void setType_label(String type_label) {
        this.type_label = type_label;
    }
}
