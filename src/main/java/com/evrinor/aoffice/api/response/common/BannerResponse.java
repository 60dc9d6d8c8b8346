/*
 * Response whose payload wraps a list of BannerData under a data field, matching that nesting in
 * the response body.
 */
package com.evrinor.aoffice.api.response.common;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import java.util.ArrayList;

public class BannerResponse extends BaseResponse<BannerResponse.BannerResult> {

    public static class BannerResult {
        private ArrayList<BannerData> data;

        public ArrayList<BannerData> getData() {
            return data;
        }

        public void setData(ArrayList<BannerData> data) {
            this.data = data;
        }
    }
}
