/*
 * Response for find-office results; the payload wraps a list of HelpFindOfficeModel under data,
 * and only that structure is defined here.
 */
package com.evrinor.aoffice.api.response.office;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.HelpFindOfficeModel;
import java.util.ArrayList;

public class HelpFindOfficeResultResponse extends BaseResponse<HelpFindOfficeResultResponse.HelpFindOfficeResult> {

    public static class HelpFindOfficeResult {
        private ArrayList<HelpFindOfficeModel> data;

        public ArrayList<HelpFindOfficeModel> getData() {
            return data;
        }

        public void setData(ArrayList<HelpFindOfficeModel> data) {
            this.data = data;
        }
    }
}
