/*
 * Builds marker options from a POI's name and location. The icon comes from either a drawable
 * resource or a bitmap, made for the Baidu map type.
 */
package com.evrinor.aoffice.map.option;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.evrinor.aoffice.map.factory.AnjukeBitmapDescriptorFactory;
import com.evrinor.aoffice.map.model.AnjukePoiInfo;
import com.evrinor.aoffice.map.model.MapType;

public class PoiMarkerOptions extends MarkerOptions {

    public PoiMarkerOptions(int resId, AnjukePoiInfo item) {
        super();
        title(item.getName());
        position(item.getLocation());

        // Only the resource-based constructor stores the address, under PoiExtraKeys.ADDRESS; the
        // bitmap constructor leaves extraInfo null.
        Bundle bundle = new Bundle();
        bundle.putString(PoiExtraKeys.ADDRESS, item.getAddress());

        extraInfo(bundle);

        icon(AnjukeBitmapDescriptorFactory.fromResource(resId, MapType.BAIDU));
    }

    public PoiMarkerOptions(Bitmap bitmap, AnjukePoiInfo item) {
        super();
        title(item.getName());
        position(item.getLocation());
        icon(AnjukeBitmapDescriptorFactory.fromBitmap(bitmap, MapType.BAIDU));
    }
}
