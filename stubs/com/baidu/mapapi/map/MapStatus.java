// Stand-in for the Baidu map SDK's MapStatus: an immutable map state (centre, zoom, tilt, rotation,
// visible box). A field left unset in the Builder (zoom NaN, target null) keeps the map's current value.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Holds one map state; a status from Builder.build has a null bound, and only
 * BaiduMap.getMapStatus fills it in from the view size.
 */
public final class MapStatus {

    public final float overlook;
    public final float rotate;
    public final float zoom;
    public final LatLng target;
    public final Point targetScreen;
    public final LatLngBounds bound;

    MapStatus(float overlook, float rotate, float zoom, LatLng target, Point targetScreen, LatLngBounds bound) {
        this.overlook = overlook;
        this.rotate = rotate;
        this.zoom = zoom;
        this.target = target;
        this.targetScreen = targetScreen;
        this.bound = bound;
    }

    @Override
    public String toString() {
        return "MapStatus(target=" + target + ", zoom=" + zoom + ")";
    }

    public static final class Builder {
        private float overlook;
        private float rotate;
        private float zoom = Float.NaN;
        private LatLng target;
        private Point targetScreen;

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            this.targetScreen = targetScreen;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(overlook, rotate, zoom, target, targetScreen, null);
        }
    }
}
