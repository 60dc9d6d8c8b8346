/*
 * Carries a building's favorite state as an int, which reads 0 when never set.
 */
package com.evrinor.aoffice.api.model.building;

public class BuildingFavoriteInfo {
    private int has_favorite;

    public int getHas_favorite() {
        return has_favorite;
    }

    public void setHas_favorite(int has_favorite) {
        this.has_favorite = has_favorite;
    }
}
