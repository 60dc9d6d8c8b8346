/*
 * Response for booking a viewing. The payload holds staff_info, the assigned agent, typed as an
 * empty subclass of ChatUserStaffInfo so it carries the same fields.
 */
package com.evrinor.aoffice.api.response.building;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;

/**
 * 预约看房（楼盘和房源共用），返回负责的经纪人
 */
public class BuildingVisitResponse extends BaseResponse<BuildingVisitResponse.BuildingVisitResult> {

    public static class BuildingVisitResult {
        private BuildingVisitStaffInfo staff_info;

        public BuildingVisitStaffInfo getStaff_info() {
            return staff_info;
        }

        public void setStaff_info(BuildingVisitStaffInfo staff_info) {
            this.staff_info = staff_info;
        }
    }

    /**
     * 与 ChatUserStaffInfo 字段相同
     */
    public static class BuildingVisitStaffInfo extends ChatUserStaffInfo {
    }
}
