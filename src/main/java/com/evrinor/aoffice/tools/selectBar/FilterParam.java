/*
 * Carries the chosen filter values as five strings, so they can be passed between Android
 * components inside a Parcel.
 */
package com.evrinor.aoffice.tools.selectBar;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterParam implements Parcelable {

public String block_id_list;
public String area;
public String price;
public String price_monthly;
public String extra;

@Override
public int describeContents() {
        return 0;
        }

@Override
public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order and read back in the same order by the Parcel
        // constructor. Changing one side without the other shifts every value into the wrong
        // field.
        dest.writeString(this.block_id_list);
        dest.writeString(this.area);
        dest.writeString(this.price);
        dest.writeString(this.price_monthly);
        dest.writeString(this.extra);
        }

public FilterParam() {
        }

protected FilterParam(Parcel in) {
        this.block_id_list = in.readString();
        this.area = in.readString();
        this.price = in.readString();
        this.price_monthly = in.readString();
        this.extra = in.readString();
        }

/**
 * CREATOR is the static field Android looks up to rebuild FilterParam objects and arrays from a
 * Parcel.
 */
public static final Creator<FilterParam> CREATOR = new Creator<FilterParam>() {
    @Override
    public FilterParam createFromParcel(Parcel source) {
        return new FilterParam(source);
    }

    @Override
    public FilterParam[] newArray(int size) {
        return new FilterParam[size];
    }
};
}
