/*
 * Wraps a reply whose payload holds a list of HaveReleaseOfficeModel entries.
 */
package com.evrinor.aoffice.api.response.building;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.HaveReleaseOfficeModel;

import java.util.ArrayList;

public class HaveReleaseOfficeResponse extends BaseResponse<HaveReleaseOfficeResponse.HaveReleaseOfficeResult> {

    /**
     * A non-static inner class, so an instance needs an enclosing response object. data stays null
     * until set.
     */
    public class HaveReleaseOfficeResult {
        private ArrayList<HaveReleaseOfficeModel> data;

        public ArrayList<HaveReleaseOfficeModel> getData() {
            return data;
        }

        public void setData(ArrayList<HaveReleaseOfficeModel> data) {
            this.data = data;
        }
    }
}
