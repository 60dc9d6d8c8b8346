/*
 * Response for the user's booked office viewings; the payload wraps a list of MyVisitOfficeModel
 * under data.
 */
package com.evrinor.aoffice.api.response.office;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.MyVisitOfficeModel;
import java.util.ArrayList;

public class MyVisitOfficeResponse extends BaseResponse<MyVisitOfficeResponse.MyVisitOfficeResult> {

    public static class MyVisitOfficeResult {
        private ArrayList<MyVisitOfficeModel> data;

        public ArrayList<MyVisitOfficeModel> getData() {
            return data;
        }

        public void setData(ArrayList<MyVisitOfficeModel> data) {
            this.data = data;
        }
    }
}
