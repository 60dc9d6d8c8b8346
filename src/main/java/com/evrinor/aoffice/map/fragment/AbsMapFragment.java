/*
 * Hosts a Baidu TextureMapView behind the AnjukeMapView and AnjukeMap wrappers and manages
 * location and area, block or building overlays on it, with subclasses supplying the level and
 * request logic. onCreateView builds the map and centres it on the centre point looked up for the
 * app's city id. Once the map has loaded it either loads data for the screen or, when no centre is
 * known, starts a location request. Loading goes through executeLoadScreenData (network check),
 * then loadScreenData (compares judgeRequestType with lastRequestType), then
 * loadScreenOverlayData. showCurrentScreenOverlay turns a result into markers held in
 * currentMarkers, and the map view follows the fragment's onResume, onPause and onDestroy.
 */
package com.evrinor.aoffice.map.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.TextureMapView;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.MapHouseModel;
import com.evrinor.aoffice.api.response.common.MapHouseResponse;
import com.evrinor.aoffice.base.BaseFragment;
import com.evrinor.aoffice.map.AnjukeMarker;
import com.evrinor.aoffice.map.MapLevelManager;
import com.evrinor.aoffice.map.PositionInfoUtil;
import com.evrinor.aoffice.map.factory.AnjukeMarkerOptionsFactory;
import com.evrinor.aoffice.map.impl.baidu.BaiduMapView;
import com.evrinor.aoffice.map.listener.OnAnjukeMapLoadedCallback;
import com.evrinor.aoffice.map.listener.OnAnjukeMarkerClickListener;
import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.model.AnjukeMapStatus;
import com.evrinor.aoffice.map.model.MapType;
import com.evrinor.aoffice.map.model.MapZoomLevel;
import com.evrinor.aoffice.map.operation.AnjukeMap;
import com.evrinor.aoffice.map.operation.AnjukeMapView;
import com.evrinor.aoffice.map.option.AnjukeMarkerOptions;
import com.evrinor.aoffice.tools.DialogBoxUtil;
import com.evrinor.aoffice.tools.NetworkUtils;
import com.evrinor.aoffice.tools.location.MyLocationController;
import com.evrinor.aoffice.tools.location.MyLocationListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Subclasses implement the abstract hooks below and may override loadScreenOverlayData,
 * judgeRequestType, contentView and isShouldSetMapCenterToLocate.
 */
public abstract class AbsMapFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.baidu_mv)
    protected TextureMapView vBaiduMv;
    @Bind(R.id.btn_locate)
    Button vBtnLocate;

    public AnjukeMapView mapView;
    public AnjukeMap anjukeMap;
    public AnjukeLatLng currentPoint;
    public AnjukeMarker locationMarker;

    private boolean isClickLocationBtn = false;

    // 标记是否需要弹出切换城市的对话框
    protected boolean showSwitchCityDialog = true;

    // 用以判断最近一次的地图请求切区域、板块、小区级别
    public String lastRequestType = "";
    // 当前地图区域，板块，小区的标注
    public List<AnjukeMarker> currentMarkers = new ArrayList<>();

    // 当前地图数据类型(area, block, building)
    private String currentMapDataType;
    private HashSet<String> clickedItems;

    /**
     * Static, so one value is shared by every instance of every subclass.
     */
    public static boolean isAllowLoadData = true;//用户是否允许加载覆盖物

    /**
     * Holds the latest judgeRequestType result; null or empty means no overlay level, and
     * loadScreenData then removes the markers.
     */
    public String requestType;

    public abstract boolean isNeedLoadDataByApi();

    public abstract MapLevelKey lastMapLevelKey();

    public abstract boolean isShowBtnLocate();

    public abstract void onOverlayClick(AnjukeMarker anjukeMarker);

    public abstract float getMapLevel();

    public abstract String getTargetName();

    /**
     * Empty by default, so unless overridden a qualifying loadScreenData call only updates
     * lastRequestType and shows the loading toast.
     */
    public void loadScreenOverlayData() throws Exception {

    }

    /**
     * Returning null here makes every loadScreenData call take the empty branch and clear the
     * markers.
     */
    public String judgeRequestType() {
        return null;
    }

    /**
     * Any layout returned here must contain baidu_mv and btn_locate, because both are looked up
     * and bound by id.
     */
    protected int contentView() {
        return R.layout.fragment_map_base;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created before anything else in the view setup and cleared and nulled in onDestroy.
        clickedItems = new HashSet<>();

        View view = inflater.inflate(contentView(), container, false);
        vBaiduMv = (TextureMapView) view.findViewById(R.id.baidu_mv);
        mapView = new AnjukeMapView(new BaiduMapView(vBaiduMv));
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        anjukeMap = mapView.getMap();

        // 禁用俯角
        anjukeMap.getUiSettings().setOverlookingGesturesEnabled(false);

        anjukeMap.getUiSettings().setRotateGesturesEnabled(false);

        // Null when the fragment is not added or the city id has no stored centre; the map-loaded
        // callback below uses this captured value to choose between loading data and locating.
        final AnjukeLatLng centerPoint = getDefaultMapCentre();
        if (centerPoint != null) {
            // A getMapLevel result of zero or less keeps the map's current zoom.
            setMapCenter(centerPoint, getMapLevel());
        }


        vBtnLocate = (Button) view.findViewById(R.id.btn_locate);
        if (isShowBtnLocate()) {
            vBtnLocate.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the button keeps its layout space when hidden.
            vBtnLocate.setVisibility(View.INVISIBLE);
        }
        vBtnLocate.setOnClickListener(this);

        anjukeMap.setOnMapLoadedCallback(new OnAnjukeMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (centerPoint != null) {
                    if (isNeedLoadDataByApi()) {
                        executeLoadScreenData();
                    }
                } else {
                    startLocate();
                }
            }
        });
        //为地图覆盖标注添加事件监听器。
        anjukeMap.setOnMarkerClickListener(new OnAnjukeMarkerClickListener() {
            @Override
            public boolean onMarkerClick(AnjukeMarker anjukeMarker) {
                onOverlayClick(anjukeMarker);
                // Every marker tap reaches onOverlayClick; the listener always returns false.
                return false;
            }
        });

        // Binds the same two fields that were already assigned by findViewById above.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Does nothing when the fragment is detached; otherwise it shows a toast, registers a one-shot
     * listener and starts the shared location client if it is not running.
     */
    private void startLocate() {

        if (isAdded()) {
            Toast.makeText(getActivity(), "定位中...", Toast.LENGTH_SHORT).show();
            // The listener unregisters itself on failure, and on success also stops the client.
            MyLocationController.registerListener(new MyLocationListener() {
                @Override
                public void onLocationSuccess(BDLocation bdLocation) {
                    super.onLocationSuccess(bdLocation);
                    // Coordinates are read from MyApp after the superclass handler has run, not
                    // taken from bdLocation directly.
                    currentPoint = new AnjukeLatLng(MyApp.getInstance().get_lat(), MyApp.getInstance().get_lng());
                    // The flag is set only by the locate button and is never reset. Automatic
                    // locating (the city has no known centre) also centres the map and loads. A fix
                    // that arrives after the fragment is gone only records currentPoint.
                    if (isAdded() && (isClickLocationBtn || getDefaultMapCentre() == null)) {
                        setLocationMarker(currentPoint);
                        if (isShouldSetMapCenterToLocate()) {
                            setMapCenter(currentPoint, MapLevelManager.getLocationLevel());
                        }

                        executeLoadScreenData();
                    }
                    // Unregistering and stopping the client happen whether or not the map was
                    // updated.
                    MyLocationController.unRegisterListener(this);
                    MyApp me = MyApp.getInstance();
                    if (me.mLocationClient.isStarted()) {
                        me.mLocationClient.stop();
                    }
                }

                @Override
                public void onLocationFail(BDLocation bdLocation) {
                    super.onLocationFail(bdLocation);
                    MyLocationController.unRegisterListener(this);
                }
            });

            // Starting after registering means the listener is already in place before the client
            // is started.
            if (!MyApp.getInstance().mLocationClient.isStarted()) {
                MyApp.getInstance().mLocationClient.start();
            }
        }

    }

    // 设置定位点图标
    public void setLocationMarker(AnjukeLatLng anjukeLatLng) {

        // Nothing happens until the map and a point exist; the previous location marker is
        // replaced, never duplicated.
        if (mapView != null && anjukeMap != null && anjukeLatLng != null) {

            // 删除旧的定位点
            if (locationMarker != null) {
                locationMarker.remove();
                // The old icon is recycled only after its marker is removed, since the marker
                // draws with it.
                locationMarker.getIcon().recycle();
            }

            AnjukeMarkerOptions anjukeMarkerOptions = AnjukeMarkerOptionsFactory.createGeneralMarkerOptions(anjukeLatLng, R.drawable.current_marker, MapType.BAIDU);
            // The factory may return null, in which case the old marker is already gone and no new
            // one is drawn.
            if (anjukeMarkerOptions == null) {
                return;
            }

            // The marker is only added while the fragment is attached to an activity.
            if (isAdded()) {
                locationMarker = anjukeMap.addMarker(anjukeMarkerOptions);
            }
        }
    }

    /**
     * Exceptions thrown by loadScreenData are printed and swallowed; without a network only a
     * short toast is shown and nothing loads.
     */
    private void executeLoadScreenData() {
        if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            try {
                loadScreenData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (isAdded()) {
                DialogBoxUtil.showToast(getActivity().getApplicationContext(), "网络不可用", 1000, Gravity.BOTTOM);
            }
        }
    }

    /**
     * Example: lastRequestType "block", requestType "block" and 5 markers on the map gives no
     * request; a requestType of "building", an empty lastRequestType or no markers triggers one. A
     * last type of "building" always reloads. An empty requestType clears the markers and leaves
     * lastRequestType unchanged.
     */
    public void loadScreenData() throws Exception {

        requestType = judgeRequestType();
        if (TextUtils.isEmpty(requestType)) {
            if (currentMarkers.size() > 0) {
                cleanMarkers();
            }
        } else if (TextUtils.isEmpty(lastRequestType) ||
                lastRequestType.equals(MapZoomLevel.building.toString()) || // 加载小区级别数据时，不论返回范围，都重新请求数据
                !lastRequestType.equals(requestType) || currentMarkers.size() <= 0) { // 判断与上次请求类型或当前地图覆盖物边缘是否有数据
            // Recorded before the request, so the next call compares against this type.
            lastRequestType = requestType;
            DialogBoxUtil.showToast(MyApp.getInstance(), "加载中", Toast.LENGTH_SHORT);
            loadScreenOverlayData();
        }
    }

    public void showCurrentScreenOverlay(final MapHouseResponse.MapHouseResult result) {
        Log.v("LDP", "showCurrentScreenOverlay -- 显示覆盖物");
        // Results are ignored when the fragment is detached or the result carries no type.
        if (isAdded() && !TextUtils.isEmpty(result.getType())) {

            // Must be set before generateAddedData, which chooses its list from this field.
            currentMapDataType = result.getType();
            final ArrayList<MapHouseModel> mapLocationModelArrayList = generateAddedData(result);

            // Old markers are removed even when the new list is empty, so an empty result leaves
            // the map without overlays.
            if (currentMarkers.size() > 0) {
                cleanMarkers();
            }

            if (mapLocationModelArrayList == null || mapLocationModelArrayList.size() == 0) {
                DialogBoxUtil.showToast(MyApp.getInstance(), "当前范围内暂无数据", Toast.LENGTH_SHORT);
                return;
            }

            AnjukeMarkerOptions anjukeMarkerOptions;
            for (MapHouseModel mapLocationModel : mapLocationModelArrayList) {
                // Items missing either coordinate get no marker.
                if (TextUtils.isEmpty(mapLocationModel.getLatitude()) ||
                        TextUtils.isEmpty(mapLocationModel.getLongitude())) {
                    continue;
                }
                anjukeMarkerOptions = null;
                // The result type picks the factory: region markers for area, block markers for
                // block, and community markers with a green background for building.
                if (currentMapDataType.equals(MapZoomLevel.area.toString())) {
                    anjukeMarkerOptions = AnjukeMarkerOptionsFactory.createRegionMarkerOptions(getActivity().getApplicationContext(), mapLocationModel, MapType.BAIDU);
                } else if (currentMapDataType.equals(MapZoomLevel.block.toString())) {
                    anjukeMarkerOptions = AnjukeMarkerOptionsFactory.createBlockMarkerOptions(getActivity().getApplicationContext(), mapLocationModel, MapType.BAIDU);
                } else if (currentMapDataType.equals(MapZoomLevel.building.toString())) {
                    int bgResourceId;
                    bgResourceId = R.drawable.maplocation_green;
                    anjukeMarkerOptions = AnjukeMarkerOptionsFactory.createCommunityMarkerOptions(getActivity().getApplicationContext(), mapLocationModel, bgResourceId, MapType.BAIDU);
                }

                AnjukeMarker marker = anjukeMap.addMarker(anjukeMarkerOptions);

                // Only markers that the map actually added are tracked, so cleanMarkers removes
                // exactly what is shown.
                if (marker != null) {
                    currentMarkers.add(marker);
                }
            }
        }

    }

    /**
     * Returns null for a type matching none of the three levels, which the caller reports as no
     * data in range.
     */
    private ArrayList<MapHouseModel> generateAddedData(final MapHouseResponse.MapHouseResult result) {
        ArrayList<MapHouseModel> mapLocationModelArrayList = null;
        if (currentMapDataType.equals(MapZoomLevel.area.toString())) {
            mapLocationModelArrayList = result.getArea_list();
        } else if (currentMapDataType.equals(MapZoomLevel.block.toString())) {
            mapLocationModelArrayList = result.getBlock_list();
        } else if (currentMapDataType.equals(MapZoomLevel.building.toString())) {
            mapLocationModelArrayList = result.getBuilding_list();
        }
        return mapLocationModelArrayList;
    }


    /**
     * Removes each marker from the map, then empties the list so the size checks in loadScreenData
     * see zero.
     */
    private void cleanMarkers() {
        for (AnjukeMarker anjukeMarker : currentMarkers) {
            anjukeMarker.remove();
        }
        currentMarkers.clear();
    }

    /**
     * 改变地图状态
     *
     * @param centrePoint
     * @param mapLevel
     */
    public void setMapCenter(AnjukeLatLng centrePoint, float mapLevel) {
        // A null centre is ignored; the change is animated from the map's current status, keeping
        // its zoom when mapLevel is zero or less.
        if (centrePoint != null) {
            AnjukeMapStatus mapStatus = anjukeMap.getMapStatus();
            mapStatus.setTarget(centrePoint);
            if (mapLevel > 0) {
                mapStatus.setZoom(mapLevel);
            }
            anjukeMap.animateMapStatus(mapStatus);
        }
    }

    // 获得初始地图中心点
    private AnjukeLatLng getDefaultMapCentre() {
        // A detached fragment gives null, which onCreateView treats like a city without a centre.
        if (!isAdded()) {
            return null;
        }

        return getMapCityCentre();
    }

    private AnjukeLatLng getMapCityCentre() {
        // The key is the city id as a string, for example city id 11 gives "11".
        String key = "" + MyApp.getInstance().getCity_id();
        return PositionInfoUtil.getCityCenterPoint(key);
    }

    // 获取当前的地图级别
    public int getDefaultMapLevel(MapZoomLevel mapZoomLevel) {
        String cityIdKey = "" + MyApp.getInstance().getCity_id();
        // 13 is returned when the level matches none of the three cases.
        int zoomLevel = 13;
        switch (mapZoomLevel) {
            case area:
                zoomLevel = MapLevelManager.getCityLevel(cityIdKey);
                break;
            case block:
                zoomLevel = MapLevelManager.getRegionLevel(cityIdKey);
                break;
            case building:
                zoomLevel = MapLevelManager.getCommLevel(cityIdKey);
                break;
            default:
                break;
        }
        return zoomLevel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets vBaiduMv and vBtnLocate to null; the wrappers in mapView and anjukeMap
        // stay set until onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_locate:
                // Set before startLocate, so this and any later fix also marks, centres and loads.
                isClickLocationBtn = true;
                startLocate();
                break;
        }
    }

    /**
     * Returning false keeps the view where it is; the location marker is still set and data still
     * loads.
     */
    public boolean isShouldSetMapCenterToLocate() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wrapped map view must follow the fragment's lifecycle, so each callback is
        // forwarded.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Overlays are cleared before the map view is destroyed; currentMarkers and clickedItems
        // become null, so no overlay method may run after this.
        anjukeMap.clear();
        currentMarkers.clear();
        currentMarkers = null;
        clickedItems.clear();
        clickedItems = null;
        mapView.onDestroy();
    }

}
