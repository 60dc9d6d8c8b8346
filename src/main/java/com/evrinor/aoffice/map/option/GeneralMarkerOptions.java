/*
 * Builds a marker at a coordinate with an icon taken either from a resource id or from a Drawable
 * drawn onto a new bitmap. Both icons are converted through the descriptor factory for the Baidu
 * map type.
 */
package com.evrinor.aoffice.map.option;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.evrinor.aoffice.map.factory.AnjukeBitmapDescriptorFactory;
import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.model.MapType;

/**
 * 普通标注（定位点、楼盘名称）。No title is set: SinglePageMapFragment.onOverlayClick reads the
 * extraInfo of every marker that has a title, and these markers carry none.
 */
public class GeneralMarkerOptions extends MarkerOptions {

    public GeneralMarkerOptions(AnjukeLatLng latLng, int resId) {
        super();
        position(latLng);
        icon(AnjukeBitmapDescriptorFactory.fromResource(resId, MapType.BAIDU));
    }

    public GeneralMarkerOptions(AnjukeLatLng latLng, Drawable drawable) {
        super();
        position(latLng);
        // A drawable with no intrinsic size reports -1, and createBitmap rejects any side below 1.
        // Both sides are therefore clamped, so a ColorDrawable reporting -1 by -1 becomes a 1x1
        // icon.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Bounds must be set before drawing, because a drawable's default bounds are empty and it
        // would paint nothing.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        icon(AnjukeBitmapDescriptorFactory.fromBitmap(bitmap, MapType.BAIDU));
    }
}
