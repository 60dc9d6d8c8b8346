/*
 * Hosts a MapHouseFragment in house_map_container. onCreate inflates the layout and commits a
 * replace transaction with a new fragment. Back runs supportFinishAfterTransition before the
 * default back handling.
 */
package com.evrinor.aoffice.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.ui.fragment.MapHouseFragment;

public class MapHouseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_map);
        displayHouseMapFragment();
    }

    private void displayHouseMapFragment() {
        MapHouseFragment mapHouseFragment = MapHouseFragment.newInstance();
        // Using replace instead of add means that on recreation the fragment the framework
        // restores is swapped for the new one, not stacked under it.
        replaceMapFragment(R.id.house_map_container, mapHouseFragment);
    }

    private void replaceMapFragment(int containerResId, Fragment addFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(containerResId, addFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
        super.onBackPressed();
    }
}
