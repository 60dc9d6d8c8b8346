/*
 * Shows two pager tabs of MyCollectAndVisitFragment pages, office and building, for either
 * collections or appointments. onCreate reads requestType and collect_mode from the intent, titles
 * the action bar from requestType, and styles the tab strip. It then gives the pager its adapter
 * and links the strip to the pager. Every page receives the same requestType and selection mode.
 */
package com.evrinor.aoffice.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.tools.view.PagerSlidingTabStrip;
import com.evrinor.aoffice.ui.fragment.MyCollectAndVisitFragment;

import java.util.ArrayList;

public class MyCollectAndVisitActivity extends BaseActivity {


    @Bind(R.id.schedule_tabs)
    PagerSlidingTabStrip mScheduleTabs;

    @Bind(R.id.schedule_pager)
    ViewPager mSchedulePager;
    /**
     * The adapter fills this lazily in getItem, and a slot stays null until the pager first asks
     * for that position.
     */
    MyCollectAndVisitFragment[] fragments = new MyCollectAndVisitFragment[2];

    private String requestType;//区分是收藏还是预约

    private ArrayList<String> numList = new ArrayList<>();

    private boolean selectMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_and_visit);
        ButterKnife.bind(this);
        requestType = getIntent().getStringExtra("requestType");
        selectMode = getIntent().getBooleanExtra("collect_mode", false);
        // A title is set only when requestType is present. collect gives the collections title,
        // any other non-empty value gives the appointments title, and a missing extra keeps the
        // default title.
        if (getSupportActionBar() != null && (!TextUtils.isEmpty(requestType))) {
            if ("collect".equals(requestType))
                getSupportActionBar().setTitle("我的收藏");
            else getSupportActionBar().setTitle("我的预约");
        }
        setTabsValue();
        mSchedulePager.setAdapter(new MyCollectAndVisitPageAdapter(getSupportFragmentManager()));
        mScheduleTabs.setViewPager(mSchedulePager);
    }

    public void setTabsValue() {
        mScheduleTabs.setTextSize(getResources().getDimensionPixelOffset(R.dimen.tsDisplay));
        mScheduleTabs.setSelectedTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        mScheduleTabs.setTextColor(ContextCompat.getColor(this, R.color.tab_tc_black));
        mScheduleTabs.setIndicatorColor(ContextCompat.getColor(this, R.color.colorAccent));
        mScheduleTabs.setDividerColor(ContextCompat.getColor(this, R.color.tab_line_divider));
    }

    public class MyCollectAndVisitPageAdapter extends FragmentPagerAdapter {
        /**
         * getCount follows the length of the my_type array, and each title is both the tab label
         * and an argument to its page.
         */
        private final String[] titles = getResources().getStringArray(R.array.my_type);

        public MyCollectAndVisitPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Position 0 is the office page and position 1 the building page, and both get
                    // requestType, their tab title and selectMode.
                    fragments[0] = MyCollectAndVisitFragment.newInstance(requestType, "office", titles[position], selectMode);
                    break;
                case 1:
                    fragments[1] = MyCollectAndVisitFragment.newInstance(requestType, "building", titles[position], selectMode);
                    break;

            }

            // FragmentPagerAdapter calls getItem only when it has no fragment for that position,
            // so each slot holds the most recently created instance.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
