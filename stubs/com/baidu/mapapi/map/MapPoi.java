// Stand-in for the Baidu map SDK's MapPoi: a named place on the map base layer. The stand-in draws
// no base layer, so none is ever reported.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {

    String name;
    LatLng position;

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
