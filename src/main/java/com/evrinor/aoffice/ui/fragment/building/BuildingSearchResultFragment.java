/*
 * Shows a paged, pull-to-refresh list of buildings matching a keyword or a building id plus filter
 * values, and lets the user open a building or call or chat with a staff contact. onCreate turns
 * the argument into a keyword or building id, and onCreateView binds the list and sends the first
 * request. onRefresh, onLoadMore and refreshData all go through getBuildingData, which sends every
 * filter field as a GET query. Its reply clears the shared mLists for a first page, appends rows,
 * and advances pageNum when the server reports more. Each outcome ends in onLoadFinish, and
 * pending requests are cancelled by tag when the view is destroyed.
 */
package com.evrinor.aoffice.ui.fragment.building;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.soldalio.commlib.http.network.toolbox.MyVolley;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.ChatApi;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.BuildingSearchResultModel;
import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;
import com.evrinor.aoffice.api.response.building.BuildingSearchResultResponse;
import com.evrinor.aoffice.base.BaseFragment;
import com.evrinor.aoffice.chat.ui.ChatActivity;
import com.evrinor.aoffice.constant.ApiKeys;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.tools.AZPhoneUtils;
import com.evrinor.aoffice.tools.TimeUtils;
import com.evrinor.aoffice.tools.selectBar.FilterParam;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;
import com.evrinor.aoffice.ui.adapter.building.BuildingSearchResultAdapter;
import com.evrinor.aoffice.ui.dialog.LoginDialogUtils;
import com.evrinor.aoffice.xlistview.XListView;

import java.util.ArrayList;

public class BuildingSearchResultFragment extends BaseFragment implements XListView.IXListViewListener, BuildingSearchResultAdapter.BuildingSearchResultCallBack {
    @Bind(R.id.building_search_result_list)
    XListView mBuildingSearchResultList;

    private BuildingSearchResultAdapter mAdapter;
    /**
     * Set by onLoadMore and cleared by onLoadFinish, so a second load-more scroll while one
     * request is in flight sends nothing new.
     */
    private boolean isLoadingMore = false;

    /**
     * Staff contact from the latest reply, handed to the adapter; doCallPhone and doChat use their
     * own parameter of the same name instead.
     */
    private ChatUserStaffInfo staffInfoModel = null;

    //param
    private String keyword, block_id_list, area, area_min, area_max, price, price_monthly, price_min, price_max, extra, buildingId;
    private String latitude, longitude;
    /**
     * Next page to ask for, starting at 1. Only a reply with more == 1 moves it forward, so after
     * the last page it stays where it is.
     */
    private int pageNum;

    /**
     * Backing list shared with the adapter by reference: rows are changed here and then
     * notifyDataSetChanged is called.
     */
    private ArrayList<BuildingSearchResultModel> mLists = new ArrayList<>();

    public BuildingSearchResultFragment() {
    }


    /**
     * @param keyword 搜索关键字，形如 "id---名称" 时按楼栋 id 搜索
     * @return A new instance of fragment BuildingSearchResultFragment.
     */
    public static BuildingSearchResultFragment newInstance(String keyword) {
        BuildingSearchResultFragment fragment = new BuildingSearchResultFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so onCreate can read it again when the framework recreates the
        // fragment.
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String key = getArguments().getString("keyword");
            // With a null or empty keyword, both keyword and buildingId stay null.
            if (!TextUtils.isEmpty(key)) {
                // "12---Tower" splits into two parts, so buildingId becomes "12" and keyword
                // becomes empty; "Tower" stays the keyword. "12---" gives one part, because split
                // drops trailing empty strings, so it is sent as a keyword.
                String[] parts = key.split("---");
                if (parts.length > 1) {
                    keyword = "";
                    buildingId = parts[0];
                } else {
                    keyword = key;
                    buildingId = "";
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_building_search_result, container, false);
        ButterKnife.bind(this, v);
        // initListView also sets the filter defaults and sends the first request, so the list
        // starts loading as soon as the view exists.
        initListView();
        return v;
    }

    private void initListView() {
        mAdapter = new BuildingSearchResultAdapter(getActivity(), mLists, this);
        mBuildingSearchResultList.setAdapter(mAdapter);
        mBuildingSearchResultList.setAutoLoadEnable(true);
        mBuildingSearchResultList.setAutoLoadEnable(true);
        mBuildingSearchResultList.setPullRefreshEnable(true);
        mBuildingSearchResultList.setXListViewListener(this);
        mBuildingSearchResultList.setRefreshTime(TimeUtils.getCurTime());
        initParamValues();
        mBuildingSearchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With one header, tapping position 3 checks the adapter type at 2 and, if that is
                // 0, opens mLists entry (3 - 1) / 2 = 1. Taps on rows of any other type, or on an
                // empty list, do nothing.
                if (mAdapter.getItemViewType(position - 1) == 0 && mLists.size() > 0) {
                    int realPosition = (position - mBuildingSearchResultList.getHeaderViewsCount()) / 2;
                    BuildingSearchResultModel model = mLists.get(realPosition);
                    BuildingDetailActivity.start(getActivity(),
                            model.getId(),
                            model.getName_label(),
                            area,
                            area_min,
                            area_max,
                            price,
                            price_monthly,
                            price_min,
                            price_max,
                            extra
                    );
                }
            }
        });
    }

    private void initParamValues() {
        // Default filter values: "[]" for the two list fields, "0" for the area and price fields,
        // and empty coordinates. The page restarts at 1 before the first request.
        block_id_list = "[]";
        area = "0";
        area_min = "0";
        area_max = "0";
        price = "0";
        price_monthly = "0";
        price_min = "0";
        price_max = "0";
        extra = "[]";
        latitude = "";
        longitude = "";
        pageNum = 1;
        getBuildingData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A list reply arriving after unbind would reach the list, which is now null.
        MyVolley.cancelPendingRequests(TAG);
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        pageNum = 1;
        getBuildingData();
    }


    public void refreshData(FilterParam param) {
        // Only these five fields follow the filter bar. The min and max fields keep their values,
        // which are "0" after initParamValues. Empty values fall back to the same defaults
        // initParamValues uses.
        block_id_list = TextUtils.isEmpty(param.block_id_list) ? "[]" : param.block_id_list;
        area = TextUtils.isEmpty(param.area) ? "0" : param.area;
        price = TextUtils.isEmpty(param.price) ? "0" : param.price;
        price_monthly = TextUtils.isEmpty(param.price_monthly) ? "0" : param.price_monthly;
        extra = TextUtils.isEmpty(param.extra) ? "[]" : param.extra;
        onRefresh();
    }


    /**
     * 获取楼栋数据
     */
    private void getBuildingData() {
        // The page this request asks for; a reply to an earlier first-page request then still
        // replaces the list.
        final int page = pageNum;
        // The request is tagged with TAG so onDestroyView can cancel it. City id is always "1",
        // and each page asks for at most 10 rows.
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
                .addParam(ApiKeys.KEYWORD, keyword)
                .addParam(ApiKeys.BUILDING_ID, buildingId)
                .addParam(ApiKeys.LATITUDE, latitude)
                .addParam(ApiKeys.LONGITUDE, longitude)
                .addParam(ApiKeys.PAGE, pageNum)
                .addParam(ApiKeys.LIMIT, 10)
                .setResponseListener(new DefaultResponseListener<BuildingSearchResultResponse>() {

                    @Override
                    public void onOk(BuildingSearchResultResponse response) {
                        // The indicators are stopped before the result is read, so they also stop
                        // when the result is null.
                        onLoadFinish();
                        BuildingSearchResultResponse.BuildingSearchResult result = response.getResult();
                        if (result != null) {
                            // page 1 means this response is a first page, so old rows are
                            // dropped.
                            if (page <= 1) {
                                mLists.clear();
                            }
                            // Example: page 2 with more == 1 sets pageNum to 3, so the next
                            // load-more asks for page 3. Any other value disables pull-up loading
                            // and leaves pageNum unchanged.
                            int more = result.getMore();
                            if (more == 1) {
                                pageNum = page + 1;
                                mBuildingSearchResultList.setPullLoadEnable(true);
                            } else {
                                mBuildingSearchResultList.setPullLoadEnable(false);
                            }
                            staffInfoModel = result.getStaff_info();
                            mAdapter.setChatUserStaffInfo(staffInfoModel);
                            //在搜索框中进行过筛选 判定当前板块
                            if ("[]".equals(block_id_list) || "[1]".equals(block_id_list)) {
                                mAdapter.setCheckArea(false);
                            } else {
                                mAdapter.setCheckArea(true);
                            }

                            // New rows go after any kept ones; for a first page the list was just
                            // cleared.
                            mLists.addAll(result.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(BuildingSearchResultResponse response) {
                        // On a failure or an error the list keeps its rows and pageNum is
                        // unchanged, so the next load-more asks for the same page again.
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

    @Override
    public void onLoadMore() {
        if (!isLoadingMore) {
            isLoadingMore = true;
            getBuildingData();
        }
    }


    private void onLoadFinish() {
        // Both indicators are stopped whichever one started the request, and the time shown for
        // the next pull-down is updated.
        mBuildingSearchResultList.stopRefresh();
        mBuildingSearchResultList.stopLoadMore();
        mBuildingSearchResultList.setRefreshTime(TimeUtils.getCurTime());
        isLoadingMore = false;
    }

    @Override
    public void doCallPhone(final ChatUserStaffInfo staffInfoModel) {
        // Asks for confirmation with the staff mobile in the text. Only the positive button places
        // the call, passing the staff id along with the number.
        new MaterialDialog.Builder(getActivity())
                .content("确认拨打：" + staffInfoModel.getMobile() + "?")
                .positiveText(R.string.agree_call)
                .negativeText(R.string.dialog_btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        AZPhoneUtils.callPhoneDirectly(getActivity(), staffInfoModel.getMobile(), staffInfoModel.getId());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                    }
                })
                .show();
    }


    @Override
    public void doChat(final ChatUserStaffInfo staffInfoModel) {
        // Logged-in users start the chat at once. Other users see the login dialog, and the same
        // chat request runs from its success callback.
        if (UserInfoController.isChatLoggedIn()) {
            // The server must accept the chat request before ChatActivity opens. Failure and error
            // replies are ignored, so the user sees nothing in those cases.
            ChatApi.startChat(UserInfoController.getId(), staffInfoModel.getId(), new DefaultResponseListener<BaseResponse>() {
                @Override
                public void onOk(BaseResponse response) {
                    // The reply can arrive after the user has left the screen; then no chat opens.
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = ChatActivity.newIntent(getActivity(), staffInfoModel.getEasemob_username(), staffInfoModel.getReal_name(), staffInfoModel.getMobile());
                    getActivity().startActivity(intent);
                }

                @Override
                public void onFail(BaseResponse response) {

                }

                @Override
                public void onError(VolleyError error) {

                }
            }, "startChat");
        } else {
            LoginDialogUtils loginDialogUtils = new LoginDialogUtils(getActivity(), new LoginDialogUtils.LoginSuccessCallBack() {
                @Override
                public void loginSuccess() {
                    // The user id is read inside the callback, after login has completed, not when
                    // the dialog was created.
                    ChatApi.startChat(UserInfoController.getId(), staffInfoModel.getId(), new DefaultResponseListener<BaseResponse>() {
                        @Override
                        public void onOk(BaseResponse response) {
                            if (getActivity() == null) {
                                return;
                            }
                            Intent intent = ChatActivity.newIntent(getActivity(), staffInfoModel.getEasemob_username(), staffInfoModel.getReal_name(), staffInfoModel.getMobile());
                            getActivity().startActivity(intent);
                        }

                        @Override
                        public void onFail(BaseResponse response) {

                        }

                        @Override
                        public void onError(VolleyError error) {

                        }
                    }, "startChat");
                }
            });
            loginDialogUtils.getLoginDialog().show();
        }
    }
}
