// Stand-in for the Baidu map SDK's UiSettings: plain gesture and compass flags (all on by default).
package com.baidu.mapapi.map;

import android.graphics.Point;

/**
 * Setters only record flags and no map reads them, whereas in the Baidu SDK they switch the map's
 * gestures and compass.
 */
public class UiSettings {

    private boolean compass = true;
    private boolean overlooking = true;
    private boolean rotate = true;
    private boolean scroll = true;
    private boolean zoom = true;
    private Point compassPosition;

    public boolean isCompassEnabled() {
        return compass;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlooking;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlooking = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotate;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scroll;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoom;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        overlooking = rotate = scroll = zoom = enabled;
    }

    public void setCompassPosition(Point point) {
        compassPosition = point;
    }
}
