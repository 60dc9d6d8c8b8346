// Stand-in for the Baidu map SDK's Projection: a flat projection around the map centre at
// 2^(18 - zoom) metres per pixel, over the view's size (720x1280 while the view is not measured).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Maps points by centre and zoom alone, ignoring the status's rotate and overlook, which the SDK's
 * projection takes into account; for example zoom 16 gives 2^2 = 4 metres per pixel.
 */
public class Projection {

    private static final double METRES_PER_DEGREE = 111320;

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        return unproject(map.status(), map.width(), map.height(), point.x, point.y);
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus s = map.status();
        double mpp = metresPerPixel(s.zoom);
        double dx = (latLng.longitude - s.target.longitude) * METRES_PER_DEGREE * Math.cos(Math.toRadians(s.target.latitude)) / mpp;
        double dy = (latLng.latitude - s.target.latitude) * METRES_PER_DEGREE / mpp;
        return new Point((int) Math.round(centreX(s, map.width()) + dx), (int) Math.round(centreY(s, map.height()) - dy));
    }

    static LatLngBounds bound(MapStatus s, int w, int h) {
        return new LatLngBounds.Builder()
                .include(unproject(s, w, h, 0, h))
                .include(unproject(s, w, h, w, 0))
                .build();
    }

    static LatLng unproject(MapStatus s, int w, int h, float x, float y) {
        double mpp = metresPerPixel(s.zoom);
        double lat = s.target.latitude + (centreY(s, h) - y) * mpp / METRES_PER_DEGREE;
        double lng = s.target.longitude + (x - centreX(s, w)) * mpp / (METRES_PER_DEGREE * Math.cos(Math.toRadians(s.target.latitude)));
        return new LatLng(lat, lng);
    }

    private static double metresPerPixel(float zoom) {
        return Math.pow(2, 18 - zoom);
    }

    private static float centreX(MapStatus s, int w) {
        return s.targetScreen != null ? s.targetScreen.x : w / 2f;
    }

    private static float centreY(MapStatus s, int h) {
        return s.targetScreen != null ? s.targetScreen.y : h / 2f;
    }
}
