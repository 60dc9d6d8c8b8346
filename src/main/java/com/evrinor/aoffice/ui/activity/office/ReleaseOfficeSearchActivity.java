/*
 * Lets the user search for a building and returns the chosen one to the screen that started the
 * search. A search view in the menu feeds each text change to a tips fragment, which stays hidden
 * while the query is empty and is shown otherwise. When the fragment reports a choice through
 * searchTips, the model is set as the result and the screen closes. Collapsing the search item
 * also closes the screen, but without setting a result. The fragment must exist before the first
 * query arrives, which initActivity ensures in onCreate.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.SearchBuildingTipsModel;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.ui.fragment.ReleaseOfficeSearchTipsFragment;

/**
 * 搜索大楼
 */
public class ReleaseOfficeSearchActivity extends BaseActivity
        implements ReleaseOfficeSearchTipsFragment.ReleaseOfficeSearchTipsFragmentListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.fragment_search_tip)
    FrameLayout mFragmentSearchTip;

    /**
     * Created or recovered in initActivity, and used by the query listener and the show and hide
     * helpers.
     */
    private ReleaseOfficeSearchTipsFragment mReleaseOfficeSearchTipsFragment = null;

    //查询内容
    private String keywords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_office_search);
        ButterKnife.bind(this);
        initActivity(savedInstanceState);
    }

    private void initActivity(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // On a first start the tips fragment is added hidden. After a recreation the fragment
        // manager has restored it, so it is looked up by container id instead of being added a
        // second time.
        if (null == savedInstanceState) {
            if (null == mReleaseOfficeSearchTipsFragment) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                mReleaseOfficeSearchTipsFragment = new ReleaseOfficeSearchTipsFragment();
                ft.add(R.id.fragment_search_tip, mReleaseOfficeSearchTipsFragment);
                ft.hide(mReleaseOfficeSearchTipsFragment)
                        .commit();
            }
        } else {
            // The restored fragment is hidden again, so the list starts out closed just as on a
            // first start.
            mReleaseOfficeSearchTipsFragment = (ReleaseOfficeSearchTipsFragment) fragmentManager.findFragmentById(R.id.fragment_search_tip);
            //隐藏tip列表
            fragmentManager.beginTransaction()
                    .hide(mReleaseOfficeSearchTipsFragment)
                    .commit();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_building, menu);
        // The search view exists only once the menu is inflated, so its setup happens here rather
        // than in onCreate.
        searchViewInit(menu);

        return super.onCreateOptionsMenu(menu);
    }


    private void searchViewInit(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_search);
        MenuItemCompat.setOnActionExpandListener(menuItem, createActionExpandListener());

        // The action view of action_search must be a SearchView, otherwise this cast fails.
        SearchView mSearchView = (SearchView) menuItem.getActionView();
        mSearchView.setQueryHint("搜索楼盘名称");//查询提示

        mSearchView.setIconifiedByDefault(false);//设置true控件合并为一个icon,false控件始终展开
        mSearchView.setSubmitButtonEnabled(false);//不显示提交按钮
        mSearchView.setOnQueryTextListener(createOnQueryTextListener());//设置监听回调
        mSearchView.requestFocus();

    }

    /**
     * 监听menu item展开、收起时的事件
     */
    private MenuItemCompat.OnActionExpandListener createActionExpandListener() {
        return new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning false tells the menu not to expand the item through this listener.
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                finish();//menu item收起时，finish本Activity
                // Returning true lets the collapse go ahead. The screen finishes without
                // setResult, so the caller receives a cancelled result.
                return true;
            }
        };
    }


    /**
     * 创建查询回调
     */
    private SearchView.OnQueryTextListener createOnQueryTextListener() {
        return new SearchView.OnQueryTextListener() {
            //提交的时候调用
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, because tips
                // come only from text changes.
                return false;
            }

            //当text改变的时候调用
            @Override
            public boolean onQueryTextChange(String newText) {
                // The method returns true only for non-empty text, which marks the change as
                // handled here.
                boolean rc = false;

                // Clearing the field hides the list, while keywords keeps its last non-empty
                // value.
                if (TextUtils.isEmpty(newText)) {
                    //隐藏tip列表
                    hideFragment(mReleaseOfficeSearchTipsFragment);

                } else {
                    rc = true;
                    //显示tip列表
                    keywords = newText;
                    // Each change starts a new fragment search with the full current text; for
                    // example, typing "ab" searches "a" and then "ab".
                    mReleaseOfficeSearchTipsFragment.searchBuilding(keywords);
                    showFragment(mReleaseOfficeSearchTipsFragment);
                }

                return rc;
            }
        };
    }

    /**
     * Each hide or show is committed as its own transaction on the support fragment manager.
     */
    private void hideFragment(Fragment item) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .hide(item)
                .commit();
    }

    private void showFragment(Fragment item) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .show(item)
                .commit();

    }


    @Override
    public void searchTips(SearchBuildingTipsModel model) {
        // The result reuses the intent that started this screen, under the key that
        // ReleaseOfficeActivity reads. The screen then closes so onActivityResult runs in the
        // caller.
        Intent intent = getIntent();
        intent.putExtra("SearchBuildingTipsModel", model);
        setResult(RESULT_OK, intent);
        finish();
    }
}
