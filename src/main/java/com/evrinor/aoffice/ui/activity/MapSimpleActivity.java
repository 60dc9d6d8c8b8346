/*
 * Shows a MiniMapFragment in one of two modes, chosen by the mapMode extra. SHOW_MODE intents
 * carry a point, either as a LatLng or as lat and lng doubles, plus an address to display. The
 * LOCATE_MODE intent carries no point and gets a send menu item that stays disabled until the
 * fragment reports a fix through onLocationSuccess. sendLocation puts the fragment's current point
 * and address on the starting intent and returns it as RESULT_OK. onResume asks the fragment to
 * locate when no usable point was passed in.
 */
package com.evrinor.aoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.ui.fragment.building.MiniMapFragment;

/**
 * MapSimpleActivity.
 * - 两种功能
 * --- 查看地图，不需要发送功能
 * --- 查看地图，需要发送当前选择的位置
 *
 * @see #getNewIntent(Context, LatLng, String)
 * @see #getNewIntent(Context)
 */
public class MapSimpleActivity extends BaseActivity implements MiniMapFragment.SimpleMapFragmentListener {
    MiniMapFragment mMiniMapFragment;
    LatLng mLatLng;
    String mAddress;

    MenuItem sendBtn;


    /**
     * These values are stored under the mapMode extra, and initIntentValues falls back to
     * LOCATE_MODE when the extra is missing.
     */
    public static final int LOCATE_MODE = 1;
    public static final int SHOW_MODE = 2;

    /**
     * 模式。1 - 定位  2 - 查看
     */
    int mMode;

    public static Intent getNewIntent(Context context, LatLng latlng, String address) {
        Intent miniMapIntent = new Intent(context, MapSimpleActivity.class);
        miniMapIntent.putExtra("latlng", latlng);
        miniMapIntent.putExtra("address", address);
        miniMapIntent.putExtra("mapMode", SHOW_MODE);
        return miniMapIntent;
    }

    public static Intent getNewIntent(Context context, double lat, double lng, String address) {
        Intent miniMapIntent = new Intent(context, MapSimpleActivity.class);
        miniMapIntent.putExtra("lat", lat);
        miniMapIntent.putExtra("lng", lng);
        miniMapIntent.putExtra("address", address);
        miniMapIntent.putExtra("mapMode", SHOW_MODE);
        return miniMapIntent;
    }

    public static Intent getNewIntent(Context context) {
        Intent miniMapIntent = new Intent(context, MapSimpleActivity.class);
        miniMapIntent.putExtra("mapMode", LOCATE_MODE);
        return miniMapIntent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean ret = true;
        // Only locate mode inflates the send item. Show mode gets whatever the base class provides
        // and leaves sendBtn null.
        if (mMode == LOCATE_MODE) {
            getMenuInflater().inflate(R.menu.menu_map_simple, menu);
            // setEnabled returns the same item, so sendBtn already holds it disabled.
            sendBtn = menu.findItem(R.id.action_send).setEnabled(false);
            sendBtn.setEnabled(false);
        } else {
            ret = super.onCreateOptionsMenu(menu);
        }
        return ret;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handler runs first, but its result is ignored and true is returned for every
        // item.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_send:
                sendLocation();
                break;
        }
        return true;
    }

    /**
     * 发送当前地址
     */
    public void sendLocation() {
        // The starting intent is reused, so the caller's own extras, such as mapMode, come back
        // too. Its address extra is overwritten with the fragment's address.
        Intent sendLocationIntent = getIntent();
        sendLocationIntent.putExtra("latitude", mMiniMapFragment.getLatLng().latitude);
        sendLocationIntent.putExtra("longitude", mMiniMapFragment.getLatLng().longitude);
        sendLocationIntent.putExtra("address", mMiniMapFragment.getAddressName());
        setResult(RESULT_OK, sendLocationIntent);
        finish();
        // Called after finish, this slides the screen out to the right.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_simple);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        initIntentValues();
        initMapFragment();
        setPageTitle(mAddress);
    }

    @Override
    protected void onResume() {
        // A null point or a latitude of exactly 0 counts as unknown. For example,
        // getNewIntent(context) sets no coordinates, initIntentValues builds LatLng(0, 0), and
        // locating starts. mMiniMapFragment is already set by initMapFragment in onCreate.
        if (mLatLng == null || mLatLng.latitude == 0) {
            mMiniMapFragment.startLocation();
        }
        super.onResume();
    }

    private void initIntentValues() {
        // The Parcelable form wins, and the double extras are read only when no latlng extra
        // exists.
        mLatLng = getIntent().getParcelableExtra("latlng");
        mMode = getIntent().getIntExtra("mapMode", LOCATE_MODE);
        if (mLatLng == null) {
            double lat = getIntent().getDoubleExtra("lat", 0);
            double lng = getIntent().getDoubleExtra("lng", 0);
            // With neither form present the point becomes (0, 0), which onResume treats as
            // unknown.
            mLatLng = new LatLng(lat, lng);
        }
        // In locate mode no address is put on the intent, so the title and the fragment receive
        // null.
        mAddress = getIntent().getStringExtra("address");
    }

    private void initMapFragment() {
        // 重建时沿用框架恢复的地图，不再叠加一个新的
        if (getSupportFragmentManager().findFragmentById(R.id.map_container) != null) {
            mMiniMapFragment = (MiniMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_container);
            return;
        }
        //得到fragment
        mMiniMapFragment = MiniMapFragment.newInstance(mLatLng, mAddress, mAddress, true);
        //添加
        getSupportFragmentManager().beginTransaction().add(R.id.map_container, mMiniMapFragment).commit();
    }

    @Override
    public void onLocationSuccess(BDLocation location) {
        // In either mode this also replaces the page title with the located address.
        setPageTitle(location.getAddrStr());
        // only the locate mode has a send button
        if (sendBtn != null) {
            sendBtn.setEnabled(true);
        }
    }
}
