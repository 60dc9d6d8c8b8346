// Stand-in for the Baidu map SDK's RoutePlanSearch. No route service is served here (the app never
// creates one): every search answers false, "not sent".
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        return false;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        return false;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        return false;
    }
}
