/*
 * Shows a small Baidu map centred on one building at zoom 17, with a label bubble and an address
 * line, and can move to the device's location. The factories store the position, the name, an
 * optional address and a gesture flag in the arguments. onCreate reads them, and onCreateView
 * binds the views and draws the map once. startLocation registers a listener with
 * MyLocationController; each fix hides the progress dialog, notifies a host that implements
 * SimpleMapFragmentListener, and redraws the marker when the coordinates changed. onResume,
 * onPause and onDestroyView forward to the map view's own lifecycle calls.
 */
package com.evrinor.aoffice.ui.fragment.building;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.tools.location.MyLocationController;
import com.evrinor.aoffice.ui.fragment.BaseMapFragment;

public class MiniMapFragment extends BaseMapFragment {

    private static final String ARG_LAT_LNG = "latlng";
    private static final String ARG_BUILDING_NAME = "addressName";
    private static final String ARG_ENABLE = "enable";
    private static final String ARG_ADDRESS = "address";

    @Bind(R.id.mimi_map_building_address)
    TextView mMimiMapBuildingAddress;
    @Bind(R.id.map_mini_mv)
    TextureMapView vMapMiniMv;
    private UiSettings mUiSettings;

    private LatLng latLng;
    private String addressName, address;
    private BaiduMap mBaiduMap;

    /**
     * Created on the first startLocation call and reused after that; onPause unregisters it.
     */
    MyLocationListener myLocationListenner;

    /**
     * Defaults to true, which is kept whenever the arguments carry no flag, as with the
     * two-argument newInstance.
     */
    boolean isMapEnable = true;
    /**
     * 外部注册的监听器
     */
    SimpleMapFragmentListener simpleMapFragmentListener;

    public interface SimpleMapFragmentListener {
        void onLocationSuccess(BDLocation location);
    }


    public LatLng getLatLng() {
        return latLng;
    }

    public String getAddressName() {
        return addressName;
    }

    @Override
    public void onAttach(Context context) {
        // The host is kept only when it implements the interface; otherwise location fixes reach
        // no outside listener.
        if (context instanceof SimpleMapFragmentListener) {
            simpleMapFragmentListener = (SimpleMapFragmentListener) context;
        }
        super.onAttach(context);
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided
     * parameters.
     *
     * @param latLng BaiduMap LatLng object.
     * @return A new instance of fragment MiniMapFragment.
     */
    public static MiniMapFragment newInstance(LatLng latLng, String buildingName) {
        MiniMapFragment fragment = new MiniMapFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_LAT_LNG, latLng);
        args.putString(ARG_BUILDING_NAME, buildingName);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 使用楼栋位置初始化地图，是否允许文右滚动
     *
     * @param latLng       位置
     * @param buildingName 楼栋名
     * @param enable       是否允许拖动
     */
    public static MiniMapFragment newInstance(LatLng latLng, String buildingName, boolean enable) {
        MiniMapFragment fragment = new MiniMapFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_LAT_LNG, latLng);
        args.putString(ARG_BUILDING_NAME, buildingName);
        args.putBoolean(ARG_ENABLE, enable);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 使用楼栋位置初始化地图，是否允许文右滚动
     *
     * @param latLng       位置
     * @param buildingName 楼栋名
     * @param address      地址
     * @param enable       是否允许拖动
     */
    public static MiniMapFragment newInstance(LatLng latLng, String buildingName, String address, boolean enable) {
        MiniMapFragment fragment = new MiniMapFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_LAT_LNG, latLng);
        args.putString(ARG_BUILDING_NAME, buildingName);
        args.putBoolean(ARG_ENABLE, enable);
        args.putString(ARG_ADDRESS, address);
        fragment.setArguments(args);
        return fragment;
    }


    public MiniMapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            latLng = getArguments().getParcelable(ARG_LAT_LNG);
            addressName = getArguments().getString(ARG_BUILDING_NAME);
            // Passing the current value as the default keeps it true when ARG_ENABLE is absent.
            isMapEnable = getArguments().getBoolean(ARG_ENABLE, isMapEnable);
            address = getArguments().getString(ARG_ADDRESS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mini_map, container, false);
        ButterKnife.bind(this, view);
        initMapView();
        return view;
    }


    private void initMapView() {

        mBaiduMap = vMapMiniMv.getMap();
        vMapMiniMv.showScaleControl(false);//关闭地图上得比例尺控件
        vMapMiniMv.showZoomControls(false);//是否显示地图的缩放控件
        mUiSettings = mBaiduMap.getUiSettings();
        // One flag turns the zoom, scroll, rotate and overlook gestures and the zoom buttons on or
        // off together. When it is true, the zoom buttons hidden two lines above are shown again.
        mUiSettings.setZoomGesturesEnabled(isMapEnable);
        mUiSettings.setScrollGesturesEnabled(isMapEnable);
        mUiSettings.setRotateGesturesEnabled(isMapEnable);
        mUiSettings.setOverlookingGesturesEnabled(isMapEnable);
        vMapMiniMv.showZoomControls(isMapEnable);
        // Appended, so any text already in the layout view is kept in front. The two- and
        // three-argument newInstance give no address, and then no address line is added.
        if (address != null) {
            mMimiMapBuildingAddress.append("地址：" + address);
        }
        showMarkerInCenter();
    }

    private void showMarkerInCenter() {
        // Nothing is drawn when no position was given or its latitude is exactly 0.
        if (latLng != null && latLng.latitude != 0) {
            // 移动地图到当前位置
            MapStatusUpdate msu = MapStatusUpdateFactory
                    .newLatLngZoom(latLng, 17);
            mBaiduMap.animateMapStatus(msu);

            InfoWindow.OnInfoWindowClickListener listener = null;

            View infoWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.view_map_popup, null);
            TextView detailText = (TextView) infoWindowView.findViewById(R.id.text);
            detailText.setText(addressName);
            // The bubble is drawn from the inflated view as a bitmap and placed at the building
            // with no vertical offset and no click listener.
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoWindowView), latLng, 0, listener);

            // 显示InfoWindow
            mBaiduMap.showInfoWindow(mInfoWindow);
        }
    }

    @Override
    public void onDestroyView() {
        // Destroys the map view before unbind, while the field still refers to it.
        vMapMiniMv.onDestroy();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        vMapMiniMv.onPause();
        // Location updates stop while paused. onResume does not register again, so a new
        // startLocation call is needed.
        if (myLocationListenner != null) {
            MyLocationController.unRegisterListener(myLocationListenner);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        vMapMiniMv.onResume();
        super.onResume();
    }


    /**
     * 请求定位并显示进度框
     */
    public void startLocation() {
        if (myLocationListenner == null) {
            myLocationListenner = new MyLocationListener();
        }
        // Each call asks for a location again and shows a progress dialog, which the next fix
        // closes.
        MyLocationController.requestLocation(myLocationListenner);
        String msg = getActivity().getResources().getString(R.string.Making_sure_your_location);
        showProgressDialog(msg, true);
    }

    /**
     * The last fix that redrew the map, used to skip fixes with identical coordinates.
     */
    BDLocation lastLocation = null;

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());

            // The host listener and the dialog hiding run for every non-null fix, repeats
            // included.
            if (simpleMapFragmentListener != null) {
                simpleMapFragmentListener.onLocationSuccess(location);
            }

            hideProgressDialog();

            //位置没有改变，不刷新地图标记
            if (lastLocation != null &&
                    lastLocation.getLatitude() == location.getLatitude() &&
                    lastLocation.getLongitude() == location.getLongitude()) {
                // Both doubles are compared exactly, so any small shift counts as a new position.
                Log.d("map", "same location, skip refresh");
            } else {
                //位置改变的情况下，更新地图标记
                lastLocation = location;
                // A new fix replaces latLng and the name. setText replaces the whole address line,
                // unlike the append in initMapView, and clear removes the old bubble before
                // showMarkerInCenter draws the new one.
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                addressName = location.getAddrStr();
                address = addressName;
                mMimiMapBuildingAddress.setText("地址：" + address);
                mBaiduMap.clear();
                showMarkerInCenter();
            }
        }
    }
}
