/*
 * Wraps a reply whose payload holds a list of SearchBuildingTipsModel entries.
 */
package com.evrinor.aoffice.api.response.building;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.SearchBuildingTipsModel;

import java.util.ArrayList;

public class SearchBuildingTipsResponse extends BaseResponse<SearchBuildingTipsResponse.SearchBuildingTipsData> {

    /**
     * A non-static inner class, so each instance needs an enclosing SearchBuildingTipsResponse.
     * data stays null until set.
     */
    public class SearchBuildingTipsData{

        private ArrayList<SearchBuildingTipsModel> data;

        public ArrayList<SearchBuildingTipsModel> getData() {
            return data;
        }

        public void setData(ArrayList<SearchBuildingTipsModel> data) {
            this.data = data;
        }
    }
}
