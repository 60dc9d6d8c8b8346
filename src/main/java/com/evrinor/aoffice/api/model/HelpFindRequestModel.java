package com.evrinor.aoffice.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a help-find request as String fields and implements Parcelable, so an instance can be put
 * into an Android Bundle or Intent. writeToParcel and the Parcel constructor handle all seven
 * fields in one fixed order. CREATOR is the entry point Android uses to rebuild instances.
 */
public class HelpFindRequestModel implements Parcelable {

    private String id;
    private String block_label;
    private String person_label;
    private String price_label;
    private String favorite_label;
    private String customer_memo;
    private String request_time_label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBlock_label() {
        return block_label;
    }

    public void setBlock_label(String block_label) {
        this.block_label = block_label;
    }

    public String getPerson_label() {
        return person_label;
    }

    public void setPerson_label(String person_label) {
        this.person_label = person_label;
    }

    public String getPrice_label() {
        return price_label;
    }

    public void setPrice_label(String price_label) {
        this.price_label = price_label;
    }

    public String getFavorite_label() {
        return favorite_label;
    }

    public void setFavorite_label(String favorite_label) {
        this.favorite_label = favorite_label;
    }

    public String getCustomer_memo() {
        return customer_memo;
    }

    public void setCustomer_memo(String customer_memo) {
        this.customer_memo = customer_memo;
    }

    public String getRequest_time_label() {
        return request_time_label;
    }

    public void setRequest_time_label(String request_time_label) {
        this.request_time_label = request_time_label;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must exactly match the read order in the Parcel constructor. Adding or
        // reordering a field in only one of them shifts every later value into the wrong field.
        // Null strings are written and read back as null.
        dest.writeString(this.id);
        dest.writeString(this.block_label);
        dest.writeString(this.person_label);
        dest.writeString(this.price_label);
        dest.writeString(this.favorite_label);
        dest.writeString(this.customer_memo);
        dest.writeString(this.request_time_label);
    }

    /**
     * The public no-argument constructor is for normal creation, with every field starting null.
     * The protected Parcel constructor is used only by CREATOR.
     */
    public HelpFindRequestModel() {
    }

    protected HelpFindRequestModel(Parcel in) {
        this.id = in.readString();
        this.block_label = in.readString();
        this.person_label = in.readString();
        this.price_label = in.readString();
        this.favorite_label = in.readString();
        this.customer_memo = in.readString();
        this.request_time_label = in.readString();
    }

    /**
     * Android locates this static field by the name CREATOR when unparceling. Renaming it or
     * making it non-static breaks reading the object back. newArray returns an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<HelpFindRequestModel> CREATOR = new Parcelable.Creator<HelpFindRequestModel>() {
        @Override
        public HelpFindRequestModel createFromParcel(Parcel source) {
            return new HelpFindRequestModel(source);
        }

        @Override
        public HelpFindRequestModel[] newArray(int size) {
            return new HelpFindRequestModel[size];
        }
    };
}
