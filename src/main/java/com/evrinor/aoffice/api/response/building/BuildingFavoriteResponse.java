/*
 * Wraps the favorite-state reply for a building. Its payload holds a favorite_info object, and
 * that object's has_favorite int is compared against FAVORITE or UN_FAVORITE.
 */
package com.evrinor.aoffice.api.response.building;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;

public class BuildingFavoriteResponse extends BaseResponse<BuildingFavoriteResponse.BuildingFavoriteResult> {

    public static class BuildingFavoriteResult {

        BuildingFavoriteInfo favorite_info;

        public BuildingFavoriteInfo getFavorite_info() {
            return favorite_info;
        }

        public void setFavorite_info(BuildingFavoriteInfo favorite_info) {
            this.favorite_info = favorite_info;
        }
    }

    /**
     * favorite_info in this file uses this nested type, not the class of the same name in the
     * model.building package.
     */
    public static class BuildingFavoriteInfo {

        /**
         * These are the two values has_favorite is compared against. An unset int is 0, so a
         * missing value reads as UN_FAVORITE.
         */
        public static final int FAVORITE = 1;
        public static final int UN_FAVORITE = 0;

        private int has_favorite;

        public int getHas_favorite() {
            return has_favorite;
        }

        public void setHas_favorite(int has_favorite) {
            this.has_favorite = has_favorite;
        }
    }
}
