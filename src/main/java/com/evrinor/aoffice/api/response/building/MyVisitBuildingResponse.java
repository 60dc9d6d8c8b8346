/*
 * Wraps a reply whose payload holds the list of MyVisitBuildingModel entries.
 */
package com.evrinor.aoffice.api.response.building;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.MyVisitBuildingModel;

import java.util.ArrayList;

public class MyVisitBuildingResponse extends BaseResponse<MyVisitBuildingResponse.MyVisitBuildingResult> {

    /**
     * A non-static inner class, so each instance needs an enclosing MyVisitBuildingResponse. data
     * stays null until set.
     */
    public class MyVisitBuildingResult{

        private ArrayList<MyVisitBuildingModel> data;

        public ArrayList<MyVisitBuildingModel> getData() {
            return data;
        }

        public void setData(ArrayList<MyVisitBuildingModel> data) {
            this.data = data;
        }
    }
}
