/*
 * Shows one office listing and the actions around it. onCreate reads officeId, buildingName and
 * inner_type from the intent, then getOfficeDetailData fetches the office. A response carrying a
 * result is stored in mOfficeInfo and spread by setDataToView over the gallery, base info,
 * parameters, building block with mini map, favourite star and progress list. setDataToView then
 * starts a POI search whose callback, poiSearchSuccess, fills the surroundings list. Share, ask,
 * chat, map and surroundings actions read mOfficeInfo, so they rely on a load having finished.
 * Actions that need a login store the tapped view in clickView, and loginSuccess replays them.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.baidu.mapapi.model.LatLng;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.ChatApi;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.BaseInfoModel;
import com.evrinor.aoffice.api.model.BuildingInfoModel;
import com.evrinor.aoffice.api.model.FavoriteInfoModel;
import com.evrinor.aoffice.api.model.OfficeDetailModel;
import com.evrinor.aoffice.api.model.ParameterInfoModel;
import com.evrinor.aoffice.api.model.ProgressInfo;
import com.evrinor.aoffice.api.model.ShareInfoModel;
import com.evrinor.aoffice.api.model.building.BuildingAroundModel;
import com.evrinor.aoffice.api.model.building.BuildingParameterInfo;
import com.evrinor.aoffice.api.model.building.ImageBean;
import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;
import com.evrinor.aoffice.api.response.building.BuildingVisitResponse;
import com.evrinor.aoffice.api.response.office.OfficeDetailResponse;
import com.evrinor.aoffice.api.response.office.OfficeFavoriteResponse;
import com.evrinor.aoffice.base.BaseProgressActivity;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.log.ActionLogMap;
import com.evrinor.aoffice.log.LogUtil;
import com.evrinor.aoffice.tools.PoiSearchUtils;
import com.evrinor.aoffice.tools.imageloader.MyImageLoader;
import com.evrinor.aoffice.ui.ChatUtils;
import com.evrinor.aoffice.ui.activity.BuildingAllOfficeActivity;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;
import com.evrinor.aoffice.ui.activity.MapDetailActivity;
import com.evrinor.aoffice.ui.adapter.building.BuildingAroundAdapter;
import com.evrinor.aoffice.ui.adapter.building.BuildingParamsInfoAdapter;
import com.evrinor.aoffice.ui.adapter.office.OfficeProgressAdapter;
import com.evrinor.aoffice.ui.custom.BannerLayout;
import com.evrinor.aoffice.ui.custom.MyListView;
import com.evrinor.aoffice.ui.custom.scroll.HotelDetailsScrollView;
import com.evrinor.aoffice.ui.custom.scroll.TouchableFrameLayout;
import com.evrinor.aoffice.ui.dialog.AZDialogUtil;
import com.evrinor.aoffice.ui.dialog.LoginDialogUtils;
import com.evrinor.aoffice.ui.fragment.building.MiniMapFragment;
import com.evrinor.aoffice.ui.fragment.building.PanoMiniMapFragment;
import com.evrinor.chatlibrary.easeui.widget.MultiStateView;
import com.liulishuo.share.model.ShareContentWebpage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class OfficeDetailActivity extends BaseProgressActivity implements View.OnClickListener,
        HotelDetailsScrollView.HotelDetailsGallerySizeChangeListener,
        HotelDetailsScrollView.HotelDetailsMiniMapClickedListener, LoginDialogUtils.LoginSuccessCallBack
        , PoiSearchUtils.PoiSearchUtilsCallBack {

    /**
     * Fixed tags for the two map fragments. Each load replaces whatever fragment is in the
     * container under the same tag, so reloading swaps the fragment instead of stacking another
     * one.
     */
    private static final String F_TAG_MAP = "miniMap";
    private static final String F_TAG_PANO_MAP = "panoMiniMap";
    /**
     * Taken from the "officeId" extra. It fills the {office_id} path of every request and is shown
     * in the id text view.
     */
    private String officeId;

    /**
     * Taken from the "buildingName" extra rather than from the response. It becomes the toolbar
     * title and is passed to the mini map, the map screen and the building screens.
     */
    private String buildingName;

    /**
     * The "inner_type" extra, defaulting to 0. A value of 1 makes the see-building row open
     * BuildingDetailActivity before this screen finishes.
     */
    private int innerType;

    /**
     * Set from building_info in initBuildingInfo and null until then. The building screens opened
     * from this page receive it.
     */
    private String buildingId;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_container)
    AppBarLayout mToolbarContainer;

    @Bind(R.id.images_bl)
    BannerLayout mOfficeDetailImagesBl;

    @Bind(R.id.gallery_container)
    RelativeLayout mGalleryContainer;

    @Bind(R.id.gallery_count_tv)
    TextView mGalleryCountTv;

    @Bind(R.id.gallery_desc)
    TextView mGalleryDesc;

    @Bind(R.id.office_detail_buy_point)
    TextView mOfficeDetailBuyPoint;

    @Bind(R.id.office_detail_update_time_title)
    TextView mOfficeDetailUpdateTimeTitle;

    @Bind(R.id.office_detail_update_time)
    TextView mOfficeDetailUpdateTime;

    @Bind(R.id.office_detail_office_base_info_title)
    TextView mOfficeDetailOfficeBaseInfoTitle;

    @Bind(R.id.office_detail_office_base_info)
    TagFlowLayout mOfficeDetailOfficeBaseInfo;

    @Bind(R.id.map_container)
    TouchableFrameLayout mMapContainer;

    @Bind(R.id.map_outer_container)
    CardView mMapOuterContainer;

    @Bind(R.id.office_detail_see_building)
    RelativeLayout mOfficeDetailSeeBuilding;

    @Bind(R.id.office_detail_building_name)
    TextView mOfficeDetailBuildingName;

    @Bind(R.id.office_detail_renting_office)
    RelativeLayout mOfficeDetailRentingOffice;

    @Bind(R.id.office_detail_office_id_tv)
    TextView mOfficeDetailOfficeIdTv;

    @Bind(R.id.office_detail_office_id)
    TextView mOfficeDetailOfficeId;

    @Bind(R.id.content_sv)
    HotelDetailsScrollView mContentSv;

    @Bind(R.id.star_iv)
    ImageView mStarIv;

    @Bind(R.id.share_iv)
    ImageView mShareIv;

    @Bind(R.id.ask_btn)
    Button mAskBtn;

    @Bind(R.id.date_look_btn)
    Button mDateLookBtn;

    @Bind(R.id.btn_bar)
    LinearLayout mBtnBar;

    @Bind(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @Bind(R.id.gallery_position_tv)
    TextView mGalleryPositionTv;
    @Bind(R.id.gallery_indicator_ll)
    LinearLayout mGalleryIndicatorLl;
    @Bind(R.id.office_detail_renting_count)
    TextView mOfficeDetailRentingCount;
    @Bind(R.id.office_detail_office_report)
    TextView mOfficeDetailOfficeReport;
    /**
     * Inflated once in initViews and added to the progress list only when the office has more than
     * two progress entries.
     */
    private View mFooterView;
    @Bind(R.id.office_progress_list)
    MyListView mOfficeProgressList;
    @Bind(R.id.star_rl)
    RelativeLayout mStarRl;
    @Bind(R.id.share_rl)
    RelativeLayout mShareRl;
    /**
     * The adapter shares the progressInfos list. Code changes that list in place and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private OfficeProgressAdapter mOfficeProgressAdapter;
    private ArrayList<ProgressInfo> progressInfos = new ArrayList<>();
    /**
     * True while the list shows only the first two entries and the footer offers to expand.
     */
    private boolean isCollapsed = false;
    /**
     * The dialogs are built on first use and then reused. The share and ask dialogs therefore keep
     * the data of the mOfficeInfo present when they were first opened.
     */
    MaterialDialog shareDialog;
    MaterialDialog askDialog;
    MaterialDialog visitDialog;
    @Bind(R.id.office_detail_around_list)
    MyListView mOfficeDetailAroundList;

    /**
     * The surroundings adapter is backed by buildingAroundModels, which poiSearchSuccess refills
     * in place.
     */
    private BuildingAroundAdapter mAdapter;
    private ArrayList<BuildingAroundModel> buildingAroundModels = new ArrayList<>();

    /**
     * Null until a response with a result arrives. Later loads overwrite it.
     */
    private OfficeDetailModel mOfficeInfo;
    /**
     * Either "0" or "1", sent as init_type to MapDetailActivity. A surroundings row sets it, and a
     * mini-map tap reuses whatever value the last row left, which is "0" if no row was tapped.
     */
    private String mInitType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        // Binding has to come first, because the next lines already use mOfficeDetailOfficeId and
        // mToolbar.
        ButterKnife.bind(this);
        officeId = getIntent().getStringExtra("officeId");
        // Shows the id from the intent straight away, before the detail request returns.
        mOfficeDetailOfficeId.setText(officeId);

        buildingName = getIntent().getStringExtra("buildingName");
        innerType = getIntent().getIntExtra("inner_type", 0);
        setSupportActionBar(mToolbar);
        // The title is set only when an action bar exists after setSupportActionBar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(buildingName);
        }
        // Listeners and adapters are set up before the request starts, so they are in place
        // whenever the response is handled.
        initViews();
        getOfficeDetailData();
    }

    @Override
    protected void onResume() {
        // The onResume and onPause marks bracket each time the screen is visible.
        LogUtil.mark(ActionLogMap.SLAZ_OFFICE_PROP_ONVIEW);
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtil.mark(ActionLogMap.SLAZ_OFFICE_PROP_OFFVIEW);
        super.onPause();
    }

    @Override
    protected void onBackOptionItemClicked() {
        LogUtil.mark(ActionLogMap.SLAZ_OFFICE_PROP_BACK);
        super.onBackOptionItemClicked();
    }

    /**
     * Wires the scroll view callbacks, the retry action, the click handlers and both list
     * adapters. It creates no data.
     */
    private void initViews() {
        mContentSv.setHotelDetailsMiniMapClickedListener(this);
        mContentSv.setHotelDetailsGallerySizeChangeListener(this);
        // Retry repeats the whole detail load, including the loading state.
        mMultiStateView.setEERetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOfficeDetailData();
            }
        });

        mOfficeDetailSeeBuilding.setOnClickListener(this);
        mOfficeDetailRentingOffice.setOnClickListener(this);
        mOfficeDetailOfficeReport.setOnClickListener(this);
        mStarRl.setOnClickListener(this);
        mShareRl.setOnClickListener(this);
        mAskBtn.setOnClickListener(this);
        mDateLookBtn.setOnClickListener(this);

        // The adapter starts empty and shows entries only after initOfficeProgress fills
        // progressInfos.
        mOfficeProgressAdapter = new OfficeProgressAdapter(this, progressInfos);
        mOfficeProgressList.setAdapter(mOfficeProgressAdapter);

        mFooterView = LayoutInflater.from(this).inflate(R.layout.footer_office_progress, null);
        final TextView mFooterOfficeProgressContent = (TextView) mFooterView.findViewById(R.id.footer_office_progress_content);
        final ImageView mFooterOfficeProgressIcon = (ImageView) mFooterView.findViewById(R.id.footer_office_progress_icon);

        // Switches the progress list between every entry and the first two. It reads mOfficeInfo's
        // progress list, which is safe because the footer exists only after a load.
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While collapsed: show every entry, relabel the footer "retract"
                // and point the arrow up. Then clear the flag.
                if (isCollapsed) {
                    progressInfos.clear();
                    progressInfos.addAll(mOfficeInfo.getProgress_info());
                    mFooterOfficeProgressContent.setText(getResources().getString(R.string.retract));
                    // Removes any background before the arrow image is displayed.
                    mFooterOfficeProgressIcon.setBackgroundResource(0);
                    // The arrow drawable is looked up by name, and the options set the same
                    // drawable as the image shown for an empty source.
                    int iconId = getResources().getIdentifier("icon_arrow_up", "drawable",
                            getPackageName());
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .showImageForEmptyUri(R.drawable.icon_arrow_up)
                            .build();
                    MyImageLoader.display(iconId, mFooterOfficeProgressIcon, options);
                    isCollapsed = false;
                } else {
                    // Collapsing keeps entries 0 and 1, labels the footer "expend", shows the down
                    // arrow and sets the flag. Because the footer is added only for lists longer
                    // than two, both indexes exist. For example, with five entries a tap goes from
                    // five rows to two.
                    progressInfos.clear();
                    progressInfos.add(mOfficeInfo.getProgress_info().get(0));
                    progressInfos.add(mOfficeInfo.getProgress_info().get(1));
                    mFooterOfficeProgressContent.setText(getResources().getString(R.string.expend));
                    mFooterOfficeProgressIcon.setBackgroundResource(0);
                    int iconId = getResources().getIdentifier("icon_arrow_down", "drawable",
                            getPackageName());
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .showImageForEmptyUri(R.drawable.icon_arrow_down)
                            .build();
                    MyImageLoader.display(iconId, mFooterOfficeProgressIcon, options);
                    isCollapsed = true;
                }
                // Both branches change progressInfos in place, so a single notify after them
                // refreshes the list.
                mOfficeProgressAdapter.notifyDataSetChanged();
            }
        });
        mAdapter = new BuildingAroundAdapter(this, buildingAroundModels);
        mOfficeDetailAroundList.setAdapter(mAdapter);

        // The row position indexes buildingAroundModels directly. A model of type "3" opens the
        // map with init_type "1", and any other type opens it with "0".
        mOfficeDetailAroundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BuildingAroundModel model = buildingAroundModels.get(position);
                // A null model at that position opens nothing.
                if (model != null) {
                    if ("3".equals(model.getType())) {
                        mInitType = "1";
                        gotoMapActivity();
                    }else {
                        mInitType = "0";
                        gotoMapActivity();
                    }
                }
            }
        });
    }

    /**
     * Loads the office and drives the state view: 3 while the request is pending, 0 on success, 1
     * with a message on failure or error.
     */
    void getOfficeDetailData() {
        mMultiStateView.setViewState(3);
        // officeId is passed together with the path template for its office_id placeholder.
        new MyRequestBuilder<OfficeDetailResponse>("/customer/office/{office_id}", officeId)
                .setMethod(Request.Method.GET)
                .setResponseListener(new DefaultResponseListener<OfficeDetailResponse>() {
                    @Override
                    public void onOk(OfficeDetailResponse response) {
                        // mOfficeInfo is assigned before setDataToView, because setDataToView ends
                        // in initBuildingAroundInfo, which reads mOfficeInfo rather than its
                        // argument.
                        mMultiStateView.setViewState(0);
                        mOfficeInfo = response.getResult();
                        setDataToView(response.getResult());
                    }

                    @Override
                    public void onFail(OfficeDetailResponse response) {
                        mMultiStateView.setViewState(1);
                        mMultiStateView.setEEMsg(response.getMessage());
                        // A failure response that carries a result is still rendered, so that
                        // result must carry every section setDataToView reads. mOfficeInfo is set
                        // first, as on success.
                        if (response.getResult() != null) {
                            mOfficeInfo = response.getResult();
                            setDataToView(response.getResult());
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        // A network error carries no response, so nothing is rendered and
                        // mOfficeInfo keeps its earlier value, if it had one.
                        mMultiStateView.setViewState(1);
                        mMultiStateView.setEEMsg("网络请求错误");
                    }
                }).build(OfficeDetailResponse.class)
                .addToRequestQueue(TAG);
    }

    /**
     * base_info, parameter_info, building_info and favorite_info must be non-null, since their
     * init methods read them directly. image_info and progress_info may be null. The surroundings
     * search runs last, after building_info has been applied.
     */
    private void setDataToView(OfficeDetailModel result) {
        initImagesInfo(result.getImage_info());
        initBaseInfo(result.getBase_info());
        initParameterInfo(result.getParameter_info());
        initBuildingInfo(result.getBuilding_info());
        initFavoriteInfo(result.getFavorite_info());
        initOfficeProgress(result.getProgress_info());

        initBuildingAroundInfo();
    }

    /**
     * A null list leaves the progress list empty. Up to two entries are shown as they are. Longer
     * lists show the first two, add the footer and mark the list collapsed. For example, three
     * entries give rows 0 and 1 plus an expand footer.
     */
    private void initOfficeProgress(ArrayList<ProgressInfo> progressInfo) {
        progressInfos.clear();

        if (progressInfo != null) {
            if (progressInfo.size() <= 2) {
                progressInfos.addAll(progressInfo);
            } else if (progressInfo.size() > 2) {
                progressInfos.add(progressInfo.get(0));
                progressInfos.add(progressInfo.get(1));

                mOfficeProgressList.addFooterView(mFooterView);
                isCollapsed = true;
            }
        }

        mOfficeProgressAdapter.notifyDataSetChanged();
    }

    /**
     * "1" shows the filled star and "0" the plain one. Any other value leaves the icon as it was.
     */
    private void initFavoriteInfo(FavoriteInfoModel favorite_info) {
        switch (favorite_info.getHas_favorite()) {
            case "1":
                mStarIv.setImageResource(R.mipmap.ic_action_star_selected);
                break;
            case "0":
                mStarIv.setImageResource(R.mipmap.ic_action_star);
                break;
        }
    }

    private void initBuildingInfo(BuildingInfoModel building_info) {
        // Sets rather than appends, so a reload does not repeat the count. For example, an
        // office_count of 12 shows "12套".
        mOfficeDetailRentingCount.setText(building_info.getOffice_count() + "套");
        // Kept for the see-building and renting-office actions, which pass it on.
        buildingId = building_info.getId();

        // The map centres on building_info's coordinates but is labelled with buildingName from
        // the intent.
        MiniMapFragment miniMapFragment = MiniMapFragment.newInstance(
                new LatLng(building_info.getLatitude(), building_info.getLongitude()),
                buildingName, building_info.getAddress(), false);
        // commitAllowingStateLoss lets the replacement go through even if the response arrives
        // after the activity has saved its state, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.map_container, miniMapFragment, F_TAG_MAP)
                .commitAllowingStateLoss();
        mOfficeDetailBuildingName.setText(building_info.getName_label());
    }

    /**
     * Copies the key label, value label and type of each parameter into a BuildingParameterInfo so
     * that BuildingParamsInfoAdapter can render them. Every load sets a new adapter. An empty list
     * gives an empty layout, and the list must be non-null for the loop.
     */
    private void initParameterInfo(ArrayList<ParameterInfoModel> parameter_info) {
        ArrayList<BuildingParameterInfo> buildingParameterInfos = new ArrayList<>();
        for (ParameterInfoModel parameterInfoModel : parameter_info) {
            BuildingParameterInfo buildingParameterInfo = new BuildingParameterInfo();
            buildingParameterInfo.setKey_label(parameterInfoModel.getKey_label());
            buildingParameterInfo.setValue_label(parameterInfoModel.getValue_label());
            buildingParameterInfo.setType(parameterInfoModel.getType());

            buildingParameterInfos.add(buildingParameterInfo);
        }

        mOfficeDetailOfficeBaseInfo.setAdapter(new BuildingParamsInfoAdapter(this,
                buildingParameterInfos));
    }

    private void initBaseInfo(BaseInfoModel base_info) {
        initSubTitle(base_info);
        // TextUtils.isEmpty is true for both null and "", so either value hides the selling-point
        // text.
        if (TextUtils.isEmpty(base_info.getTitle())) {
            mOfficeDetailBuyPoint.setVisibility(View.GONE);
        } else {
            mOfficeDetailBuyPoint.setText(base_info.getTitle());
        }

        mOfficeDetailUpdateTime.setText(base_info.getUpdated_time_label());
    }

    /**
     * The subtitle is area and price separated by two spaces. For example, "200m²" and "¥5" give
     * "200m²  ¥5". It is set only when an action bar exists.
     */
    private void initSubTitle(BaseInfoModel base_info) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(base_info.getArea_label() + "  "
                    + base_info.getPrice_label());
        }
    }

    /**
     * A null list turns the gallery off and skips the banner and panorama setup entirely. A
     * non-null empty list first gets a single placeholder entry, added to the model's own list, so
     * the banner always has something to show.
     */
    private void initImagesInfo(final ArrayList<ImageBean> image_info) {
        if (image_info == null) {
            mContentSv.setHasImages(false);
        } else {
            if (image_info.isEmpty()) {
                // placeholder entry when there are no images
                ImageBean dummyImageBean = new ImageBean();
                dummyImageBean.setTitle("暂无图片-");
                dummyImageBean.setType_label("");
                dummyImageBean.setThumb_url("drawable://" + R.drawable.office_no_image);
                image_info.add(dummyImageBean);
            }
            mContentSv.setHasImages(true);

            // On each switch the count shows totalCount, the position shows the 1-based index, and
            // the description shows "type - title". For example, position 0 of 4 displays 1 and 4.
            mOfficeDetailImagesBl.setViewUrls(image_info, new BannerLayout.OnBannerSwitchClickListener() {
                @Override
                public void onSwitch(int position, int totalCount) {
                    mGalleryCountTv.setText(String.valueOf(totalCount));
                    ImageBean currentImage = image_info.get(position);
                    mGalleryDesc.setText(currentImage.getType_label() + " - " + currentImage
                            .getTitle());
                    mGalleryPositionTv.setText(String.valueOf(position + 1));
                }
            });

            // Tapping the banner or any of its items toggles the full-screen gallery.
            // onGalleryToFullScreen and onGalleryToSmall are the listener methods registered in
            // initViews.
            mOfficeDetailImagesBl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContentSv.toggleFullScreenGallery();
                }
            });

            mOfficeDetailImagesBl.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mContentSv.toggleFullScreenGallery();
                }
            });
            // Without a break, the loop keeps the thumb URL of the last image whose type label is
            // 外立面. An empty string reaches the panorama fragment when no image matches.
            String streetViewUrl = "";
            if (!image_info.isEmpty()) {
                for (ImageBean imageBean : image_info) {
                    if ("外立面".equals(imageBean.getType_label())) {
                        streetViewUrl = imageBean.getThumb_url();
                    }
                }
            }

            PanoMiniMapFragment panoMiniMapFragment = PanoMiniMapFragment.newInstance(streetViewUrl);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.pano_map_container, panoMiniMapFragment, F_TAG_PANO_MAP)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Registers this activity with PoiSearchUtils and searches around the building's coordinates.
     * Results arrive in poiSearchSuccess. It reads mOfficeInfo, so that field must be set before
     * this runs.
     */
    private void initBuildingAroundInfo() {
        PoiSearchUtils.setCallBack(this);
        PoiSearchUtils.doPoiSearch(mOfficeInfo.getBuilding_info().getLatitude(),
                mOfficeInfo.getBuilding_info().getLongitude());
    }

    /**
     * The inflated menu holds the action_chat item handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_building_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns the first parameter whose key label equals key, or null when none matches. It needs
     * mOfficeInfo to be loaded.
     */
    protected ParameterInfoModel getParamsByKey(String key) {
        for (ParameterInfoModel parameterInfoModel : this.mOfficeInfo.getParameter_info()) {
            if (parameterInfoModel.getKey_label().equals(key)) {
                return parameterInfoModel;
            }
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_chat:
                LogUtil.mark(ActionLogMap.SLAZ_OFFICE_PROP_CLICK_WETALKLIST_SHORTCUT);
                // Chat does nothing until the office has loaded, since staff info comes from the
                // response.
                if (mOfficeInfo == null) {
                    return true;
                }
                // A chat-logged-in user starts the chat with the office's staff id at once, and a
                // successful start opens the chat screen. Fail and error responses are ignored, so
                // nothing is shown to the user.
                if (UserInfoController.isChatLoggedIn()) {
                    ChatApi.startChat(UserInfoController.getId(),
                            this.mOfficeInfo.getStaff_info().getId(),
                            new DefaultResponseListener<BaseResponse>() {
                                @Override
                                public void onOk(BaseResponse response) {
                                    ChatUtils.gotoChatActivity(mOfficeInfo, OfficeDetailActivity.this);
                                }

                                @Override
                                public void onFail(BaseResponse response) {
                                }

                                @Override
                                public void onError(VolleyError volleyError) {
                                }
                            }, "startChat");
                } else {
                    // An anonymous callback is used instead of this activity, so the activity's
                    // loginSuccess and clickView play no part in the chat flow.
                    LoginDialogUtils utils = new LoginDialogUtils(this, new LoginDialogUtils.LoginSuccessCallBack() {
                        @Override
                        public void loginSuccess() {
                            ChatApi.startChat(UserInfoController.getId(),
                                    mOfficeInfo.getStaff_info().getId(),
                                    new DefaultResponseListener<BaseResponse>() {
                                        @Override
                                        public void onOk(BaseResponse response) {
                                            ChatUtils.gotoChatActivity(mOfficeInfo, OfficeDetailActivity.this);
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
                // The chat item is always consumed here, whether or not anything started.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * While the gallery fills the screen, the bottom button bar is hidden and the image
     * description is shown. onGalleryToSmall reverses both.
     */
    @Override
    public void onGalleryToFullScreen() {
        mBtnBar.setVisibility(View.GONE);
        mGalleryDesc.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGalleryToSmall() {
        mBtnBar.setVisibility(View.VISIBLE);
        mGalleryDesc.setVisibility(View.GONE);
    }

    /**
     * The last login-gated view tapped by a logged-out user. loginSuccess replays it, and nothing
     * clears it afterwards.
     */
    private View clickView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.star_rl:
                switchFavorite();
                break;
            case R.id.share_rl:
                if (shareDialog == null) {
                    // The share dialog is built from share_info on the first tap only and reused
                    // after that.
                    ShareInfoModel shareInfo = mOfficeInfo.getShare_info();

                    ShareContentWebpage shareContentWebpage = new ShareContentWebpage(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getUrl(), shareInfo.getThumb());
                    shareDialog = AZDialogUtil.getShareDialog(this, shareContentWebpage);
                }
                shareDialog.show();
                break;
            case R.id.ask_btn:
                LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OFFICE_PROP_CONSULT)
                        .setOfficeId(this.officeId)
                        .commit();
                if (askDialog == null) {
                    // Copies the staff fields into the chat library's ChatUserStaffInfo type,
                    // which the ask dialog takes.
                    ChatUserStaffInfo staffInfo = new ChatUserStaffInfo();
                    staffInfo.setId(mOfficeInfo.getStaff_info().getId());
                    staffInfo.setReal_name(mOfficeInfo.getStaff_info().getReal_name());
                    staffInfo.setMobile(mOfficeInfo.getStaff_info().getMobile());
                    staffInfo.setLogo(mOfficeInfo.getStaff_info().getLogo());
                    staffInfo.setWork_years_label(mOfficeInfo.getStaff_info().getWork_years_label());
                    staffInfo.setEasemob_username(mOfficeInfo.getStaff_info().getEasemob_username());

                    // The dialog listener only records log events for each step of the ask dialog.
                    // It changes no state on this screen.
                    askDialog = AZDialogUtil.getAskDialog(this, this.mOfficeInfo.getChatItemBuilding(), staffInfo,
                            new AZDialogUtil.AskDialogListener() {
                                @Override
                                public void onClickGetCaptcha() {
                                    LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OFFICE_PROP_REGISTER_GET_CODE)
                                            .commit();
                                }

                                @Override
                                public void onClickCommit() {
                                    LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OFFICE_PROP_SUBMIT)
                                            .commit();
                                }

                                @Override
                                public void onClickPhone(String id) {
                                    LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OFFICE_PROP_CALL).setOfficeId(id)
                                            .commit();
                                }

                                @Override
                                public void onClickWeiliao(String id) {
                                    LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OFFICE_PROP_CLICK_WETALK).setOfficeId(id)
                                            .commit();
                                }

                                @Override
                                public void onShowLoginDialog(String id) {
                                    LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OFFICE_PROP_REGISTER_ONVIEW).setLa(ActionLogMap.SLAZ_OFFICE_PROP_CLICK_WETALK)
                                            .commit();
                                }

                                @Override
                                public void onPhoneCancel(String id) {
                                    LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OFFICE_PROP_CALL_CANCEL)
                                            .commit();
                                }

                                @Override
                                public void onPhoneConfirm(String id) {
                                    LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OFFICE_PROP_CALL_CONFIRM).setOfficeId(id)
                                            .commit();
                                }
                            });
                }
                askDialog.show();
                break;
            case R.id.date_look_btn:
                LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OFFICE_PROP_RESERVE)
                        .setOfficeId(this.officeId)
                        .commit();

                // A logged-in user goes through the confirmation dialog before the visit request.
                // Otherwise the view is remembered for loginSuccess and the login dialog is shown.
                if (UserInfoController.isLoggedIn()) {
                    showTwoConfirmationsDialog();
                } else {
                    clickView = v;
                    new LoginDialogUtils(this, this).getLoginDialog().show();
                    showToast("请登录后预约");
                }
                break;
            case R.id.office_detail_see_building:
                // With inner_type 1 the building page is opened with buildingId, buildingName,
                // blank extras and "[]", and this screen finishes. Otherwise the screen only
                // finishes.
                if (innerType == 1) {
                    BuildingDetailActivity.start(this, buildingId, buildingName, "", "", "", "", "", "", "",
                            "[]");
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.office_detail_renting_office:
                Intent intent = new Intent(this, BuildingAllOfficeActivity.class);
                intent.putExtra("buildingId", buildingId);
                intent.putExtra("buildingName", buildingName);
                startActivity(intent);
                break;
            case R.id.office_detail_office_report:
                // Same login gate as the visit. After login, loginSuccess calls doOfficeReport
                // directly instead of going back through onClick.
                if (UserInfoController.isLoggedIn()) {
                    doOfficeReport();
                } else {
                    clickView = v;
                    new LoginDialogUtils(this, this).getLoginDialog().show();
                    showToast("请登录后再举报房源");
                }
                break;
            case R.id.dialog_cancel:
                shareDialog.dismiss();
                break;
        }
    }

    /**
     * Sends the visit for officeId with the user id, showing a progress dialog that every outcome
     * hides. The appointment dialog is built from the first successful response and reused for
     * later ones.
     */
    private void doSubmitOfficeVisit() {
        showProgressDialog();
        new MyRequestBuilder<BuildingVisitResponse>("/customer/office/{office_id}/visit", officeId)
                .addParam("user_id", MyApp.getInstance().getId())
                .setResponseListener(new DefaultResponseListener<BuildingVisitResponse>() {
                    @Override
                    public void onOk(BuildingVisitResponse response) {
                        hideProgressDialog();
                        if (visitDialog == null) {
                            visitDialog = AZDialogUtil.getAppointmentDialog(OfficeDetailActivity.this,
                                    response);
                        }
                        visitDialog.show();
                    }

                    @Override
                    public void onFail(BuildingVisitResponse response) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        hideProgressDialog();
                    }
                }).build(BuildingVisitResponse.class)
                .addToRequestQueue(TAG);
    }

    /**
     * The visit request is sent only after the user confirms with the positive button. Cancelling
     * sends nothing.
     */
    private void showTwoConfirmationsDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_visit_title)
                .content(R.string.dialog_visit_content)
                .negativeText(R.string.btn_cancel)
                .positiveText(R.string.btn_sure)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction
                            dialogAction) {
                        doSubmitOfficeVisit();
                    }
                })
                .show();
    }


    /**
     * The star stays unclickable while the request is pending, so repeated taps cannot send
     * overlapping toggles. Every outcome makes it clickable again. The icon follows has_favorite
     * in the response, not the previous state.
     */
    private void switchFavorite() {
        if (UserInfoController.isLoggedIn()) {
            mStarRl.setClickable(false);
            new MyRequestBuilder<OfficeFavoriteResponse>("/customer/office/{office_id}/favorite", officeId)
                    .addParam("user_id", MyApp.getInstance().getId())
                    .setResponseListener(new DefaultResponseListener<OfficeFavoriteResponse>() {
                        @Override
                        public void onOk(OfficeFavoriteResponse response) {
                            mStarRl.setClickable(true);
                            switch (response.getResult().getFavorite_info().getHas_favorite()) {
                                case "1":
                                    mStarIv.setImageResource(R.mipmap.ic_action_star_selected);
                                    break;
                                case "0":
                                    mStarIv.setImageResource(R.mipmap.ic_action_star);
                                    break;
                            }
                        }

                        @Override
                        public void onFail(OfficeFavoriteResponse response) {
                            mStarRl.setClickable(true);
                        }

                        @Override
                        public void onError(VolleyError volleyError) {
                            mStarRl.setClickable(true);
                        }
                    }).build(OfficeFavoriteResponse.class)
                    .addToRequestQueue(TAG);

        } else {
            // Remembered so loginSuccess repeats the favourite toggle once the user logs in.
            clickView = mStarRl;
            LoginDialogUtils utils = new LoginDialogUtils(this, this);

            utils.getLoginDialog().show();
            showToast("请登录后收藏");
        }
    }

    @Override
    public void onHotelDetailsMiniMapClicked() {
        gotoMapActivity();
    }

    /**
     * Opens the panorama only once building coordinates are loaded, and otherwise does nothing.
     */
    @Override
    public void onMiniPanoMapClicked() {
        if(mOfficeInfo == null || mOfficeInfo.getBuilding_info() == null){
            return;
        }

        Intent panoMapIntent = PanoMapDetailActivity.createIntent(this,
                mOfficeInfo.getBuilding_info().getLatitude(),
                mOfficeInfo.getBuilding_info().getLongitude());

        // With FLAG_ACTIVITY_CLEAR_TOP, an instance of the target already in the task is brought
        // forward and the activities above it are closed.
        panoMapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(panoMapIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.explode);
    }

    /**
     * Passes the building's coordinates and address from mOfficeInfo along with the intent's
     * building name, buildingId and mInitType. It needs a loaded office.
     */
    private void gotoMapActivity() {
        Intent intent = new Intent(this, MapDetailActivity.class);
        intent.putExtra("lat", mOfficeInfo.getBuilding_info().getLatitude());
        intent.putExtra("lng", mOfficeInfo.getBuilding_info().getLongitude());
        intent.putExtra("address", mOfficeInfo.getBuilding_info().getAddress());
        intent.putExtra("buildingName", buildingName);
        intent.putExtra("buildingId", buildingId);
        intent.putExtra("init_type",mInitType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.explode);
    }

    void doOfficeReport() {
        Intent intent = new Intent(this, OfficeReportActivity.class);
        intent.putExtra("officeId", officeId);
        startActivity(intent);
    }

    /**
     * Resumes the favourite, visit and report actions. The favourite and the visit go back through
     * onClick, so they now pass the login check. A null clickView or any other id does nothing.
     */
    @Override
    public void loginSuccess() {
        if (clickView != null) {
            switch (clickView.getId()) {
                case R.id.star_rl:
                case R.id.date_look_btn:
                    onClick(clickView);
                    break;
                case R.id.office_detail_office_report:
                    doOfficeReport();
                    break;
            }
        }
    }

    /**
     * Replaces the list contents in place, because the adapter holds this same list object.
     */
    @Override
    public void poiSearchSuccess(ArrayList<BuildingAroundModel> models) {
        buildingAroundModels.clear();
        buildingAroundModels.addAll(models);

        mAdapter.notifyDataSetChanged();
    }
}
