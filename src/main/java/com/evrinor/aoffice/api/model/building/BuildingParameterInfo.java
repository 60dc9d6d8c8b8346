/*
 * Holds one labelled key/value pair plus a type string for a building's parameter list. All three
 * are plain strings with no checks.
 */
package com.evrinor.aoffice.api.model.building;

public class BuildingParameterInfo {

    private String key_label;
    private String value_label;
    /**
     * Stored as free text; nothing here restricts it to a fixed set of values.
     */
    private String type;

    public String getKey_label() {
        return key_label;
    }

    public void setKey_label(String key_label) {
        this.key_label = key_label;
    }

    public String getValue_label() {
        return value_label;
    }

    public void setValue_label(String value_label) {
        this.value_label = value_label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
