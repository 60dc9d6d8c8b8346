// Stand-in for the Baidu map SDK's MapStatusUpdate: a requested change of the map status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus status;
    /** false: only the centre and the zoom change (newLatLngZoom). */
    final boolean whole;

    MapStatusUpdate(MapStatus status, boolean whole) {
        this.status = status;
        this.whole = whole;
    }
}
