/*
 * Holds one key label, value label and type string, all stored and returned unchanged.
 */
package com.evrinor.aoffice.api.model;

public class ParameterInfoModel {

    private String key_label;

    private String value_label;

    /**
     * The type is a free string; nothing in this class restricts its values.
     */
    private String type;


    public void setKey_label(String key_label) {
        this.key_label = key_label;
    }

    public void setValue_label(String value_label) {
        this.value_label = value_label;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey_label() {
        return key_label;
    }

    public String getValue_label() {
        return value_label;
    }

    public String getType() {
        return type;
    }
}
