/*
 * Represents one search-tip match: seven strings plus an int match_type, made Parcelable so
 * Android components can pass it along. writeToParcel writes id, name_label, area_id, area_label,
 * block_id, block_label, address and then match_type. The Parcel constructor reads them back in
 * exactly that order, so adding or reordering a field means editing both methods in step. CREATOR
 * is the static entry point the Parcel API uses to rebuild instances.
 */
package com.evrinor.aoffice.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchBuildingTipsModel implements Parcelable {

    private String id;
    private String name_label;
    private String area_id;
    private String area_label;
    private String block_id;
    private String block_label;
    private String address;
    /**
     * As a primitive int, match_type defaults to 0 rather than null when never set, and it cannot
     * tell "unset" apart from an explicit 0.
     */
    private int match_type;

    public String getArea_label() {
        return area_label;
    }

    public void setArea_label(String area_label) {
        this.area_label = area_label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName_label() {
        return name_label;
    }

    public void setName_label(String name_label) {
        this.name_label = name_label;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getMatch_type() {
        return match_type;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
    }


    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public String getBlock_label() {
        return block_label;
    }

    public void setBlock_label(String block_label) {
        this.block_label = block_label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name_label);
        dest.writeString(this.area_id);
        dest.writeString(this.area_label);
        dest.writeString(this.block_id);
        dest.writeString(this.block_label);
        dest.writeString(this.address);
        dest.writeInt(this.match_type);
    }

    /**
     * Gives callers an empty instance to fill through the setters.
     */
    public SearchBuildingTipsModel() {
    }

    /**
     * Reading a string where writeToParcel wrote the int, or the other way round, would misalign
     * every value after that point.
     */
    protected SearchBuildingTipsModel(Parcel in) {
        this.id = in.readString();
        this.name_label = in.readString();
        this.area_id = in.readString();
        this.area_label = in.readString();
        this.block_id = in.readString();
        this.block_label = in.readString();
        this.address = in.readString();
        // A match_type of 0 written by the sender comes back as 0 here.
        this.match_type = in.readInt();
    }

    /**
     * The Parcel API finds this field by the exact name CREATOR, so it must stay public and
     * static.
     */
    public static final Creator<SearchBuildingTipsModel> CREATOR = new Creator<SearchBuildingTipsModel>() {
        @Override
        public SearchBuildingTipsModel createFromParcel(Parcel source) {
            return new SearchBuildingTipsModel(source);
        }

        @Override
        public SearchBuildingTipsModel[] newArray(int size) {
            // The new array's slots are null; the framework fills them afterwards.
            return new SearchBuildingTipsModel[size];
        }
    };
}
