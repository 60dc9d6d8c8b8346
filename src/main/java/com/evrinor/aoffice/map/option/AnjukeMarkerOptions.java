/*
 * Holds the settings for one map marker (title, icon, position, stacking order, visibility and an
 * extra Bundle) as a mutable builder. Every setter returns the same instance, so subclasses can
 * chain calls or make them in a constructor, and callers read the values back through the getters.
 */
package com.evrinor.aoffice.map.option;

import android.os.Bundle;
import android.os.Parcelable;

import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.operation.AnjukeBitmapDescriptor;

public class AnjukeMarkerOptions {

    /**
     * Key under which the Parcelable constructor stores its model in the extra Bundle.
     */
    public static final String OVERLAY_EXTRA_DATA = "overlay_extra_data";

    /* Basic */
    private String title;
    private AnjukeBitmapDescriptor icon;
    private AnjukeLatLng position;
    private int zIndex;
    /**
     * A marker stays visible unless isVisible(false) is called, and zIndex starts at 0.
     */
    private boolean visible = true;

    /* Extra */
    private Bundle extraInfo;

    public AnjukeMarkerOptions() {
        super();
    }

    public AnjukeMarkerOptions(Parcelable itemModel) {
        super();
        // A null model leaves extraInfo null instead of creating an empty Bundle.
        if (itemModel != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(OVERLAY_EXTRA_DATA, itemModel);
            this.extraInfo(bundle);
        }
    }

    public String getTitle() {
        return title;
    }

    public AnjukeBitmapDescriptor getIcon() {
        return icon;
    }

    public AnjukeLatLng getPosition() {
        return position;
    }

    public int getzIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public AnjukeMarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public AnjukeMarkerOptions icon(AnjukeBitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public AnjukeMarkerOptions position(AnjukeLatLng position) {
        this.position = position;
        return this;
    }

    public AnjukeMarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public AnjukeMarkerOptions isVisible(boolean isVisible) {
        this.visible = isVisible;
        return this;
    }

    /**
     * Replaces the whole Bundle, so calling this after the Parcelable constructor drops the stored
     * model.
     */
    public AnjukeMarkerOptions extraInfo(Bundle bundle) {
        this.extraInfo = bundle;
        return this;
    }

}
