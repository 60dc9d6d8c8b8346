/*
 * Shows building search results for a keyword from the intent in a BuildingSearchResultFragment,
 * with a select bar of district, area, price and extra filter tabs. SelectBarHelper reports filter
 * changes to this activity, which passes each new FilterParam to the fragment's refreshData. Both
 * up and back call startActivityWithoutParamsAndClearTop for MainActivity.
 */
package com.evrinor.aoffice.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrinor.aoffice.MainActivity;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.tools.selectBar.FilterParam;
import com.evrinor.aoffice.tools.selectBar.SelectBar;
import com.evrinor.aoffice.tools.selectBar.SelectBarHelper;
import com.evrinor.aoffice.ui.fragment.building.BuildingSearchResultFragment;

public class BuildingSearchResultActivity extends BaseActivity implements
        SelectBarHelper.OnParamChangeListener {


    @Bind(R.id.select_bar)
    SelectBar mSelectBar;

    /**
     * A new instance is created in every onCreate. After recreation, initFragment replaces it with
     * the restored one, so refreshData reaches the fragment that is on screen.
     */
    BuildingSearchResultFragment fragment = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_search_result);

        ButterKnife.bind(this);

        String keyword = getIntent().getStringExtra("keyword");
        fragment = BuildingSearchResultFragment.newInstance(keyword);

        if (getSupportActionBar() != null) {
            // A keyword may hold a prefix and a display name joined by "---". For example,
            // "x---Tower" splits into ["x", "Tower"] and the title is "Tower". Without the
            // separator, the whole keyword is used as the title.
            String[] parts= keyword.split("---");
            if(parts.length>1){
                getSupportActionBar().setTitle(parts[1]);
            }else {
                getSupportActionBar().setTitle(keyword);
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        initFragment();
        initSelectBar();
    }

    private void initSelectBar() {
        // Passing this activity as the listener routes every filter change from the bar to
        // onParamChange.
        SelectBarHelper selectBarHelper = new SelectBarHelper(mSelectBar, this, null);

        selectBarHelper.addDistrictTab();
        selectBarHelper.addAreaTab();
        selectBarHelper.addPriceTab();
        selectBarHelper.addExtraTab(true);
    }

    /**
     * Runs after onCreate when the activity is recreated, and calls initSelectBar again once the
     * superclass has restored the saved state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        initSelectBar();
    }

    private void initFragment() {
        // 重建时沿用框架恢复的 fragment，不再叠加一个新的
        if (getSupportFragmentManager().findFragmentById(R.id.home_search_result_fragment) != null) {
            fragment = (BuildingSearchResultFragment) getSupportFragmentManager().findFragmentById(R.id.home_search_result_fragment);
            return;
        }
        // The fragment added here is the one created in onCreate with the search keyword.
        getSupportFragmentManager().beginTransaction().add(R.id
                .home_search_result_fragment, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                startActivityWithoutParamsAndClearTop(MainActivity
                        .class);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then MainActivity is started as well.
        super.onBackPressed();
        startActivityWithoutParamsAndClearTop(MainActivity.class);
    }

    /**
     * Each filter change reloads the fragment's data with the new parameters; if the fragment
     * field is still null, the change is ignored.
     */
    @Override
    public void onParamChange(FilterParam filterParam) {

        if(fragment!=null) {
            fragment.refreshData(filterParam);
        }
    }
}
