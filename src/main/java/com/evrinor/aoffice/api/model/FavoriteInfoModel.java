/*
 * Holds whether an item is favorited, as a String field rather than a boolean.
 */
package com.evrinor.aoffice.api.model;

public class FavoriteInfoModel {
    private String has_favorite;

    public String getHas_favorite() {
        return has_favorite;
    }

    public void setHas_favorite(String has_favorite) {
        this.has_favorite = has_favorite;
    }
}
