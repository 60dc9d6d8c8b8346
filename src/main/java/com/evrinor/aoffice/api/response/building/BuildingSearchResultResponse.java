/*
 * Wraps a building search reply. Its payload holds a list of results, an int named more and the
 * staff contact info that comes with them.
 */
package com.evrinor.aoffice.api.response.building;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.BuildingSearchResultModel;
import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;

import java.util.ArrayList;

public class BuildingSearchResultResponse extends BaseResponse<BuildingSearchResultResponse.BuildingSearchResult> {
    /**
     * A non-static inner class, so each instance belongs to an enclosing
     * BuildingSearchResultResponse and cannot be created without one.
     */
    public class BuildingSearchResult {
        private ArrayList<BuildingSearchResultModel> data;
        /**
         * Defaults to 0 when never set; nothing here interprets its value.
         */
        private int more;
        private ChatUserStaffInfo staff_info;

        public ArrayList<BuildingSearchResultModel> getData() {
            return data;
        }

        public void setData(ArrayList<BuildingSearchResultModel> data) {
            this.data = data;
        }

        public int getMore() {
            return more;
        }

        public void setMore(int more) {
            this.more = more;
        }

        public ChatUserStaffInfo getStaff_info() {
            return staff_info;
        }

        public void setStaff_info(ChatUserStaffInfo staff_info) {
            this.staff_info = staff_info;
        }
    }
}
