/*
 * Response to favouriting an office; the payload holds one favorite_info object rather than a
 * list.
 */
package com.evrinor.aoffice.api.response.office;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.FavoriteInfoModel;

public class OfficeFavoriteResponse extends BaseResponse<OfficeFavoriteResponse.OfficeFavoriteResult> {

    public static class OfficeFavoriteResult {
        private FavoriteInfoModel favorite_info;

        public FavoriteInfoModel getFavorite_info() {
            return favorite_info;
        }

        public void setFavorite_info(FavoriteInfoModel favorite_info) {
            this.favorite_info = favorite_info;
        }
    }
}
