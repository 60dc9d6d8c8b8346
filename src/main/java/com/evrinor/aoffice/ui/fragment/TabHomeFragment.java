/*
 * Drives the home tab: a list of buildings fetched page by page from the building search endpoint,
 * shown under a header with a banner, three shortcut buttons and a select bar of filters. Filter
 * changes, pull-to-refresh and load-more all go through getBuildingData, which reads the shared
 * filter fields and pageNum. On reply it clears the shared list when the request was for a first
 * page, appends the results and advances pageNum while the server reports more. isRefreshingData
 * and the layout's loading flag record which indicator is showing, and onLoadFinish resets both
 * after each reply. Row taps open building details with the current filters, and the adapter calls
 * back here to phone or chat with a staff member.
 */
package com.evrinor.aoffice.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.soldalio.commlib.http.utils.DevUtil;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.ChatApi;
import com.evrinor.aoffice.api.CommonApi;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.BuildingSearchResultModel;
import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;
import com.evrinor.aoffice.api.response.building.BuildingSearchResultResponse;
import com.evrinor.aoffice.api.response.common.BannerData;
import com.evrinor.aoffice.api.response.common.BannerResponse;
import com.evrinor.aoffice.base.BaseFillGapFragment;
import com.evrinor.aoffice.chat.ui.ChatActivity;
import com.evrinor.aoffice.constant.ApiKeys;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.log.ActionLogMap;
import com.evrinor.aoffice.log.LogUtil;
import com.evrinor.aoffice.tools.AZPhoneUtils;
import com.evrinor.aoffice.tools.selectBar.FilterParam;
import com.evrinor.aoffice.tools.selectBar.SelectBar;
import com.evrinor.aoffice.tools.selectBar.SelectBarHelper;
import com.evrinor.aoffice.ui.activity.BannerDetailActivity;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;
import com.evrinor.aoffice.ui.activity.MapHouseActivity;
import com.evrinor.aoffice.ui.activity.SearchBuildingActivity;
import com.evrinor.aoffice.ui.activity.office.HelpFindOfficeResultActivity;
import com.evrinor.aoffice.ui.activity.office.ReleaseOfficeActivity;
import com.evrinor.aoffice.ui.adapter.building.BuildingSearchResultAdapter;
import com.evrinor.aoffice.ui.custom.BannerLayout;
import com.evrinor.aoffice.ui.custom.RefreshLayout;
import com.evrinor.aoffice.ui.dialog.LoginDialogUtils;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class TabHomeFragment extends BaseFillGapFragment<ObservableListView> implements View.OnClickListener, SelectBarHelper.OnParamChangeListener, SelectBar.OnSelectTabClickListener, BuildingSearchResultAdapter.BuildingSearchResultCallBack {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Default count used by getDummyData() with no argument.
     */
    private static final int NUM_OF_ITEMS = 100;
    private static final int NUM_OF_ITEMS_FEW = 3;
    private View vHelpMeFind;
    private View vLaunchOffice;

    ObservableListView listView;
    RefreshLayout swipeRefreshLayout;
    SelectBar mSelectBar;
    private BuildingSearchResultAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter in onCreate, so each change to it must be
     * followed by notifyDataSetChanged for the rows to update.
     */
    private ArrayList<BuildingSearchResultModel> mLists = new ArrayList<BuildingSearchResultModel>();
    /**
     * True from a pull-to-refresh until onLoadFinish runs; only then does onLoadFinish stop the
     * refresh spinner.
     */
    private boolean isRefreshingData = false;
    // 是否还有更多item未加载
    private boolean hasMore = true;
    /**
     * Filter values sent with every request. refreshData assigns five of them and turns empty
     * input into "[]" or "0"; before the first filter change they hold Java's default null.
     */
    private String block_id_list, area, area_min, area_max, price, price_min, price_max, price_monthly, extra;
    // 当前加载数据的页码
    private int pageNum = 1;


    private View vMapFind;

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment TabHomeFragment.
     */
    public static TabHomeFragment newInstance() {
        // The arguments bundle is empty, and onCreate reads nothing from it.
        TabHomeFragment fragment = new TabHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        // Built here, before any view exists, because setListViewHeader attaches it during
        // createScrollable; this fragment is its callback for calls and chats.
        mAdapter = new BuildingSearchResultAdapter(getActivity(), mLists, this);
        mAdapter.setNeedPlaceholderView(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first page is requested as soon as the base class has built the view, using whatever
        // filter fields are set at that moment.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 加载第一页数据
        getBuildingData();
        return view;
    }

    private void initSelectBar(){
        // Both listeners are this fragment: filter changes arrive in onParamChange and tab taps in
        // OnSelectTabClick. Tabs are added in the order district, area, price, extra.
        SelectBarHelper selectBarHelper = new SelectBarHelper(mSelectBar, this,this);
        selectBarHelper.addDistrictTab();
        selectBarHelper.addAreaTab();
        selectBarHelper.addPriceTab();
        selectBarHelper.addExtraTab(true);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // This callback runs after onViewCreated, which has already called initSelectBar for the
        // same view.
        super.onViewStateRestored(savedInstanceState);
        //初始化SelectBar
        initSelectBar();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tab_building, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other id is passed on to the superclass.
        switch (item.getItemId()){
            case R.id.search_view:
            {
                Intent intent = new Intent(getActivity(), SearchBuildingActivity.class);
                startActivity(intent);
                LogUtil.mark(ActionLogMap.SLAZ_HOME_SEARCH);
                break;
            }
            case R.id.map_house:
            {
                Intent intentMap = new Intent(getActivity(), MapHouseActivity.class);
                startActivity(intentMap);
                break;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSelectBar = (SelectBar) view.findViewById(R.id.select_bar_title);
        // rootView comes from the base class; this layout reports both pull-to-refresh and
        // load-more.
        swipeRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.pull_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If a refresh or load-more is already showing, its indicators are cleared first;
                // the new refresh then starts from page 1, whose reply clears the list.
                if (isRefreshingData || swipeRefreshLayout.getLoading()) {
                    onLoadFinish();
                }
                isRefreshingData = true;
                pageNum = 1;
                getBuildingData();
            }
        });

        swipeRefreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener(){

            @Override
            public void onLoad() {
                // Any showing indicator is cleared first; when hasMore is false no request is sent
                // and the list stays as it is.
                if (swipeRefreshLayout.getLoading() || isRefreshingData) {
                    onLoadFinish();
                }
                // 加载更多数据
                if(hasMore){
                    getBuildingData();
                }
            }
        });

        //添加banner
        initBanner();
        initSelectBar();
    }
    private void initBanner(){
        final BannerLayout bannerLayout = (BannerLayout) rootView.findViewById(R.id.banner);
        // Banner failures and errors are ignored, leaving the banner view as the layout defines
        // it.
        CommonApi.getBanner(TAG, new DefaultResponseListener<BannerResponse>() {
            @Override
            public void onOk(BannerResponse response) {
                final ArrayList<BannerData> banners = response.getResult().getData();
                // A null or empty banner list hides the banner view entirely.
                if(banners == null || banners.isEmpty()){
                    bannerLayout.setVisibility(View.GONE);
                }else {
                    bannerLayout.setViewUrls(banners);
                    bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Taps on a banner with an empty target URL are ignored.
                            if(!TextUtils.isEmpty(banners.get(position).getTarget_url())){
                                Intent intent = BannerDetailActivity.newIntent(banners.get(position).getTarget_url(),getActivity());
                                startActivity(intent);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(BannerResponse response) {

            }

            @Override
            public void onError(VolleyError volleyError) {

            }
        });


    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_home;
    }

    @Override
    protected ObservableListView createScrollable() {
        // The base class calls this to get its scrollable view; this fragment receives the list's
        // scroll callbacks.
        listView = (ObservableListView) rootView.findViewById(R.id.scroll);

        listView.setScrollViewCallbacks(this);
        // Adds the header and then sets the adapter, so both must be in place before any rows are
        // shown.
        setListViewHeader();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the header row, so position - 1 is the adapter index; type 0
                // marks a building row, and the size check skips taps while no buildings are
                // loaded.
                if(mAdapter.getItemViewType(position - 1) == 0 && mLists.size() > 0) { //排除placeholder
                    // listview的header，是占位用，去掉，（位置都加1）
                    int realPosition = (position - listView.getHeaderViewsCount()) / 2;
                    BuildingSearchResultModel item = mLists.get(realPosition);
                    // Passes the building id and label, plus every filter field turned into a
                    // string by concatenation.
                    BuildingDetailActivity.start(getActivity(),item.getId(),item.getName_label(),
                            ""+area,""+area_min,""+area_max,""+price,""+price_monthly,""+price_min,""+price_max,""+extra);
                    LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_HOME_CLICK_OB).setBuildingId(item.getId()).commit();
                }
            }
        });
        return listView;
    }

    /**
     * Called with each filter change; the reload replaces the list rather than appending to it.
     */
    public void refreshData(FilterParam param) {
        // Empty values fall back to defaults: an empty area becomes "0" and an empty extra becomes
        // "[]".
        block_id_list = TextUtils.isEmpty(param.block_id_list) ? "[]" : param.block_id_list;
        area = TextUtils.isEmpty(param.area) ? "0" : param.area;
        price = TextUtils.isEmpty(param.price) ? "0" : param.price;
        price_monthly = TextUtils.isEmpty(param.price_monthly) ? "0" : param.price_monthly;
        extra = TextUtils.isEmpty(param.extra) ? "[]" : param.extra;
        // Page 1 makes the reply clear the list before the new results are added.
        pageNum = 1;
        getBuildingData();
    }

    private void getBuildingData() {
        // The page this request asks for; a reply to an earlier first-page request then still
        // replaces the list.
        final int page = pageNum;
        // City id is fixed at 1, each page holds up to 10 buildings, and latitude and longitude
        // are read from the app instance on every request.
        new MyRequestBuilder<BuildingSearchResultResponse>("/customer/buildings")
                .setMethod(Request.Method.GET)
                .addParam(ApiKeys.CITY_ID, "1")
                .addParam(ApiKeys.BLOCK_ID_LIST, block_id_list)
                .addParam(ApiKeys.AREA, area)
                .addParam(ApiKeys.AREA_MIN, area_min)
                .addParam(ApiKeys.AREA_MAX, area_max)
                .addParam(ApiKeys.PRICE, price)
                .addParam(ApiKeys.PRICE_MONTHLY, price_monthly)
                .addParam(ApiKeys.PRICE_MIN, price_min)
                .addParam(ApiKeys.PRICE_MAX, price_max)
                .addParam(ApiKeys.EXTRA, extra)
                .addParam(ApiKeys.LATITUDE, MyApp.getInstance().get_lat())
                .addParam(ApiKeys.LONGITUDE, MyApp.getInstance().get_lng())
                .addParam(ApiKeys.PAGE, pageNum)
                .addParam(ApiKeys.LIMIT, 10)
                .setResponseListener(new DefaultResponseListener<BuildingSearchResultResponse>() {
                    @Override
                    public void onOk(@NonNull BuildingSearchResultResponse response) {
                        // Indicators are cleared on every outcome: success, failure and network
                        // error.
                        onLoadFinish();
                        BuildingSearchResultResponse.BuildingSearchResult buildingSearchResult = response.getResult();
                        if (buildingSearchResult != null) {
                            if (page <= 1) {
                                mLists.clear();
                            }
                            int more = buildingSearchResult.getMore();
                            // A value of 1 means another page exists, so a reply to page 2 sets
                            // pageNum to 3. Any other value stops load-more, and pageNum stays at
                            // the page last requested.
                            if (more == 1) {
                                pageNum = page + 1;
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            // Staff info is replaced with each reply, so the adapter holds the
                            // info from the latest page.
                            mAdapter.setChatUserStaffInfo(buildingSearchResult.getStaff_info());
                            // Appends after any clear; if the result object is null, nothing here
                            // runs and the list keeps its old contents.
                            mLists.addAll(buildingSearchResult.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(@NonNull BuildingSearchResultResponse response) {
                        onLoadFinish();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        onLoadFinish();
                    }
                })
                .build(BuildingSearchResultResponse.class)
                .addToRequestQueue(TAG);
    }

    /**
     * This hides the indicators and ends the refresh, so a later load-more does not stop the next
     * refresh's spinner at its start.
     */
    private void onLoadFinish(){
        // Stops the spinner only when onRefresh started it, then clears the flag so the next
        // refresh is tracked afresh.
        if (isRefreshingData) {
            swipeRefreshLayout.setRefreshing(false);
            isRefreshingData = false;
        }
        // Clears the load-more indicator whether it came from onLoad or from any other source.
        if (swipeRefreshLayout.getLoading()) {
            swipeRefreshLayout.setLoading(false);
        }
    }
    @Override
    protected void updateViews(int scrollY, boolean animated) {
        super.updateViews(scrollY, animated);
        // 列表背景跟随 header 平移
        ViewHelper.setTranslationY(mListBackgroundView, ViewHelper.getTranslationY(mHeader));

    }

    /**
     * Returns "Item 1" through "Item 100".
     */
    public static ArrayList<String> getDummyData() {
        return getDummyData(NUM_OF_ITEMS);
    }

    /**
     * Builds strings "Item 1" up to "Item num"; a num of 0 or less gives an empty list.
     */
    public static ArrayList<String> getDummyData(int num) {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 1; i <= num; i++) {
            items.add("Item " + i);
        }
        return items;
    }

    private void setListViewHeader() {

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_content_main_header, null);
        // The header is as tall as the base class's flexible space, so it takes that much room at
        // the top of the list.
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mFlexibleSpaceImageHeight));
        headerView.setClickable(true);
        vHelpMeFind = headerView.findViewById(R.id.en_help_me_find);
        vLaunchOffice = headerView.findViewById(R.id.en_launch_office);
        vMapFind = headerView.findViewById(R.id.en_map_find);
        vHelpMeFind.setOnClickListener(this);
        vLaunchOffice.setOnClickListener(this);
        vMapFind.setOnClickListener(this);

        // Added before setAdapter, which older ListView versions require for header views.
        listView.addHeaderView(headerView);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()){
            case R.id.en_map_find:
                // 滚动列表，使 select bar 置顶
                scrollToShowFullList();
                LogUtil.mark(ActionLogMap.SLAZ_HOME_CLICK_ALL);
                break;
            case R.id.en_help_me_find:
                // Logs the action, then opens the find-office screen.
                LogUtil.mark(ActionLogMap.SLAZ_HOME_CLICK_ENTRUST);
                Intent helpFindIntent = new Intent(getActivity(), HelpFindOfficeResultActivity.class);
                startActivity(helpFindIntent);
                break;
            case R.id.en_launch_office:
                // Logs the action, then opens the screen for listing an office.
                LogUtil.mark(ActionLogMap.SLAZ_HOME_CLICK_LEASE);
                Intent releaseIntent = new Intent(getActivity(),ReleaseOfficeActivity.class);
                startActivity(releaseIntent);
                break;
        }

    }
    /**
     * Returns whether a scroll was started, which OnSelectTabClick turns into a delay.
     */
    private boolean scrollToShowFullList() {
        DevUtil.v("devlog","SelectBar偏移是："+mSelectBarOffSet);
        // With fewer than two rows there is no row after the header to scroll to, and an offset of
        // 0 means no scroll is made.
        if(listView.getCount() < 2 || mSelectBarOffSet == 0)
            return false;
        // Row 1 is the first row after the header; it is brought to mSelectBarHeight pixels from
        // the top, leaving room for the select bar above it.
        listView.smoothScrollToPositionFromTop(1, mSelectBarHeight);
        return true;
    }

    @Override
    public void onParamChange(FilterParam filterParam) {
        // The whole filter is logged as JSON before the list reloads.
        LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_HOME_SCREEN).setData(JSON.toJSONString(filterParam)).commit();
        refreshData(filterParam);
    }

    @Override
    public int OnSelectTabClick() {
        // Gives 0 when nothing scrolled and 250 when a scroll was started; the value is handed
        // back to the select bar.
        int delayMillis = 0;
        if(scrollToShowFullList())
            delayMillis = 250;
        return delayMillis;
    }

    /**
     * Nothing is dialed until the user confirms in the dialog; the negative button adds no action
     * of its own.
     */
    @Override
    public void doCallPhone(final ChatUserStaffInfo staffInfoModel) {
        // 弹出提示框，确认后拨打电话
        new MaterialDialog.Builder(getActivity())
                .content("确认拨打：" + staffInfoModel.getMobile() + "?")
                .positiveText(R.string.agree_call)
                .negativeText(R.string.dialog_btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog materialDialog, @NonNull final DialogAction dialogAction) {
                        // Dials the staff member's mobile and passes the staff id along with it.
                        AZPhoneUtils.callPhoneDirectly(getActivity(), staffInfoModel.getMobile(),staffInfoModel.getId());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                    }
                })
                .show();
    }

    /**
     * The chat screen opens only after startChat succeeds; its failures and errors show nothing to
     * the user.
     */
    @Override
    public void doChat(final ChatUserStaffInfo staffInfoModel) {
        // 判断是否登录，如果未登录：提示登录；登录后执行后续操作，直接执行后续操作
        if(UserInfoController.isChatLoggedIn())
        {
            // UserInfoController.getId() is the logged-in user, and the staff id names the other
            // party; "startChat" is the request tag.
            ChatApi.startChat(UserInfoController.getId(), staffInfoModel.getId(), new DefaultResponseListener<BaseResponse>() {
                @Override
                public void onOk(BaseResponse response) {
                    // The reply can arrive after the user has left the screen; then no chat opens.
                    if (getActivity() == null) {
                        return;
                    }
                    // The chat is keyed by the staff member's chat username, with their name and
                    // mobile passed along for display.
                    Intent intent = ChatActivity.newIntent(
                            getActivity(),
                            staffInfoModel.getEasemob_username(),
                            staffInfoModel.getReal_name(),
                            staffInfoModel.getMobile());
                    getActivity().startActivity(intent);
                }

                @Override
                public void onFail(BaseResponse response) {

                }

                @Override
                public void onError(VolleyError volleyError) {

                }
            }, "startChat");

        } else {
            // When not logged in, the same startChat flow runs only from the login dialog's
            // success callback, so closing the dialog starts nothing.
            LoginDialogUtils utils = new LoginDialogUtils(getActivity(), new LoginDialogUtils.LoginSuccessCallBack() {
                @Override
                public void loginSuccess() {
                    ChatApi.startChat(UserInfoController.getId(), staffInfoModel.getId(), new DefaultResponseListener<BaseResponse>() {
                        @Override
                        public void onOk(BaseResponse response) {
                            // The same check as in the logged-in branch: a reply that arrives
                            // after the screen is gone opens no chat.
                            if (getActivity() == null) {
                                return;
                            }
                            Intent intent = ChatActivity.newIntent(
                                    getActivity(),
                                    staffInfoModel.getEasemob_username(),
                                    staffInfoModel.getReal_name(),
                                    staffInfoModel.getMobile());
                            getActivity().startActivity(intent);
                        }

                        @Override
                        public void onFail(BaseResponse response) {

                        }

                        @Override
                        public void onError(VolleyError volleyError) {

                        }
                    }, "startChat");
                }
            });
            utils.getLoginDialog().show();
        }
    }

}
