/*
 * Parcelable bean for a building listing shown in chat, holding six strings and an int type that
 * are all set through plain accessors. writeToParcel and the Parcel constructor must use the same
 * field order, and CREATOR joins the two when Android rebuilds the object.
 */
package com.evrinor.chatlibrary.easeui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 楼盘信息
 */
public class ChatItemBuilding implements Parcelable {

    /**
     * area_label : 70-140㎡在售
     * decoration_label : 毛坯
     * price_label : 均价6000元/㎡
     * id : id
     * name_label : 锦绣园
     * type : 0
     */

    private String area_label;
    private String decoration_label;
    private String price_label;
    private String id;
    private String name_label;
    private String image_url;
    private int type;

    public String getArea_label() {
        return area_label;
    }

    public void setArea_label(String area_label) {
        this.area_label = area_label;
    }

    public String getDecoration_label() {
        return decoration_label;
    }

    public void setDecoration_label(String decoration_label) {
        this.decoration_label = decoration_label;
    }

    public String getPrice_label() {
        return price_label;
    }

    public void setPrice_label(String price_label) {
        this.price_label = price_label;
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

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is area, decoration, price, id, name, image, then type, and the Parcel
        // constructor must read in exactly this order or values land in the wrong fields.
        dest.writeString(this.area_label);
        dest.writeString(this.decoration_label);
        dest.writeString(this.price_label);
        dest.writeString(this.id);
        dest.writeString(this.name_label);
        dest.writeString(this.image_url);
        dest.writeInt(this.type);
    }

    /**
     * Leaves every string null and type 0 until the setters run.
     */
    public ChatItemBuilding() {
    }

    protected ChatItemBuilding(Parcel in) {
        this.area_label = in.readString();
        this.decoration_label = in.readString();
        this.price_label = in.readString();
        this.id = in.readString();
        this.name_label = in.readString();
        this.image_url = in.readString();
        // type is read last as an int, matching writeInt last, so moving either side alone
        // misaligns the reads.
        this.type = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, and newArray
     * supplies typed arrays of the given size.
     */
    public static final Parcelable.Creator<ChatItemBuilding> CREATOR = new Parcelable.Creator<ChatItemBuilding>() {
        @Override
        public ChatItemBuilding createFromParcel(Parcel source) {
            return new ChatItemBuilding(source);
        }

        @Override
        public ChatItemBuilding[] newArray(int size) {
            return new ChatItemBuilding[size];
        }
    };
}
