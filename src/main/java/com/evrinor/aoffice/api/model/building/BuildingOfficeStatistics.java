/*
 * Carries one office count for a building, an int that reads 0 when never set.
 */
package com.evrinor.aoffice.api.model.building;

public class BuildingOfficeStatistics {

    private int office_count;

    public int getOffice_count() {
        return office_count;
    }

    public void setOffice_count(int office_count) {
        this.office_count = office_count;
    }
}
