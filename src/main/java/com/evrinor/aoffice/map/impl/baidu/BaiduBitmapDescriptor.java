/*
 * Wraps a Baidu BitmapDescriptor behind IBitmapDescriptor so icons can cross the map abstraction;
 * BaiduMarker unwraps it through getDescriptor, and recycle passes straight to the wrapped
 * descriptor.
 */
package com.evrinor.aoffice.map.impl.baidu;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.evrinor.aoffice.map.IBitmapDescriptor;

public class BaiduBitmapDescriptor implements IBitmapDescriptor {

    private BitmapDescriptor bitmapDescriptor;

    public BaiduBitmapDescriptor(BitmapDescriptor bitmapDescriptor) {
        this.bitmapDescriptor = bitmapDescriptor;
    }

    @Override
    public void recycle() {
        bitmapDescriptor.recycle();
    }

    @Override
    public BitmapDescriptor getDescriptor() {
        return bitmapDescriptor;
    }
}
