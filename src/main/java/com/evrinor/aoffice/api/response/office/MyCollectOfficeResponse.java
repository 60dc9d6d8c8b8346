/*
 * Response for the user's favourite offices; the payload wraps a list of OfficeCollectModel under
 * data, mirroring the response nesting.
 */
package com.evrinor.aoffice.api.response.office;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.OfficeCollectModel;
import java.util.ArrayList;

public class MyCollectOfficeResponse extends BaseResponse<MyCollectOfficeResponse.MyCollectOfficeResult> {

    public static class MyCollectOfficeResult {
        private ArrayList<OfficeCollectModel> data;

        public ArrayList<OfficeCollectModel> getData() {
            return data;
        }

        public void setData(ArrayList<OfficeCollectModel> data) {
            this.data = data;
        }
    }
}
