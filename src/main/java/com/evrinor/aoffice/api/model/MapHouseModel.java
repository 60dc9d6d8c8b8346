/*
 * Holds one map entry as eight string fields and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order, so the two lists must be changed together. CREATOR is the static
 * hook the Android Parcel API uses to rebuild instances and typed arrays. Coordinates and counts
 * stay as strings, so no parsing happens here.
 */
package com.evrinor.aoffice.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MapHouseModel implements Parcelable {

    /**
     * Every field defaults to null until a setter runs or the Parcel constructor fills it.
     */
    private String id;
    private String pid;
    private String area_id;
    private String block_id;
    private String latitude;
    private String longitude;
    private String name_label;
    private String office_count;

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName_label(String name_label) {
        this.name_label = name_label;
    }

    public void setOffice_count(String office_count) {
        this.office_count = office_count;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getBlock_id() {
        return block_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName_label() {
        return name_label;
    }

    public String getOffice_count() {
        return office_count;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, pid, area_id, block_id, latitude, longitude, name_label, office_count;
        // inserting a field anywhere but the end on both sides shifts every later read.
        dest.writeString(this.id);
        dest.writeString(this.pid);
        dest.writeString(this.area_id);
        dest.writeString(this.block_id);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.name_label);
        dest.writeString(this.office_count);
    }

    /**
     * The Parcelable contract does not need this no-argument constructor; it lets callers build an
     * empty instance and fill it through the setters.
     */
    public MapHouseModel() {
    }

    /**
     * Reads must mirror writeToParcel exactly; one missing or extra readString would leave each
     * later field holding its neighbour's value.
     */
    protected MapHouseModel(Parcel in) {
        this.id = in.readString();
        this.pid = in.readString();
        this.area_id = in.readString();
        this.block_id = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.name_label = in.readString();
        this.office_count = in.readString();
    }

    /**
     * The Parcel API looks up this public static field by name, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<MapHouseModel> CREATOR = new Parcelable.Creator<MapHouseModel>() {
        @Override
        public MapHouseModel createFromParcel(Parcel source) {
            return new MapHouseModel(source);
        }

        @Override
        public MapHouseModel[] newArray(int size) {
            // Returns an array whose slots are all null; the framework fills them itself.
            return new MapHouseModel[size];
        }
    };
}
