/*
 * Shows buildings on a map with an area, price and extra-conditions filter bar, and drills down
 * from area markers to block markers to building markers. Filter choices from the select bar are
 * kept in string fields. Each map-buildings GET request sends them with the current zoom type and,
 * at building level, the visible bounds. A tapped block marker stores its id in blockId for the
 * next request only, and loadScreenOverlayData resets it after queuing. Views must be bound in
 * onCreateView before the select bar is set up, and onParamChange reloads the screen data whenever
 * a filter changes.
 */
package com.evrinor.aoffice.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.MapHouseModel;
import com.evrinor.aoffice.api.response.common.MapHouseResponse;
import com.evrinor.aoffice.constant.ApiKeys;
import com.evrinor.aoffice.map.AnjukeMarker;
import com.evrinor.aoffice.map.fragment.AbsHouseMapFragment;
import com.evrinor.aoffice.map.fragment.MapLevelKey;
import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.model.MapZoomLevel;
import com.evrinor.aoffice.tools.selectBar.FilterParam;
import com.evrinor.aoffice.tools.selectBar.SelectBar;
import com.evrinor.aoffice.tools.selectBar.SelectBarHelper;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;

import java.util.Map;

public class MapHouseFragment extends AbsHouseMapFragment implements SelectBarHelper.OnParamChangeListener {

    @Bind(R.id.select_bar)
    SelectBar mSelectBar;

    /**
     * Filter values are sent as request parameters, so an empty selection is stored as "0" (or
     * "[]" for extra) and the request always carries a value.
     */
    private String area = "0";//	区域
    private String price = "0";//	总价
    private String price_monthly = "0";//	租金
    private String extra = "[]";//	更多条件
    /**
     * Block id for the next request only: set when a block marker is tapped, and reset to "0" at
     * the start of each marker click and after each request is queued.
     */
    private String blockId = "0";//	板块

    public static MapHouseFragment newInstance() {
        return new MapHouseFragment();
    }

    @Override
    public MapLevelKey lastMapLevelKey() {
        return null;
    }

    @Override
    public boolean isNeedLoadDataByApi() {
        return true;
    }

    @Override
    public boolean isShowBtnLocate() {
        return true;
    }

    /**
     * The action depends on the current requestType. A building marker opens the detail page with
     * the current filters, a block marker remembers its id and zooms to building level, and an
     * area marker zooms to block level. Any other type does nothing.
     */
    @Override
    public void onOverlayClick(AnjukeMarker anjukeMarker) {
        // Cleared first so that a click on a building or area marker does not carry an earlier
        // block id.
        blockId = "0";
        MapHouseModel markerObjResult = null;

        if (anjukeMarker.getExtraInfo() != null) {
            markerObjResult = anjukeMarker.getExtraInfo().getParcelable("overlay_extra_data");
        }
        if (markerObjResult != null) {
            // Latitude and longitude arrive as strings, so a non-numeric value makes parseDouble
            // throw NumberFormatException.
            AnjukeLatLng latLng = new AnjukeLatLng(Double.parseDouble(markerObjResult.getLatitude()), Double.parseDouble(markerObjResult.getLongitude()));
            if (MapZoomLevel.building.toString().equals(requestType)) {
                // Only area, price, price_monthly and extra pass the current filters here; the
                // other slots get empty strings.
                BuildingDetailActivity.start(getActivity(), markerObjResult.getId(),
                        markerObjResult.getName_label(), area, "", "", price, price_monthly, "", "", extra);
            } else if (MapZoomLevel.block.toString().equals(requestType)) {
                blockId = markerObjResult.getId();
                setMapCenter(latLng, getDefaultMapLevel(MapZoomLevel.building));
            } else if (MapZoomLevel.area.toString().equals(requestType)) {
                setMapCenter(latLng, getDefaultMapLevel(MapZoomLevel.block));
            }
        }
    }

    @Override
    public void loadScreenOverlayData() throws Exception {
        // No request is sent until a zoom type has been set.
        if (TextUtils.isEmpty(requestType)) {
            return;
        }
        String swLat = "";
        String swLng = "";
        String neLat = "";
        String neLng = "";

        // Only the building level sends the visible bounds. At other levels, or when
        // generateScreenGeoPoint returns null, the four corners go out as empty strings.
        if (requestType.equals("building")) {
            Map<String, String> mapPoint = generateScreenGeoPoint();
            if (mapPoint != null) {
                swLat = mapPoint.get("sw_lat");
                swLng = mapPoint.get("sw_lng");
                neLat = mapPoint.get("ne_lat");
                neLng = mapPoint.get("ne_lng");
            }
        }
        new MyRequestBuilder<MapHouseResponse>("/customer/map-buildings")
                .setMethod(Request.Method.GET)
                .addParam(ApiKeys.CITY_ID, "1")
                .addParam(ApiKeys.BLOCK_ID, blockId)
                .addParam(ApiKeys.AREA, area)
                .addParam(ApiKeys.PRICE, price)
                .addParam(ApiKeys.PRICE_MONTHLY, price_monthly)
                .addParam(ApiKeys.EXTRA, extra)
                .addParam(ApiKeys.TYPE, requestType)
                .addParam(ApiKeys.SW_LAT, swLat)
                .addParam(ApiKeys.SW_LNG, swLng)
                .addParam(ApiKeys.NE_LAT, neLat)
                .addParam(ApiKeys.NE_LNG, neLng)
                .setResponseListener(new DefaultResponseListener<MapHouseResponse>() {
                    @Override
                    public void onOk(MapHouseResponse response) {
                        MapHouseResponse.MapHouseResult result = response.getResult();
                        // showCurrentScreenOverlay is called only when the result holds at least
                        // one of the area, block or building lists; a null result or one with all
                        // three lists null is ignored.
                        if (result != null && ((result.getArea_list() != null) || (result.getBlock_list() != null) || (result.getBuilding_list() != null))) {
                            showCurrentScreenOverlay(result);
                        }
                    }

                    @Override
                    public void onFail(MapHouseResponse response) {

                    }

                    @Override
                    public void onError(VolleyError error) {

                    }
                })
                .build(MapHouseResponse.class).addToRequestQueue(TAG);
        // Reset after queuing, so a block id picked by a marker click filters exactly one request,
        // and later requests send "0" until another block is tapped.
        blockId = "0";
    }

    @Override
    public String getTargetName() {
        return null;
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_house_map;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound to the layout from super.onCreateView before initSelectBar runs, because
        // it needs mSelectBar to be non-null.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initSelectBar();
        return rootView;
    }

    private void initSelectBar() {
        // This fragment is passed as the listener, so filter changes on the bar come back through
        // onParamChange.
        SelectBarHelper helper = new SelectBarHelper(mSelectBar, this, null);
        helper.addAreaTab();
        helper.addPriceTab();
        helper.addExtraTab(false);
    }

    @Override
    public void onParamChange(FilterParam params) {
        // Empty values fall back to the defaults the fields start with; for example, clearing the
        // price tab sends price=0 on the next request.
        area = TextUtils.isEmpty(params.area) ? "0" : params.area;
        price = TextUtils.isEmpty(params.price) ? "0" : params.price;
        price_monthly = TextUtils.isEmpty(params.price_monthly) ? "0" : params.price_monthly;

        extra = TextUtils.isEmpty(params.extra) ? "[]" : params.extra;

        try {
            // lastRequestType is emptied before loadScreenData runs. If the reload throws, the
            // exception is only printed and the new filter values stay stored.
            lastRequestType = "";
            loadScreenData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
