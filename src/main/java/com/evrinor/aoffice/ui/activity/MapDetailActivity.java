/*
 * Shows one building's location in a full-screen map. createIntent packs coordinates, address,
 * name, id and type as extras. onCreate reads them back and places a SinglePageMapFragment built
 * from them into map_container. Back and the toolbar home button both go through
 * supportFinishAfterTransition, and finish sets a custom exit animation.
 */
package com.evrinor.aoffice.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.ui.fragment.SinglePageMapFragment;

public class MapDetailActivity extends BaseActivity {

    double mLat;
    double mLng;
    String mBuildingId;
    String mAddress;
    String mBuildingName;
    String mType;

    private SinglePageMapFragment singlePageFragment;

    /**
     * Neither start variant puts extras, so a screen opened this way gets lat and lng 0 and null
     * strings. createIntent is what fills them in.
     */
    public static void start(Activity context, ActivityOptionsCompat options) {
        Intent starter = new Intent(context, MapDetailActivity.class);
        ActivityCompat.startActivity(context, starter, options.toBundle());
    }

    public static void start(Activity context) {
        Intent starter = new Intent(context, MapDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail);
        ButterKnife.bind(this);

        // When extras are missing, the coordinates default to 0 and the strings are null, and
        // these values reach the fragment unchanged.
        mLat = getIntent().getDoubleExtra("lat", 0);
        mLng = getIntent().getDoubleExtra("lng", 0);
        mBuildingId = getIntent().getStringExtra("buildingId");
        mAddress = getIntent().getStringExtra("address");
        mBuildingName = getIntent().getStringExtra("buildingName");
        mType = getIntent().getStringExtra("init_type");
        displayMapFragment();
    }

    private void displayMapFragment() {
        // A new fragment is built on every onCreate, including recreation. replace removes
        // whatever the container already held, so only one map is shown.
        singlePageFragment = SinglePageMapFragment.newInstance(mAddress, mLat, mLng, mBuildingId, mBuildingName, mType);
        replaceMapFragment(R.id.map_container, singlePageFragment);
    }

    private void replaceMapFragment(int containerResId, Fragment addFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(containerResId, addFragment);
        transaction.commit();
    }

    @Override
    public void finish() {
        // Each call to finish gets the fade_in and implode animation pair in place of the default
        // exit.
        overridePendingTransition(R.anim.fade_in, R.anim.implode);
        super.finish();
    }


    @Override
    public void onBackPressed() {
        // This reverses an entry transition, such as one started through start with options,
        // before the default back handling runs.
        supportFinishAfterTransition();
        super.onBackPressed();
    }

    public static Intent createIntent(BuildingDetailActivity buildingDetailActivity, String address, double lat, double lng, String buildingId, String buildingName, String type) {
        Intent intent = new Intent(buildingDetailActivity, MapDetailActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("address", address);
        intent.putExtra("buildingName", buildingName);
        intent.putExtra("buildingId", buildingId);
        intent.putExtra("init_type", type);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            // The toolbar home arrow goes through onBackPressed, so it exits the same way as the
            // back key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                // Other items go to the base class, and ret reports whether one of them was
                // handled.
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }
}
