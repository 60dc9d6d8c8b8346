/*
 * Wraps a reply whose payload is a holder with one list of HotWordModel entries.
 */
package com.evrinor.aoffice.api.response.building;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.HotWordModel;

import java.util.ArrayList;

public class HotWordResponse extends BaseResponse<HotWordResponse.HotWordData> {

    /**
     * Inner rather than static, so it is tied to an enclosing HotWordResponse. The list is null
     * until set.
     */
    public class HotWordData {

        private ArrayList<HotWordModel> data;

        public ArrayList<HotWordModel> getData() {
            return data;
        }

        public void setData(ArrayList<HotWordModel> data) {
            this.data = data;
        }
    }
}
