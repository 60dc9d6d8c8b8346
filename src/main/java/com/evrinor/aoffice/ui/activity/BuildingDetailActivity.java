/*
 * Shows one building's details. onCreate reads the building id, name and search filters from the
 * launching intent, binds the views, sets up listeners and adapters in initViews, and then
 * loadData requests the details. A response that carries a result goes through refreshViewsByData,
 * which stores it in mBuildingDetail and fills the gallery, header, parameter tags, mini maps,
 * office list, favorite star and similar-building strip. initBaseInfo also starts a nearby-places
 * search whose results come back through poiSearchSuccess. The map, share, ask and chat actions
 * read mBuildingDetail, so they rely on a load having finished. Favorite and visit require login;
 * when the user is not logged in, the tapped view is kept in clickView and loginSuccess replays
 * that tap.
 */
package com.evrinor.aoffice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.baidu.mapapi.model.LatLng;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.BuildingApi;
import com.evrinor.aoffice.api.ChatApi;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.BuildingSearchResultModel;
import com.evrinor.aoffice.api.model.building.BuildingAroundModel;
import com.evrinor.aoffice.api.model.building.BuildingDetailResponse;
import com.evrinor.aoffice.api.model.building.BuildingDetails;
import com.evrinor.aoffice.api.model.building.BuildingFavoriteInfo;
import com.evrinor.aoffice.api.model.building.BuildingShareInfo;
import com.evrinor.aoffice.api.model.building.ImageBean;
import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;
import com.evrinor.aoffice.api.response.building.BuildingFavoriteResponse;
import com.evrinor.aoffice.api.response.building.BuildingVisitResponse;
import com.evrinor.aoffice.base.BaseProgressActivity;
import com.evrinor.aoffice.constant.ApiKeys;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.log.ActionLogMap;
import com.evrinor.aoffice.log.LogUtil;
import com.evrinor.aoffice.tools.PoiSearchUtils;
import com.evrinor.aoffice.tools.view.DividerItemDecoration;
import com.evrinor.aoffice.ui.ChatUtils;
import com.evrinor.aoffice.ui.activity.office.OfficeDetailActivity;
import com.evrinor.aoffice.ui.activity.office.PanoMapDetailActivity;
import com.evrinor.aoffice.ui.adapter.building.BuildingAroundAdapter;
import com.evrinor.aoffice.ui.adapter.building.BuildingNestedOfficeAdapter;
import com.evrinor.aoffice.ui.adapter.building.BuildingParamsInfoAdapter;
import com.evrinor.aoffice.ui.adapter.building.SimilarBuildingRVAdapter;
import com.evrinor.aoffice.ui.custom.BannerLayout;
import com.evrinor.aoffice.ui.custom.MoreTextView;
import com.evrinor.aoffice.ui.custom.MyListView;
import com.evrinor.aoffice.ui.custom.scroll.HotelDetailsScrollView;
import com.evrinor.aoffice.ui.dialog.AZDialogUtil;
import com.evrinor.aoffice.ui.dialog.LoginDialogUtils;
import com.evrinor.aoffice.ui.fragment.building.MiniMapFragment;
import com.evrinor.aoffice.ui.fragment.building.PanoMiniMapFragment;
import com.evrinor.chatlibrary.easeui.widget.MultiStateView;
import com.liulishuo.share.model.ShareContentWebpage;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

/**
 * Besides handling clicks, the activity receives mini-map taps and gallery size changes from the
 * scroll view, login completion from the login dialog, and nearby-place results from
 * PoiSearchUtils.
 */
public class BuildingDetailActivity extends BaseProgressActivity
        implements View.OnClickListener,
        HotelDetailsScrollView.HotelDetailsMiniMapClickedListener,
        HotelDetailsScrollView.HotelDetailsGallerySizeChangeListener,
        LoginDialogUtils.LoginSuccessCallBack,
        PoiSearchUtils.PoiSearchUtilsCallBack {
    /**
     * These tags go with the replace calls, so each refresh swaps the fragment in its container
     * instead of adding another one.
     */
    private static final String F_TAG_MAP = "miniMap";
    private static final String F_TAG_PANO_MAP = "panoMiniMap";
    @Bind(R.id.building_base_info_rll)
    TagFlowLayout mBaseInfoLL;
    @Bind(R.id.gallery_position_tv)
    TextView vGalleryPositionTv;
    @Bind(R.id.gallery_count_tv)
    TextView vGalleryCountTv;
    @Bind(R.id.gallery_desc)
    TextView vImageDescTv;
    @Bind(R.id.multi_state_view)
    MultiStateView vMultiStateView;
    @Bind(R.id.content_sv)
    HotelDetailsScrollView vContentSv;
    @Bind(R.id.toolbar)
    Toolbar vToolbar;
    @Bind(R.id.images_bl)
    BannerLayout vImagesBl;
    @Bind(R.id.building_title_tv)
    TextView vBuildingTitleTv;
    @Bind(R.id.building_rent_price_tv)
    TextView vBuildingRentPriceTv;
    @Bind(R.id.building_area_block_tv)
    TextView vBuildingAreaBlockTv;
    @Bind(R.id.building_map_btn)
    ImageView vBuildingMapBtn;
    @Bind(R.id.building_popular_offices_lv)
    ListView vBuildingPopularOfficesLv;
    @Bind(R.id.building_offices_num_tv)
    TextView vBuildingOfficesNumTv;
    @Bind(R.id.building_all_office_ll)
    LinearLayout vBuildingAllOfficeLl;
    @Bind(R.id.building_info)
    TextView vBuildingInfo;
    @Bind(R.id.building_desc)
    MoreTextView vBuildingDesc;
    @Bind(R.id.ask_btn)
    Button vAskBtn;
    @Bind(R.id.date_look_btn)
    Button vDateLookBtn;
    @Bind(R.id.btn_bar)
    LinearLayout vBtnBar;
    @Bind(R.id.map_outer_container)
    CardView vMapOuterContainer;
    @Bind(R.id.star_iv)
    ImageView vStarIv;
    @Bind(R.id.star_rl)
    RelativeLayout vStarRl;
    @Bind(R.id.share_iv)
    ImageView vShareIv;
    @Bind(R.id.share_rl)
    RelativeLayout vShareRl;
    @Bind(R.id.building_desc_view)
    CardView mBuildingDescView;
    @Bind(R.id.building_detail_around_list)
    MyListView mBuildingDetailAroundList;

    /**
     * Adapter for the nearby-places list. It is built over buildingAroundModels, so refreshing it
     * means refilling that list and calling notifyDataSetChanged.
     */
    private BuildingAroundAdapter mAdapter;
    /**
     * The search filters passed in by start. getStringExtra returns null for any key the intent
     * lacks. All of them except mPrice_monthly are forwarded to the detail request.
     */
    private String mExtra;
    private String mArea_min;
    private String mArea_max;
    private String mPrice_monthly;
    private String mPrice;
    private String mArea;
    private String mPrice_max;
    private String mPrice_min;
    /**
     * The dialogs are created on first use and then reused, so later shows keep the content from
     * the first time they were built.
     */
    MaterialDialog shareDialog;
    MaterialDialog askDialog;
    MaterialDialog visitDialog;
    @Bind(R.id.building_similar_list)
    RecyclerView mBuildingSimilarListView;
    @Bind(R.id.building_similar_outer_container)
    CardView buildingSimilarOuterContainer;
    /**
     * The adapters hold these exact list objects. The lists are therefore cleared and refilled in
     * place and never reassigned, or the adapters would keep showing the old data.
     */
    private ArrayList<BuildingAroundModel> buildingAroundModels = new ArrayList<>();
    private ArrayList<BuildingSearchResultModel> mSimilarBuildingLists = new ArrayList<>();
    /**
     * Stays null until a response with a result arrives. Handlers that read it before then have no
     * data to use.
     */
    private BuildingDetails mBuildingDetail;
    private String mBuildingId;
    /**
     * Starts as the intent's name and is overwritten by the server's name label in initBaseInfo.
     * It is then passed on to office and all-offices screens.
     */
    private String building_name;
    /**
     * The view whose click needs login. loginSuccess calls onClick with it again after a
     * successful login.
     */
    private View clickView;
    private SimilarBuildingRVAdapter mSimilarBuildingAdapter;
    /**
     * Tells the map screen which tab or view to open first: "1" after tapping a type "3" nearby
     * entry, "0" otherwise. gotoMapActivity reads it at launch.
     */
    private String mInitType = "0";
    @Bind(R.id.building_offices_num_ll)
    LinearLayout mBuildingOfficesNumLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_detail);
        // Binding must come before anything below, because every view field is null until this
        // call.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mBuildingId = intent.getStringExtra(ApiKeys.BUILDING_ID);
        building_name = intent.getStringExtra(ApiKeys.BUILDING_NAME);
        mArea = intent.getStringExtra(ApiKeys.AREA);
        mArea_min = intent.getStringExtra(ApiKeys.AREA_MIN);
        mArea_max = intent.getStringExtra(ApiKeys.AREA_MAX);
        mPrice = intent.getStringExtra(ApiKeys.PRICE);
        mPrice_monthly = intent.getStringExtra(ApiKeys.PRICE_MONTHLY);
        mPrice_max = intent.getStringExtra(ApiKeys.PRICE_MAX);
        mPrice_min = intent.getStringExtra(ApiKeys.PRICE_MIN);
        mExtra = intent.getStringExtra(ApiKeys.EXTRA);
        // The title comes from the intent name so the bar is filled before the details arrive.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(building_name);
        }
        // initViews must run first. It creates mSimilarBuildingAdapter and the list adapters that
        // refreshViewsByData uses when the response comes in.
        initViews();
        loadData();
    }

    private void getBuildingAroundInfo(){
        // The callback is set on the shared utility before each search, so poiSearchSuccess
        // receives the results. Coordinates come from mBuildingDetail, which has to be assigned
        // before this is called.
        PoiSearchUtils.setCallBack(this);
        PoiSearchUtils.doPoiSearch(mBuildingDetail.getBase_info().getLatitude(),mBuildingDetail.getBase_info().getLongitude());

    }


    private void loadData() {
        // view states: 3 loading, 0 content, 1 error
        vMultiStateView.setViewState(3);
        // The request carries the building id and the filters from the intent. Called again by the
        // retry button, it starts over from the loading state.
        BuildingApi.getBuildingDetailInfo(mBuildingId, mArea, mArea_min, mArea_max, mPrice, mPrice_min, mPrice_max, mExtra, new DefaultResponseListener<BuildingDetailResponse>() {

            @Override
            public void onOk(BuildingDetailResponse response) {
                vMultiStateView.setViewState(0);
                // Every response that reaches onOk is rendered.
                refreshViewsByData(response.getResult());
            }

            @Override
            public void onFail(BuildingDetailResponse response) {
                // The failure path shows the server message, and still renders the result when
                // the response carries one.
                vMultiStateView.setViewState(1);
                vMultiStateView.setEEMsg(response.getMessage());
                if (response.getResult() != null) {
                    refreshViewsByData(response.getResult());
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // A network error renders nothing; the user can only retry through the multi-state
                // view's retry button.
                vMultiStateView.setViewState(1);
                vMultiStateView.setEEMsg("网络请求错误");
            }
        },TAG);
    }

    private void refreshViewsByData(BuildingDetails buildingDetails) {
        // The assignment comes first: getBuildingAroundInfo, reached through initBaseInfo, and the
        // click handlers all read this field.
        mBuildingDetail = buildingDetails;
        // The order of these calls does not depend on their results; each one reads only the
        // argument. The exception is initBaseInfo, which starts the nearby search from the field
        // set above.
        initImages(buildingDetails);
        initBaseInfo(buildingDetails);
        initParamsInfo(buildingDetails);
        refreshMapPosition(buildingDetails);
        initOfficeLists(buildingDetails);
        initFavoriteInfo(buildingDetails);
        initSimilarBuildingInfo(buildingDetails);

    }

    /**
     * Only the argument is used here. The list is cleared first so a reload does not duplicate
     * entries, and an empty or null list hides the whole card.
     */
    private void initSimilarBuildingInfo(BuildingDetails buildingDetails) {
        mSimilarBuildingLists.clear();
        if(buildingDetails.getSimilar_building_list() == null
                || buildingDetails.getSimilar_building_list().size()<=0 ){
            buildingSimilarOuterContainer.setVisibility(View.GONE);
        } else {
            buildingSimilarOuterContainer.setVisibility(View.VISIBLE);
            // A new horizontal layout manager is set on every reload and replaces the previous
            // one.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
            mBuildingSimilarListView.setLayoutManager(linearLayoutManager);
            // This method runs on every load, including retries. Without the count check, each
            // reload would add another divider decoration and the spacing would grow.
            if (mBuildingSimilarListView.getItemDecorationCount() == 0) {
                mBuildingSimilarListView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.HORIZONTAL));
            }
            mSimilarBuildingLists.addAll(buildingDetails.getSimilar_building_list());
            mSimilarBuildingAdapter.notifyDataSetChanged();
        }

    }

    private void initFavoriteInfo(BuildingDetails buildingDetails) {
        BuildingFavoriteInfo buildingFavoriteInfo = buildingDetails.getFavorite_info();
        // 0 shows the empty star and 1 the selected star. Any other value leaves the current icon
        // as it is.
        switch (buildingFavoriteInfo.getHas_favorite()){
            case 0:
                vStarIv.setImageResource(R.mipmap.ic_action_star);
                break;
            case 1:
                vStarIv.setImageResource(R.mipmap.ic_action_star_selected);
                break;
        }
    }

    @Override
    protected void onResume() {
        // The view-start event is logged before the superclass resume, and the view-end event
        // before the superclass pause.
        LogUtil.mark(ActionLogMap.SLAZ_OB_PROP_ONVIEW);
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtil.mark(ActionLogMap.SLAZ_OB_PROP_OFFVIEW);
        super.onPause();
    }

    @Override
    protected void onBackOptionItemClicked() {
        LogUtil.mark(ActionLogMap.SLAZ_OB_PROP_BACK);
        super.onBackOptionItemClicked();
    }

    private void refreshMapPosition(BuildingDetails buildingDetails) {
        // The final false argument is passed to MiniMapFragment.newInstance; what it controls is
        // set inside that fragment.
        MiniMapFragment mapFragment = MiniMapFragment.newInstance(
                new LatLng(buildingDetails.getBase_info().getLatitude(),
                buildingDetails.getBase_info().getLongitude()),
                buildingDetails.getBase_info().getName_label(),
                buildingDetails.getBase_info().getAddress(),
                false);
        // The response can arrive after the activity's state has been saved.
        // commitAllowingStateLoss still applies the transaction then instead of throwing, at the
        // cost of possibly losing it on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.map_container, mapFragment, F_TAG_MAP).commitAllowingStateLoss();
    }

    private void initBaseInfo(final BuildingDetails buildingDetails) {
        // The server label replaces the intent name, so later office screens show the name from
        // the server.
        building_name = buildingDetails.getBase_info().getName_label();
        vBuildingTitleTv.setText(buildingDetails.getBase_info().getName_label());
        vBuildingRentPriceTv.setText(buildingDetails.getBase_info().getPrice_label());
        // The label is set as "area-block address". For example, area "A", block "B" and
        // address "C" give "A-B C".
        vBuildingAreaBlockTv.setText(buildingDetails.getBase_info().getArea_label()+"-"+
                buildingDetails.getBase_info().getBlock_label()+ " "+buildingDetails.getBase_info().getAddress());
        int officeCount = buildingDetails.getOffice_statistics().getOffice_count();
        // With 0 offices, both the count row and the all-offices entry are hidden, so the user
        // cannot open an empty offices list.
        if(officeCount == 0){
            mBuildingOfficesNumLL.setVisibility(View.GONE);
            vBuildingAllOfficeLl.setVisibility(View.GONE);
        } else {
            mBuildingOfficesNumLL.setVisibility(View.VISIBLE);
            vBuildingAllOfficeLl.setVisibility(View.VISIBLE);
            vBuildingOfficesNumTv.setText(String.valueOf(officeCount));
        }
        // TextUtils.isEmpty is true for null and for "", and either one hides the whole
        // description card.
        if(!TextUtils.isEmpty(buildingDetails.getBase_info().getDescription())){
            mBuildingDescView.setVisibility(View.VISIBLE);
            vBuildingDesc.setText(buildingDetails.getBase_info().getDescription());
        } else {
            mBuildingDescView.setVisibility(View.GONE);
        }
        // The nearby search is started on every load. Its results replace the list through
        // poiSearchSuccess.
        getBuildingAroundInfo();
    }


    private void initParamsInfo(final BuildingDetails buildingDetails) {
        // A new adapter is built from the parameter list on every refresh.
        mBaseInfoLL.setAdapter(new BuildingParamsInfoAdapter(this,buildingDetails.getParameter_info()));
    }

    private void initOfficeLists(final BuildingDetails buildingDetails) {
        BuildingNestedOfficeAdapter officeAdapter = new BuildingNestedOfficeAdapter(buildingDetails.getOffice_list(), this);
        vBuildingPopularOfficesLv.setAdapter(officeAdapter);
        vBuildingPopularOfficesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the office list captured from this response, which is the
                // same list given to the adapter, so positions line up.
                String office_id = buildingDetails.getOffice_list().get(position).getId();
                Intent intent = new Intent(BuildingDetailActivity.this,OfficeDetailActivity.class);
                intent.putExtra("officeId",office_id);
                // building_name is read when the item is tapped, so the name sent is the server
                // label set in initBaseInfo.
                intent.putExtra("buildingName",building_name);
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        vBuildingMapBtn.setOnClickListener(this);
        vContentSv.setHotelDetailsMiniMapClickedListener(this);
        vContentSv.setHotelDetailsGallerySizeChangeListener(this);
        // Retry reruns the full load, which resets the state to loading.
        vMultiStateView.setEERetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        vBuildingAllOfficeLl.setOnClickListener(this);
        vStarRl.setOnClickListener(this);
        vShareRl.setOnClickListener(this);
        vAskBtn.setOnClickListener(this);
        vDateLookBtn.setOnClickListener(this);
        // The adapters are created once here over the activity's own lists. Later data changes
        // only refill those lists.
        mAdapter = new BuildingAroundAdapter(BuildingDetailActivity.this, buildingAroundModels);
        mBuildingDetailAroundList.setAdapter(mAdapter);
        mBuildingDetailAroundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BuildingAroundModel model = buildingAroundModels.get(position);
                if(model!=null){
                    // For example, a tapped entry of type "3" sets mInitType to "1", and any other
                    // type sets "0". gotoMapActivity then passes that value to the map screen.
                    if("3".equals(model.getType())){
                        mInitType = "1";
                        gotoMapActivity();
                    }else {
                        mInitType = "0";
                        gotoMapActivity();
                    }
                }
            }
        });
        // mSimilarBuildingLists is empty at this point. initSimilarBuildingInfo fills it once data
        // arrives.
        mSimilarBuildingAdapter = new SimilarBuildingRVAdapter(mSimilarBuildingLists);
        mBuildingSimilarListView.setAdapter(mSimilarBuildingAdapter);
        mSimilarBuildingAdapter.setOnItemClickListener(new SimilarBuildingRVAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, BuildingSearchResultModel data) {
                // Opens another detail screen for the tapped building with only its id and name.
                // All filter extras are sent as empty strings.
                start(BuildingDetailActivity.this,data.getId(),data.getName_label(),"","","","","","","","");
            }
        });
    }

    private void initImages(BuildingDetails buildingDetails) {
        final ArrayList<ImageBean> images = buildingDetails.getImage_info();
        // A null image list means no banner setup and no street-view fragment. The scroll view is
        // told that there are no images.
        if(images == null){
            vContentSv.setHasImages(false);
        } else {
            if(images.isEmpty()){
                // An empty list gets one placeholder that points at a bundled drawable, so the
                // banner always has at least one page. Its type label is empty, so its description
                // starts with " - ".
                ImageBean dummyImageBean = new ImageBean();
                dummyImageBean.setTitle("暂无图片-");
                dummyImageBean.setType_label("");
                dummyImageBean.setThumb_url("drawable://" + R.drawable.building_no_image);
                images.add(dummyImageBean);
            }
            vContentSv.setHasImages(true);
            // On each page switch, the count shows the total and the position is shown 1-based:
            // position 0 of 5 gives "1" and "5". The description is "type - title" of the current
            // image.
            vImagesBl.setViewUrls(images, new BannerLayout.OnBannerSwitchClickListener() {
                @Override
                public void onSwitch(int position, int totalCount) {
                    vGalleryCountTv.setText(String.valueOf(totalCount));
                    ImageBean currentImage = images.get(position);
                    String desc = currentImage.getType_label()+" - "+currentImage.getTitle();
                    vImageDescTv.setText(desc);
                    vGalleryPositionTv.setText(String.valueOf(position+1));
                }
            });
            // Tapping the banner area or a banner item both toggle the scroll view's full-screen
            // gallery.
            vImagesBl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vContentSv.toggleFullScreenGallery();
                }
            });
            vImagesBl.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    vContentSv.toggleFullScreenGallery();
                }
            });
            String streetViewUrl = "";
            if(!images.isEmpty()){
                // Every image is checked and each match overwrites the earlier one, so the last
                // image whose type label matches gives the street-view URL. When none matches, the
                // URL stays empty.
                for(ImageBean imageBean:images){
                    if("外立面".equals(imageBean.getType_label())){
                        streetViewUrl = imageBean.getThumb_url();
                    }
                }
            }
            // The street-view fragment is replaced on each load in the same way as the mini map.
            PanoMiniMapFragment panoMiniMapFragment = PanoMiniMapFragment.newInstance(streetViewUrl);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.pano_map_container, panoMiniMapFragment, F_TAG_PANO_MAP).commitAllowingStateLoss();
        }
    }

    /**
     * Returns "Item 1" through "Item count" in order; a count of 0 or less gives an empty list.
     */
    public static ArrayList<String> getDummyData(int count) {
        ArrayList<String> result = new ArrayList<>();
        for(int i=1;i<=count;i++){
            result.add("Item "+i);
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_building_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_chat:
                LogUtil.mark(ActionLogMap.SLAZ_OB_PROP_CLICK_WETALKLIST_SHORTCUT);
                // The chat action does nothing until the details have loaded, because the staff
                // info comes from them.
                if (mBuildingDetail != null) {
                    final ChatUserStaffInfo staffInfo = mBuildingDetail.getStaff_info();
                    if (UserInfoController.isChatLoggedIn()) {
                        // When the chat user is already logged in, the chat screen opens only
                        // after startChat succeeds. Failures and network errors are silently
                        // ignored.
                        ChatApi.startChat(UserInfoController.getId(), staffInfo.getId(),new DefaultResponseListener<BaseResponse>() {

                            @Override
                            public void onOk(BaseResponse response) {
                                ChatUtils.gotoChatActivity(mBuildingDetail, BuildingDetailActivity.this);
                            }
                            @Override
                            public void onFail(BaseResponse response) {
                            }

                            @Override
                            public void onError(VolleyError volleyError) {
                            }
                        },"startChat");
                    } else {
                        // When not logged in, the login dialog's own success callback makes the
                        // same startChat call. Unlike the favorite and visit paths, it does not go
                        // through loginSuccess and clickView.
                        LoginDialogUtils utils = new LoginDialogUtils(this, new LoginDialogUtils.LoginSuccessCallBack() {

                            @Override
                            public void loginSuccess() {
                                ChatApi.startChat(UserInfoController.getId(), staffInfo.getId(),new DefaultResponseListener<BaseResponse>() {

                                    @Override
                                    public void onOk(BaseResponse response) {
                                        ChatUtils.gotoChatActivity(mBuildingDetail, BuildingDetailActivity.this);
                                    }
                                    @Override
                                    public void onFail(BaseResponse response) {
                                    }

                                    @Override
                                    public void onError(VolleyError volleyError) {
                                    }
                                },"startChat");
                            }
                        }, new LoginDialogUtils.ActionCallBack() {

                            @Override
                            public void onClickGetCaptcha() {
                            }

                            @Override
                            public void onClickCommit() {
                            }
                        });
                        utils.getLoginDialog().show();
                    }
                }
                break;
        }
        // Every item, including the chat item, still falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts each argument under the key that onCreate reads back. Any null passed here is read back
     * as null.
     */
    public static void start(FragmentActivity activity, String building_id, String buildingName, String area, String area_min, String area_max, String price,
                             String price_monthly, String price_min, String price_max, String extra) {
        Intent intent = new Intent(activity, BuildingDetailActivity.class);
        intent.putExtra(ApiKeys.BUILDING_ID, building_id);
        intent.putExtra(ApiKeys.BUILDING_NAME,buildingName);
        intent.putExtra(ApiKeys.AREA, area);
        intent.putExtra(ApiKeys.AREA_MIN, area_min);
        intent.putExtra(ApiKeys.AREA_MAX, area_max);
        intent.putExtra(ApiKeys.PRICE, price);
        intent.putExtra(ApiKeys.PRICE_MONTHLY, price_monthly);
        intent.putExtra(ApiKeys.PRICE_MIN, price_min);
        intent.putExtra(ApiKeys.PRICE_MAX, price_max);
        intent.putExtra(ApiKeys.EXTRA, extra);
        activity.startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.building_map_btn:
                gotoMapActivity();
                break;
            case R.id.building_all_office_ll:
                gotoOfficesActivity();
                break;
            case R.id.star_rl:
                // The star view is remembered so that a login started inside switchFavorite can
                // replay this click through loginSuccess.
                clickView = v;
                switchFavorite();
                break;
            case R.id.share_rl:
                // The share dialog is built from mBuildingDetail the first time only, so this
                // needs the details loaded. Later taps reuse the same dialog.
                if(shareDialog == null) {
                    BuildingShareInfo shareInfo = mBuildingDetail.getShare_info();
                    ShareContentWebpage shareContentWebpage = new ShareContentWebpage(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getUrl(), shareInfo.getThumb());
                    shareDialog = AZDialogUtil.getShareDialog(this, shareContentWebpage);
                }
                shareDialog.show();
                break;
            case R.id.ask_btn:
                // Built once from the detail's chat item and staff info. The listener methods only
                // log actions, some of them with the staff id.
                if(askDialog == null) {
                    askDialog = AZDialogUtil.getAskDialog(this, mBuildingDetail.getChatItemBuilding(), mBuildingDetail.getStaff_info(), new AZDialogUtil.AskDialogListener() {

                        public void onClickGetCaptcha() {
                            LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OB_PROP_REGISTER_GET_CODE).commit();
                        }

                        public void onClickCommit() {
                            LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OB_PROP_SUBMIT).commit();
                        }

                        public void onClickPhone(String staffId) {
                            LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OB_PROP_CALL).setOfficeId(staffId).commit();
                        }

                        public void onClickWeiliao(String staffId) {
                            LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OB_PROP_CLICK_WETALK).setOfficeId(staffId).commit();
                        }
                        public void onShowLoginDialog(String staffId) {
                            LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OB_PROP_REGISTER_ONVIEW).setLa(ActionLogMap.SLAZ_OB_PROP_CLICK_WETALK).commit();
                        }
                        public void onPhoneCancel(String staffId) {
                            LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OB_PROP_CALL_CANCEL).setOfficeId(staffId).commit();
                        }
                        public void onPhoneConfirm(String staffId) {
                            LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OB_PROP_CALL_CONFIRM).setOfficeId(staffId).commit();
                        }
                    });
                }
                askDialog.show();
                // The consult event is logged after the dialog is shown, on every tap.
                LogUtil.mark(ActionLogMap.SLAZ_OB_PROP_CONSULT);
                break;
            case R.id.date_look_btn:
                // The reserve event is logged with the building id before the login check, so taps
                // by users who are not logged in are counted too.
                LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_OB_PROP_RESERVE).setBuildingId(mBuildingId).commit();
                if(UserInfoController.isLoggedIn()){
                    showTwoConfirmationsDialog();
                } else {
                    // Remembered so that loginSuccess can rerun this case, which then shows the
                    // confirmation dialog.
                    clickView = v;
                    LoginDialogUtils utils = new LoginDialogUtils(this, this, new LoginDialogUtils.ActionCallBack() {
                        @Override
                        public void onClickGetCaptcha() {
                        }

                        @Override
                        public void onClickCommit() {
                        }
                    });
                    utils.getLoginDialog().show();
                    Toast.makeText(this,"请登录后预约",Toast.LENGTH_SHORT).show();
                }
                break;
            // Dismisses the share dialog, which exists only if an earlier share tap created it.
            case R.id.dialog_cancel:
                shareDialog.dismiss();
                break;
        }
    }





    private void doSubmitBuildingVisit() {
        // The progress dialog is hidden on success, failure and error alike.
        showProgressDialog();
        BuildingApi.visitBuilding(mBuildingId, UserInfoController.getId(), UserInfoController.getToken(), new DefaultResponseListener<BuildingVisitResponse>() {

            @Override
            public void onOk(BuildingVisitResponse response) {
                // The appointment dialog is built from the first successful response and reused
                // afterwards, so later visits show that first response's content.
                if(visitDialog == null){
                    visitDialog = AZDialogUtil.getAppointmentDialog(BuildingDetailActivity.this, response);
                }
                visitDialog.show();
                hideProgressDialog();
            }

            @Override
            public void onFail(BuildingVisitResponse response) {
                hideProgressDialog();
            }

            @Override
            public void onError(VolleyError volleyError) {
                hideProgressDialog();
            }
        },TAG);
    }

    private void switchFavorite() {
        if(UserInfoController.isLoggedIn()) {
            // The star stays unclickable while the request is in flight, which blocks duplicate
            // toggles. Every outcome turns it clickable again.
            vStarRl.setClickable(false);
            BuildingApi.favoriteBuilding(mBuildingId, UserInfoController.getId(), UserInfoController.getToken(), new DefaultResponseListener<BuildingFavoriteResponse>() {

                @Override
                public void onOk(BuildingFavoriteResponse response) {
                    vStarRl.setClickable(true);
                    // The icon follows the state the server returns, not a local flip. 0 shows the
                    // empty star, 1 the selected one, and other values change nothing.
                    switch (response.getResult().getFavorite_info().getHas_favorite()){
                        case 0:
                            vStarIv.setImageResource(R.mipmap.ic_action_star);
                            break;
                        case 1:
                            vStarIv.setImageResource(R.mipmap.ic_action_star_selected);
                            break;
                    }
                }

                @Override
                public void onFail(BuildingFavoriteResponse response) {
                    vStarRl.setClickable(true);
                }

                @Override
                public void onError(VolleyError volleyError) {
                    vStarRl.setClickable(true);
                }
            },TAG);
        } else {
            // The activity itself is the login success callback. After login, loginSuccess replays
            // the star click and this method runs again as a logged-in user.
            LoginDialogUtils utils = new LoginDialogUtils(this, this, new LoginDialogUtils.ActionCallBack() {
                @Override
                public void onClickGetCaptcha() {
                    LogUtil.mark(ActionLogMap.SLAZ_OB_PROP_REGISTER_GET_CODE);
                }

                @Override
                public void onClickCommit() {
                    LogUtil.mark(ActionLogMap.SLAZ_OB_PROP_SUBMIT);
                }
            });
            utils.getLoginDialog().show();
            Toast.makeText(this,"请登录后收藏",Toast.LENGTH_SHORT).show();
        }

    }


    private void showTwoConfirmationsDialog() {

        // Only the positive button submits the visit; the negative button closes the dialog and
        // nothing else happens.
        new MaterialDialog.Builder(BuildingDetailActivity.this)
                .title(R.string.dialog_visit_title)
                .content(R.string.dialog_visit_content)
                .negativeText(R.string.btn_cancel)
                .positiveText(R.string.btn_sure)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        doSubmitBuildingVisit();
                    }
                }).show();
    }

    private void gotoMapActivity() {
        // Reads mBuildingDetail without a null check, so callers must run it only after the
        // details have loaded. mInitType picks the map's initial mode.
        Intent intent = MapDetailActivity.createIntent(BuildingDetailActivity.this,
                mBuildingDetail.getBase_info().getAddress(),
                mBuildingDetail.getBase_info().getLatitude(),
                mBuildingDetail.getBase_info().getLongitude(),
                mBuildingId,
                mBuildingDetail.getBase_info().getName_label(),
                mInitType);
        // If a map screen is already in the task, CLEAR_TOP brings it forward and removes the
        // activities above it instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.explode);
    }


    private void gotoOfficesActivity() {
        // Needs only the id and name, so it works even before the details load. The name is the
        // label from initBaseInfo once data has arrived.
        Intent intent = BuildingAllOfficeActivity.createIntent(BuildingDetailActivity.this,
                mBuildingId,building_name);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onHotelDetailsMiniMapClicked() {
        gotoMapActivity();
    }

    @Override
    public void onMiniPanoMapClicked() {
        // The pano map opens only when base info exists, so taps before the load finishes are
        // ignored.
        if(mBuildingDetail!=null && mBuildingDetail.getBase_info()!=null){
            Intent panoMapIntent = PanoMapDetailActivity.createIntent(BuildingDetailActivity.this, mBuildingDetail.getBase_info().getLatitude(),
                    mBuildingDetail.getBase_info().getLongitude());
            panoMapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(panoMapIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.explode);
        }
    }

    @Override
    public void onGalleryToFullScreen() {
        // Full-screen hides the bottom button bar and shows the image description;
        // onGalleryToSmall reverses both.
        vBtnBar.setVisibility(View.GONE);
        vImageDescTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGalleryToSmall() {
        vBtnBar.setVisibility(View.VISIBLE);
        vImageDescTv.setVisibility(View.GONE);
    }

    @Override
    public void loginSuccess() {
        // Replays the click that asked for login, either the star or the visit button. If no view
        // was remembered, nothing happens.
        if(clickView !=null){
            onClick(clickView);
        }
    }

    @Override
    public void poiSearchSuccess(ArrayList<BuildingAroundModel> models) {
        // The list is refilled in place because mAdapter holds this same list object.
        buildingAroundModels.clear();
        buildingAroundModels.addAll(models);
        mAdapter.notifyDataSetChanged();
    }

}
