/*
 * Shows a map centred on one building and searches for nearby places by category. newInstance
 * packs the building's coordinates, address, id, name and starting category into arguments, and
 * onCreate copies them into fields. The getters hand those fields back to the base class. Each of
 * the four toggle buttons runs a bounded search with one SEARCH_KEYS keyword and leaves only
 * itself checked. Every click then recentres the map on the building. Tapping a titled marker
 * centres the map on it and shows an info window with the marker's trimmed name and address and
 * its distance from the building.
 */
package com.evrinor.aoffice.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.map.AnjukeMarker;
import com.evrinor.aoffice.map.fragment.AbsSinglePageMapFragment;
import com.evrinor.aoffice.map.fragment.MapLevelKey;
import com.evrinor.aoffice.map.impl.baidu.BaiduModelCovertUtil;
import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.model.AnjukeMapStatus;
import com.evrinor.aoffice.map.model.MapSearchModel;

public class SinglePageMapFragment extends AbsSinglePageMapFragment {
    @Bind(R.id.traffic_btn)
    ToggleButton vTrafficBtn;//交通按钮
    @Bind(R.id.food_btn)
    ToggleButton vFoodBtn;//餐饮按钮
    @Bind(R.id.stores_btn)
    ToggleButton vStoresBtn;//便利店按钮
    @Bind(R.id.bank_btn)
    ToggleButton vBankBtn;//银行按钮
    @Bind(R.id.map_btn_bar)
    LinearLayout vMapBtnBar;

    double mLat;
    double mLng;
    String mAddress;
    String mBuildingId;
    String mBuildingName;
    private AnjukeLatLng mLatLng;
    String mType;

    /**
     * Index order matches onClick: 0 for traffic, 1 for food, 2 for stores and 3 for bank.
     */
    public static final String[] SEARCH_KEYS = {"公交站", "餐饮", "便利店", "银行"};

    /**
     * Argument keys must match those read in onCreate. A type of "0" preselects traffic and "1"
     * preselects food, while any other value, null included, preselects nothing.
     */
    public static SinglePageMapFragment newInstance(String address, double prop_lat, double prop_lng,
                                                    String buildingId, String building_name, String type) {
        SinglePageMapFragment fragment = new SinglePageMapFragment();
        Bundle args = new Bundle();
        args.putDouble("lat", prop_lat);
        args.putDouble("lng", prop_lng);
        args.putString("address", address);
        args.putString("buildingId", buildingId);
        args.putString("buildingName", building_name);
        args.putString("init_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fields are filled before super.onCreate, so they already hold the building's values
        // while the base class is created.
        mLat = getArguments().getDouble("lat");
        mLng = getArguments().getDouble("lng");
        mAddress = getArguments().getString("address");
        mBuildingId = getArguments().getString("buildingId");
        mBuildingName = getArguments().getString("buildingName");
        // Built once, so getTargetPoint returns this same instance on every call, while
        // getBaiduLatLng creates a new object each time.
        mLatLng = new AnjukeLatLng(mLat, mLng);
        mType = getArguments().getString("init_type");
        super.onCreate(savedInstanceState);
    }

    /**
     * 对应的布局文件
     */
    @Override
    protected int contentView() {
        return R.layout.fragment_map_detail;
    }

    /**
     * 设置各个按钮的enable
     *
     * @param enable
     */
    @Override
    public void setNearEnable(boolean enable) {
        vTrafficBtn.setEnabled(enable);
        vFoodBtn.setEnabled(enable);
        vStoresBtn.setEnabled(enable);
        vBankBtn.setEnabled(enable);
        vMapBtnBar.setEnabled(enable);
    }


    /**
     * 地图上的点位
     */
    @Override
    public AnjukeLatLng getTargetPoint() {
        return mLatLng;
    }

    /**
     * 百度专用Map上的点位
     */
    @Override
    public LatLng getBaiduLatLng() {
        return new LatLng(mLat, mLng);
    }

    /**
     * 上一次缩放级别
     */
    @Override
    public MapLevelKey lastMapLevelKey() {
        return null;
    }

    /**
     * 是否根据缩放级别,使用api的形式,重新设置视野范围之间的参数来加载数据
     */
    @Override
    public boolean isNeedLoadDataByApi() {
        return false;
    }

    /**
     * 是否显示定位按钮
     *
     * @return true 显示定位按钮
     */
    @Override
    public boolean isShowBtnLocate() {
        return true;
    }

    @Override
    public void onOverlayClick(final AnjukeMarker marker) {
        // Markers without a title get neither recentring nor an info window.
        if (marker.getTitle() != null) {
            AnjukeMapStatus mapStatus = anjukeMap.getMapStatus();
            mapStatus.setTarget(marker.getPosition());
            anjukeMap.animateMapStatus(mapStatus);

            View window = LayoutInflater.from(getActivity()).inflate(R.layout.view_map_info_window, null);
            TextView nameTv = (TextView) window.findViewById(R.id.map_info_name_tv);
            TextView addressTv = (TextView) window.findViewById(R.id.map_info_name2_tv);
            TextView distanceTv = (TextView) window.findViewById(R.id.map_info_distance_tv);
            String name = marker.getTitle();
            // Names longer than 13 characters keep their first 13 and gain "...", so a
            // 20-character title shows 16 characters.
            if (marker.getTitle().length() > 13) {
                name = marker.getTitle().substring(0, 13) + "...";
            }
            // The address comes from the marker's extra-info bundle under the key "address".
            String address = marker.getExtraInfo().getString("address");

            // If the address is empty, addressTv keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(address)) {
                // Addresses longer than 25 characters are cut to 25 and followed by "...".
                if (address.length() > 25) {
                    address = address.substring(0, 25) + "...";
                }
                addressTv.setText(address);
            }

            // Without a marker position the distance text is left as the layout sets it.
            if (marker.getPosition() != null) {
                LatLng currentPosition = BaiduModelCovertUtil.covertAnjukeLatLngToBaiduLatLng(getTargetPoint());
                LatLng poiPosition = BaiduModelCovertUtil.covertAnjukeLatLngToBaiduLatLng(marker.getPosition());
                // Both points are converted to Baidu coordinates first. The cast drops the
                // fraction, so 152.8 displays as 152.
                int distance = (int) DistanceUtil.getDistance(poiPosition, currentPosition);
                distanceTv.setText(String.valueOf(distance));
            }
            nameTv.setText(name);
            // 将布局转换为bitmap
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(window);
            // 设置InfoWindow
            InfoWindow infoWindow = new InfoWindow(descriptor,
                    new LatLng(marker.getPosition().getLatitude(), marker.getPosition().getLongitude()),
                    -getResources().getDimensionPixelOffset(R.dimen.map_marker_height), null);
            // The window is anchored at the marker, and the negative marker-height offset raises
            // it above the pin.
            vBaiduMv.getMap().showInfoWindow(infoWindow);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the layout, so the buttons exist before
        // the preselecting onClick below.
        ButterKnife.bind(this, view);
        //设置默认显示 交通按钮 或者 餐饮
        if ("0".equals(mType)) {
            // This is a direct call, so it works before click listeners are registered in
            // onViewCreated.
            onClick(vTrafficBtn);
        } else if ("1".equals(mType)) {
            onClick(vFoodBtn);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // All four buttons send clicks to this fragment's onClick, which tells them apart by view
        // id.
        vBankBtn.setOnClickListener(this);
        vFoodBtn.setOnClickListener(this);
        vStoresBtn.setOnClickListener(this);
        vTrafficBtn.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields once the base class has torn down its view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles each click first, then the switch acts on the four category ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.traffic_btn:
                searchInBound(new MapSearchModel(SEARCH_KEYS[0], R.mipmap.comm_map_icon_point));
                // The first argument becomes the only checked button; the other three are cleared.
                changeCheckedStatus(vTrafficBtn, vBankBtn, vFoodBtn, vStoresBtn);
                break;
            case R.id.food_btn:
                searchInBound(new MapSearchModel(SEARCH_KEYS[1], R.mipmap.comm_map_icon_point));
                changeCheckedStatus(vFoodBtn, vBankBtn, vStoresBtn, vTrafficBtn);
                break;
            case R.id.stores_btn:
                searchInBound(new MapSearchModel(SEARCH_KEYS[2], R.mipmap.comm_map_icon_point));
                changeCheckedStatus(vStoresBtn, vFoodBtn, vBankBtn, vTrafficBtn);
                break;
            case R.id.bank_btn:
                searchInBound(new MapSearchModel(SEARCH_KEYS[3], R.mipmap.comm_map_icon_point));
                changeCheckedStatus(vBankBtn, vFoodBtn, vStoresBtn, vTrafficBtn);
                break;
            default:
                break;
        }
        // The map recentres on the building after every click, including ids the switch ignores.
        setMapCenter(getTargetPoint(), getMapLevel());
    }

    /**
     * Setting each state explicitly undoes a ToggleButton's own toggle on click. A second tap on
     * the checked button therefore leaves it checked, and a programmatic onClick also marks its
     * button.
     */
    private void changeCheckedStatus(ToggleButton bt1, ToggleButton bt2, ToggleButton bt3, ToggleButton bt4) {
        bt1.setChecked(true);
        bt2.setChecked(false);
        bt3.setChecked(false);
        bt4.setChecked(false);
    }

    /**
     * 目标名称，即楼盘名称
     */
    @Override
    public String getTargetName() {
        // Returns the building name taken from the "buildingName" argument.
        return mBuildingName;
    }

}
