/*
 * Turns a View, a drawable resource id or a Bitmap into an AnjukeBitmapDescriptor for the
 * requested MapType. Each method gets the image from the Baidu BitmapDescriptorFactory, wraps it
 * in BaiduBitmapDescriptor, and then wraps that in the map-neutral AnjukeBitmapDescriptor, so
 * callers never hold a Baidu type.
 */
package com.evrinor.aoffice.map.factory;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.evrinor.aoffice.map.impl.baidu.BaiduBitmapDescriptor;
import com.evrinor.aoffice.map.model.MapType;
import com.evrinor.aoffice.map.operation.AnjukeBitmapDescriptor;

/**
 * <p>
 * Description: Marker图片工厂
 * </p>
 */
public class AnjukeBitmapDescriptorFactory {
    public static AnjukeBitmapDescriptor fromView(View view, MapType mapType) {
        AnjukeBitmapDescriptor anjukeBitmapDescriptor = null;

        // Only BAIDU has a case, so any other MapType leaves the result null, and a null mapType
        // throws NullPointerException when the switch reads it.
        switch (mapType) {
            case BAIDU:
                anjukeBitmapDescriptor = new AnjukeBitmapDescriptor(
                        new BaiduBitmapDescriptor(BitmapDescriptorFactory.fromView(view)));
                break;
        }
        return anjukeBitmapDescriptor;
    }

    /**
     * Same wrapping as fromView and the same null result for types other than BAIDU, with the
     * image read from a resource id.
     */
    public static AnjukeBitmapDescriptor fromResource(int resId, MapType mapType) {
        AnjukeBitmapDescriptor anjukeBitmapDescriptor = null;

        switch (mapType) {
            case BAIDU:
                anjukeBitmapDescriptor = new AnjukeBitmapDescriptor(
                        new BaiduBitmapDescriptor(BitmapDescriptorFactory.fromResource(resId)));
                break;
        }
        return anjukeBitmapDescriptor;
    }

    /**
     * Same wrapping, starting from an already decoded Bitmap.
     */
    public static AnjukeBitmapDescriptor fromBitmap(Bitmap image, MapType mapType) {
        AnjukeBitmapDescriptor anjukeBitmapDescriptor = null;

        switch (mapType) {
            case BAIDU:
                anjukeBitmapDescriptor = new AnjukeBitmapDescriptor(
                        new BaiduBitmapDescriptor(BitmapDescriptorFactory.fromBitmap(image)));
                break;
        }
        return anjukeBitmapDescriptor;
    }

}
