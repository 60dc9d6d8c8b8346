/*
 * Shows a map centred on one target point, with a text popup marker and a 500-metre circle, and
 * lets callers search for nearby facilities or plan routes from that point.
 * searchInBound(MapSearchModel...) stores the keyword models, recentres the map and, after 500 ms,
 * starts a nearby search for the first keyword. The listener registered in onCreate clears the
 * earlier POI markers and draws one marker per returned POI. A bus-stop search is chained: its
 * results wait in trafficList while a subway search runs, and the two result sets are drawn
 * together. The route methods clear POI markers and pass their options to the public
 * baiduRoutePlanSearch field, which this class never assigns.
 */
package com.evrinor.aoffice.map.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.map.AnjukeMarker;
import com.evrinor.aoffice.map.AnjukePlanNote;
import com.evrinor.aoffice.map.IPoiResult;
import com.evrinor.aoffice.map.factory.AnjukeMarkerOptionsFactory;
import com.evrinor.aoffice.map.factory.PoiSearchFactory;
import com.evrinor.aoffice.map.impl.baidu.BaiduModelCovertUtil;
import com.evrinor.aoffice.map.listener.OnAnjukePoiSearchResultListener;
import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.model.AnjukeMapStatus;
import com.evrinor.aoffice.map.model.AnjukePoiInfo;
import com.evrinor.aoffice.map.model.MapSearchModel;
import com.evrinor.aoffice.map.model.MapType;
import com.evrinor.aoffice.map.model.MapZoomLevel;
import com.evrinor.aoffice.map.model.ResultType;
import com.evrinor.aoffice.map.operation.AnjukePoiSearch;
import com.evrinor.aoffice.map.option.AnjukePoiNearbySearchOption;
import com.evrinor.aoffice.tools.DSViewUtils;
import com.evrinor.aoffice.tools.DialogBoxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 中间有一个大头针的地图页
 */
public abstract class AbsSinglePageMapFragment extends AbsMapFragment {

    /**
     * Created in onCreate; its listener receives the result of every nearby search started by
     * searchInBound(String).
     */
    private AnjukePoiSearch poiSearch;

    /**
     * Markers drawn from the latest POI result; removePoiMarkers empties the list, so each result
     * replaces the previous markers instead of adding to them.
     */
    private List<AnjukeMarker> poiMarkers = new ArrayList<>();
    /**
     * Target marker; searchInBound only creates it again when this is still null.
     */
    public AnjukeMarker currentHouseMarker;
    /**
     * Keyword models of the current search; only element 0 is searched, and it also picks the
     * marker icon and the bus-stop/subway branch in the listener.
     */
    private MapSearchModel[] searchKeyData;
    /**
     * Bus-stop results held between the chained bus-stop and subway searches, then merged into the
     * subway result.
     */
    private List<AnjukePoiInfo> trafficList;
    public RoutePlanSearch baiduRoutePlanSearch;

    /**
     * 附近位置 文字
     */
    private String position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSwitchCityDialog = false;
        poiSearch = PoiSearchFactory.produce(MapType.BAIDU);
        poiSearch.setOnGetPoiSearchResultListener(new OnAnjukePoiSearchResultListener() {
            @Override
            public void onGetPoiResult(IPoiResult result) {
                // A result can arrive after the fragment is detached, and the Toast and map both
                // need a live activity.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (result == null || anjukeMap == null || searchKeyData == null) {
                    return;
                }
                // Re-enables near search before any branch, so the controls come back even on a
                // not-found result.
                setNearEnable(true);
                removePoiMarkers();
                if (result.getErrorType() == ResultType.RESULT_NOT_FOUND) {
                    Toast.makeText(getActivity(), "可视范围内无设施", Toast.LENGTH_SHORT).show();
                } else {
                    List<AnjukePoiInfo> pInfoList = new ArrayList<>();
                    // Example: searchInBound(model "公交站") stores the bus stops here and returns
                    // without drawing, then searches "地铁"; 500 ms later the subway result takes
                    // the next branch, and subway plus stored bus stops are drawn with the subway
                    // model's marker id.
                    if (searchKeyData[0].getSearchKey().equals("公交站")) {
                        trafficList = null;
                        trafficList = result.getAllPoi();
                        searchInBound(new MapSearchModel("地铁", R.mipmap.comm_map_icon_point));
                        return;
                    } else if (searchKeyData[0].getSearchKey().equals("地铁")) {
                        pInfoList.clear();
                        pInfoList.addAll(result.getAllPoi());
                        if (trafficList != null) {
                            pInfoList.addAll(trafficList);
                        }
                    } else {
                        pInfoList.clear();
                        pInfoList.addAll(result.getAllPoi());
                    }
                    // When even the merged list is empty, the old markers are already gone, so the
                    // map shows no POIs.
                    if (pInfoList.size() == 0) {
                        Toast.makeText(getActivity(), "可视范围内无设施", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    for (AnjukePoiInfo poiInfo : pInfoList) {
                        // Every POI uses the marker id of the first keyword model, so merged bus
                        // stops get the subway icon.
                        AnjukeMarker poiMarker = anjukeMap.addMarker(AnjukeMarkerOptionsFactory.createPoiMarkerOptions(searchKeyData[0].getMarkerId(), poiInfo, MapType.BAIDU));
                        poiMarkers.add(poiMarker);
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The centre marker, the move to the target at getMapLevel and the 500 m circle follow in
        // that order, and the zoom buttons are hidden.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        showCenterMarker(getTargetName());
        setMapCenter(getTargetPoint(), getMapLevel());
        setCircleOverlay();
        mapView.showZoomControls(false);
        return rootView;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * 附近搜索可用 状态显示
     *
     * @param enable
     */
    public abstract void setNearEnable(boolean enable);

    @Override
    public float getMapLevel() {
        // One zoom level closer than the default building level.
        return getDefaultMapLevel(MapZoomLevel.building) + 1;
    }

    /**
     * 移除地图上诸如地铁、公交站等大头针
     */
    private void removePoiMarkers() {
        // Removes each marker from the map, then empties the list and hides the map's info window.
        for (AnjukeMarker marker : poiMarkers) {
            marker.remove();
        }
        poiMarkers.clear();
        vBaiduMv.getMap().hideInfoWindow();
    }

    /**
     * show Marker result
     * 设置item的目标marker
     *
     * @param latLng 目标点
     * @param icon   用Drawable而不是View
     */
    public void setCurrentHouseResourceMarker(AnjukeLatLng latLng, Drawable icon) {
        // Does nothing when the fragment is not added or there is no point; otherwise it adds a
        // marker and replaces the currentHouseMarker reference.
        if (!isAdded() || latLng == null) {
            return;
        }
        currentHouseMarker = anjukeMap.addMarker(AnjukeMarkerOptionsFactory.createGeneralMarkerOptions(latLng, icon, MapType.BAIDU));
    }

    public void setCurrentHouseResourceMarker(AnjukeLatLng latLng, View icon) {
        if (!isAdded() || latLng == null) {
            return;
        }
        // The view is rendered to a Drawable because the marker options factory takes a Drawable.
        Drawable drawable = DSViewUtils.getDrawableForView(icon);
        currentHouseMarker = anjukeMap.addMarker(AnjukeMarkerOptionsFactory.createGeneralMarkerOptions(latLng, drawable, MapType.BAIDU));
    }

    protected void showCustomMarker(String name, double latitude, double longitude) {
        // The popup layout is inflated without a parent only to be rendered into the marker icon
        // at the given coordinates.
        View marker = LayoutInflater.from(getActivity()).inflate(R.layout.view_map_popup, null);
        TextView tv = (TextView) marker.findViewById(R.id.text);
        tv.setText(name);
        setCurrentHouseResourceMarker(new AnjukeLatLng(latitude, longitude), marker);
    }

    protected void showCenterMarker(String name) {
        View marker = LayoutInflater.from(getActivity()).inflate(R.layout.view_map_popup, null);
        TextView tv = (TextView) marker.findViewById(R.id.text);
        tv.setText(name);
        // Placed at getTargetPoint(); a null target adds no marker, because of the guard in
        // setCurrentHouseResourceMarker.
        setCurrentHouseResourceMarker(getTargetPoint(), marker);
    }

    public void setCircleOverlay() {
        // The 500 m radius matches the search radius in searchInBound(String), but the centre
        // comes from getBaiduLatLng rather than getTargetPoint, so the circle and the search area
        // coincide only when both return the same place.
        OverlayOptions ooCircle = new CircleOptions().center(getBaiduLatLng()).radius(500).fillColor(0x190294E5).stroke(new Stroke(2, 0xFF1697E5));
        vBaiduMv.getMap().addOverlay(ooCircle);
    }

    public abstract AnjukeLatLng getTargetPoint();

    public abstract LatLng getBaiduLatLng();

    @Override
    public void setMapCenter(AnjukeLatLng point, float zoom) {
        // A null point leaves the map as it is; a zoom of zero or less keeps the current zoom and
        // only moves the target.
        if (point != null) {
            AnjukeMapStatus mMapStatus = anjukeMap.getMapStatus();
            mMapStatus.setTarget(point);
            if (zoom > 0) {
                mMapStatus.setZoom(zoom);
            }
            anjukeMap.animateMapStatus(mMapStatus);
        }
    }

    /**
     * 区域搜索可用
     * 根据关键字查询
     *
     * @param searchKeyData
     */
    public void searchInBound(final MapSearchModel... searchKeyData) {
        // Stored at once, and set again inside the delayed task, so that if another call replaces
        // the field within the 500 ms, each search runs with its own array stored.
        this.searchKeyData = searchKeyData;
        // When the map has no status, nothing happens, not even the search.
        if (anjukeMap.getMapStatus() != null) {
            anjukeMap.getMapStatus().setZoom(getMapLevel());
            if (getTargetPoint() != null) {
                setMapCenter(getTargetPoint(), anjukeMap.getMapStatus().getZoom());
            }
            if (currentHouseMarker == null) {
                // Creates the centre marker again when none exists.
                showCenterMarker(getTargetName());
            }
            // 延迟500毫秒后按第一个关键字搜索
            vBaiduMv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may be detached during the delay, and an empty varargs call
                    // starts no search.
                    if (isAdded() && searchKeyData != null && searchKeyData.length > 0) {
                        AbsSinglePageMapFragment.this.searchKeyData = searchKeyData;
                        searchInBound(searchKeyData[0].getSearchKey());
                    }
                }
            }, 500);
        }
    }

    public void searchInBound(String searchKey) {
        if (getActivity() == null || !this.isAdded()) {
            return;
        }
        AnjukePoiNearbySearchOption option = new AnjukePoiNearbySearchOption();
        option.setLocation(getTargetPoint());
        // Searches within 500 m of the target in the app's current city, asking for at most 50
        // POIs.
        String city = MyApp.getInstance().getCity_id();
        option.setCity(city);
        option.setRadius(500);
        option.setPageCapacity(50);
        option.setSearchKey(searchKey);
        poiSearch.searchNearby(option);
        // The listener turns near search back on (setNearEnable(true)) when the result arrives.
        DialogBoxUtil.showToastCenter(getActivity().getApplicationContext(), "正在查询，请稍候...", Toast.LENGTH_SHORT);
        setNearEnable(false);
    }

    /**
     * 驾车路线出行
     *
     * @param startPlanNote  起点
     * @param targetPlanNote 目标点
     */
    public void drivingSearch(AnjukePlanNote startPlanNote, AnjukePlanNote targetPlanNote) {
        // POI markers are cleared so they do not overlap the planned route.
        removePoiMarkers();
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
        drivingRoutePlanOption.from(BaiduModelCovertUtil.covertAnjukePlanNoteToBaiduPlanNote(startPlanNote));
        drivingRoutePlanOption.to(BaiduModelCovertUtil.covertAnjukePlanNoteToBaiduPlanNote(targetPlanNote));
        // Uses the distance-first driving policy.
        drivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        baiduRoutePlanSearch.drivingSearch(drivingRoutePlanOption);
    }

    /**
     * 步行路线出行
     *
     * @param startPlanNote  起点
     * @param targetPlanNote 目标点
     */
    public void walkingSearch(AnjukePlanNote startPlanNote, AnjukePlanNote targetPlanNote) {
        removePoiMarkers();
        WalkingRoutePlanOption walkingRoutePlanOption = new WalkingRoutePlanOption();
        walkingRoutePlanOption.from(BaiduModelCovertUtil.covertAnjukePlanNoteToBaiduPlanNote(startPlanNote));
        walkingRoutePlanOption.to(BaiduModelCovertUtil.covertAnjukePlanNoteToBaiduPlanNote(targetPlanNote));
        baiduRoutePlanSearch.walkingSearch(walkingRoutePlanOption);
    }

    /**
     * 公交路线出行
     *
     * @param startPlanNote  起点
     * @param targetPlanNote 目标点
     */
    public void transitSearch(AnjukePlanNote startPlanNote, AnjukePlanNote targetPlanNote, String cityName) {
        removePoiMarkers();
        TransitRoutePlanOption transitRoutePlanOption = new TransitRoutePlanOption();
        transitRoutePlanOption.from(BaiduModelCovertUtil.covertAnjukePlanNoteToBaiduPlanNote(startPlanNote));
        transitRoutePlanOption.to(BaiduModelCovertUtil.covertAnjukePlanNoteToBaiduPlanNote(targetPlanNote));
        // Transit planning also takes a city name and uses the time-first policy.
        transitRoutePlanOption.city(cityName);
        transitRoutePlanOption.policy(TransitRoutePlanOption.TransitPolicy.EBUS_TIME_FIRST);
        baiduRoutePlanSearch.transitSearch(transitRoutePlanOption);
    }
}
