/*
 * Pairs one building's BuildingVisitModel with a ChatUserStaffInfo staff record; both are plain
 * references that stay null until set.
 */
package com.evrinor.aoffice.api.model;

import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;

public class MyVisitBuildingModel {

    private BuildingVisitModel building_info;
    /**
     * Uses the same ChatUserStaffInfo type as the office visit models.
     */
    private ChatUserStaffInfo staff_info;

    public BuildingVisitModel getBuilding_info() {
        return building_info;
    }

    public void setBuilding_info(BuildingVisitModel building_info) {
        this.building_info = building_info;
    }

    public ChatUserStaffInfo getStaff_info() {
        return staff_info;
    }

    public void setStaff_info(ChatUserStaffInfo staff_info) {
        this.staff_info = staff_info;
    }

}
