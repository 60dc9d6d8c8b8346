/*
 * Row for the nearby-facilities list. It holds a category type, a name, text in three forms
 * (content, colorContent and contentDescription) and the name of an icon. It is a pure holder with
 * no logic, and iconName is a name to resolve, not a resource id.
 */
package com.evrinor.aoffice.api.model.building;

/**
 * 周边配套的一行（地铁、公交、餐饮），由 PoiSearchUtils 在本地生成
 */
public class BuildingAroundModel {
    private String type;
    private String name;
    private String content;
    /**
     * Stored alongside content rather than derived from it; callers set both.
     */
    private String colorContent;
    private String iconName;
    private String contentDescription;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColorContent() {
        return colorContent;
    }

    public void setColorContent(String colorContent) {
        this.colorContent = colorContent;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }
}
