/*
 * Response wrapper for the offices in a building. The BaseResponse payload is a result object
 * holding total_count and a list of BuildingAllOfficeModel.
 */
package com.evrinor.aoffice.api.response.building;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.BuildingAllOfficeModel;
import java.util.ArrayList;

public class BuildingAllOfficeResponse extends BaseResponse<BuildingAllOfficeResponse.BuildingAllOfficeResult> {

    public static class BuildingAllOfficeResult {
        /**
         * Kept as a string and not parsed here; it need not equal data.size().
         */
        private String total_count;
        private ArrayList<BuildingAllOfficeModel> data;

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public ArrayList<BuildingAllOfficeModel> getData() {
            return data;
        }

        public void setData(ArrayList<BuildingAllOfficeModel> data) {
            this.data = data;
        }
    }
}
