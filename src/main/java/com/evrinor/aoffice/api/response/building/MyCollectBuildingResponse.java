/*
 * Wraps a reply whose payload holds the list of BuildingCollectModel entries.
 */
package com.evrinor.aoffice.api.response.building;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.BuildingCollectModel;

import java.util.ArrayList;

public class MyCollectBuildingResponse extends BaseResponse<MyCollectBuildingResponse.MyCollectBuildingResult> {

    /**
     * A non-static inner class, so each instance needs an enclosing MyCollectBuildingResponse.
     * data stays null until set.
     */
    public class MyCollectBuildingResult{

        private ArrayList<BuildingCollectModel> data;

        public ArrayList<BuildingCollectModel> getData() {
            return data;
        }

        public void setData(ArrayList<BuildingCollectModel> data) {
            this.data = data;
        }
    }
}
