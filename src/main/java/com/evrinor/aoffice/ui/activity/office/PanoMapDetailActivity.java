/*
 * Full-screen Baidu map centred at street zoom on a coordinate passed in the intent, with a single
 * point marker. The activity forwards its resume, pause and destroy lifecycle calls to the map
 * view.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.base.BaseActivity;

/**
 * 街景：在街道级别的地图上显示楼盘所在位置
 */
public class PanoMapDetailActivity extends BaseActivity {

    /**
     * 街道级别的缩放
     */
    private static final float STREET_LEVEL = 19;

    private TextureMapView mMapView;

    /**
     * The "lat" and "lng" keys must match those read in onCreate.
     */
    public static Intent createIntent(Context context, double lat, double lng) {
        Intent intent = new Intent(context, PanoMapDetailActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pano_map_detail);
        setPageTitle(getString(R.string.map_pano_title));
        // A missing extra falls back to 0, which puts the map at 0,0.
        LatLng latLng = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
        mMapView = (TextureMapView) findViewById(R.id.pano_map_mv);
        mMapView.showZoomControls(false);
        // Moves the camera to the point and zoom 19 in one update.
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, STREET_LEVEL));
        mMapView.getMap().addOverlay(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.comm_map_icon_point)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must follow the activity lifecycle for rendering to pause and resume with
        // it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Released before super so the map frees its resources while the activity is still valid.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Sets the exit animation pair before the activity finishes.
        overridePendingTransition(R.anim.fade_in, R.anim.implode);
        super.finish();
    }
}
