/*
 * Shows the current user's favourite or visited buildings or offices in one list and reacts to
 * taps on it. newInstance packs the request kind, item type, title and select flag into arguments,
 * and onCreate reads them back. onCreateView binds the views, hangs an adapter on the shared
 * mLists and calls getData, which picks one of four GET loaders. Each loader maps its response
 * rows into MyCollectAndVisitModel, replaces mLists and notifies the adapter. A tap reads the same
 * mLists by position and either opens a detail screen or, in select mode, returns the item as a
 * chat card and finishes the activity.
 */
package com.evrinor.aoffice.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.BuildingCollectModel;
import com.evrinor.aoffice.api.model.BuildingVisitModel;
import com.evrinor.aoffice.api.model.MyCollectAndVisitModel;
import com.evrinor.aoffice.api.model.MyVisitBuildingModel;
import com.evrinor.aoffice.api.model.MyVisitOfficeModel;
import com.evrinor.aoffice.api.model.OfficeCollectModel;
import com.evrinor.aoffice.api.model.OfficeInfoModel;
import com.evrinor.aoffice.api.response.building.MyCollectBuildingResponse;
import com.evrinor.aoffice.api.response.building.MyVisitBuildingResponse;
import com.evrinor.aoffice.api.response.office.MyCollectOfficeResponse;
import com.evrinor.aoffice.api.response.office.MyVisitOfficeResponse;
import com.evrinor.aoffice.base.BaseProgressFragment;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;
import com.evrinor.aoffice.ui.activity.office.OfficeDetailActivity;
import com.evrinor.aoffice.ui.adapter.MyCollectAndVisitAdapter;
import com.evrinor.chatlibrary.easeui.model.ChatItemBuilding;
import com.evrinor.chatlibrary.easeui.model.EMCustomerType;

import java.util.ArrayList;

/**
 * Extends BaseProgressFragment, whose showProgressDialog and hideProgressDialog each loader calls
 * as a pair, so the dialog closes on success, on server failure and on network error alike.
 */
public class MyCollectAndVisitFragment extends BaseProgressFragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them; both
     * sides must use the same constants.
     */
    private static final String ARG_PARAM_REQUEST_TYPE = "requestType";
    private static final String ARG_PARAM_TYPE = "type";
    private static final String ARG_PARAM_TITLE = "title";
    private static final String ARG_PARAM_SELECT_MODE = "select";
    // fragment's arguments
    private String requestType;
    private String type;
    private String title;
    /**
     * When true, a tap hands the item back to the calling activity instead of opening its detail
     * screen. It stays false when the arguments carry no flag.
     */
    private boolean selectMode = false;

    @Bind(R.id.report_and_visit_list)
    ListView mReportAndVisitList;
    @Bind(R.id.report_and_visit_empty)
    TextView mReportAndVisitEmpty;

    private
    MyCollectAndVisitAdapter mAdapter;

    /**
     * Backing list handed to the adapter, so loaders update the screen by editing it in place and
     * calling notifyDataSetChanged. The click handler indexes the same list by position.
     */
    private ArrayList<MyCollectAndVisitModel> mLists = new ArrayList<>();

    public MyCollectAndVisitFragment() {
        // Required empty public constructor
    }

    /**
     * requestType: exactly "collect" loads favourites, and any other value loads
     * visits. type: exactly "building" loads buildings, and any other value loads
     * offices.
     */
    public static MyCollectAndVisitFragment newInstance(String requestType, String type, String title, boolean selectMode) {
        MyCollectAndVisitFragment fragment = new MyCollectAndVisitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_REQUEST_TYPE, requestType);
        args.putString(ARG_PARAM_TYPE, type);
        args.putString(ARG_PARAM_TITLE, title);
        args.putBoolean(ARG_PARAM_SELECT_MODE, selectMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, so type and requestType stay null and
        // getData falls through to the office visits loader.
        if (getArguments() != null) {
            requestType = getArguments().getString(ARG_PARAM_REQUEST_TYPE);
            type = getArguments().getString(ARG_PARAM_TYPE);
            title = getArguments().getString(ARG_PARAM_TITLE);
            selectMode = getArguments().getBoolean(ARG_PARAM_SELECT_MODE, false);

            // Appends the type to the tag under which every loader queues its request, so for type
            // "building" the tag ends with "building" and fragments of different types tag their
            // requests apart.
            TAG = TAG + type;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_and_visit, container, false);
        ButterKnife.bind(this, view);
        // The adapter is given mLists, and loaders later change that list and notify the adapter
        // rather than handing it a new one.
        mAdapter = new MyCollectAndVisitAdapter(getActivity(), mLists);
        mReportAndVisitList.setAdapter(mAdapter);
        // The empty view shows whenever mLists is empty, which covers the time before the first
        // response and any load that fails or returns no rows.
        mReportAndVisitList.setEmptyView(mReportAndVisitEmpty);
        // Loading starts after the adapter is set, since each loader's success path calls
        // mAdapter.notifyDataSetChanged. It runs on every view creation, so the list is fetched
        // again whenever the view is rebuilt.
        getData();
        addListener();
        return view;
    }

    private void addListener() {
        mReportAndVisitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mLists directly; this holds because no header views are
                // added to the list here.
                MyCollectAndVisitModel item = mLists.get(position);
                String theName = item.getName();
                // Select mode builds a ChatItemBuilding from the row and returns it under the
                // extra "result" with RESULT_OK; the return below keeps the detail navigation from
                // also running.
                if (selectMode) {
                    // Buildings send their area_label, building id and the BUILDING type. Building
                    // rows are loaded without decoration or price, so those two labels are copied
                    // from fields the loaders left unset.
                    if ("building".equals(type)) {
                        ChatItemBuilding building = new ChatItemBuilding();
                        building.setName_label(theName);
                        building.setDecoration_label(item.getDecoration());
                        building.setImage_url(item.getImageUrl());
                        building.setArea_label(item.getArea_label());
                        building.setPrice_label(item.getPrice());
                        building.setType(EMCustomerType.BUILDING);
                        building.setId(item.getBuildingId());
                        Intent intent = new Intent();
                        intent.putExtra("result", building);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    } else {
                        ChatItemBuilding building = new ChatItemBuilding();
                        building.setName_label(theName);
                        building.setDecoration_label(item.getDecoration());
                        building.setImage_url(item.getImageUrl());
                        // Office rows hold their area in area, not in area_label.
                        building.setArea_label(item.getArea());
                        building.setPrice_label(item.getPrice());
                        building.setType(EMCustomerType.OFFICE);
                        building.setId(item.getOfficeId());
                        //办公室当做空间传给客服
                        Intent intent = new Intent();
                        intent.putExtra("result", building);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    }
                    // Finishing here delivers the result set above to the activity that started
                    // this one for a result.
                    getActivity().finish();
                    return;
                }

                // Outside select mode the type alone chooses the screen: "building" opens the
                // building detail by building id, anything else opens the office detail by office
                // id. The name passed is the row name, which for office rows is the building name.
                if ("building".equals(type)) {
                    goToBuildingDetail(mLists.get(position).getBuildingId(), theName);
                } else {
                    goToOfficeDetail(mLists.get(position).getOfficeId(), theName);
                }
            }
        });
    }

    private void goToBuildingDetail(String buildingId, String buildingName) {
        // Only the building id and name are known for a row; every other argument is passed as an
        // empty string and the last as the literal "[]".
        BuildingDetailActivity.start(getActivity(), buildingId, buildingName, "", "", "", "", "", "", "", "[]");
    }

    private void goToOfficeDetail(String officeId, String buildingName) {
        // The officeId and buildingName extras carry the row's id and name, and inner_type is
        // always 1 from this screen.
        Intent intent = new Intent(getActivity(), OfficeDetailActivity.class);
        intent.putExtra("officeId", officeId);
        intent.putExtra("buildingName", buildingName);
        intent.putExtra("inner_type", 1);
        startActivity(intent);
    }

    /**
     * Picks one of four loaders from two exact string matches. For example requestType "collect"
     * with type "office" loads office favourites, while requestType "visit" with type "building",
     * or a null requestType with type "building", loads building visits.
     */
    private void getData() {
        if ("collect".equals(requestType)) {
            if ("building".equals(type)) {
                getBuildingCollect();
            } else {
                getOfficeCollect();
            }
        } else {
            if ("building".equals(type)) {
                getBuildingVisit();
            } else {
                getOfficeVisit();
            }
        }
    }

    /**
     * Loads the user's visited offices. The path holds a {user_id} placeholder and the current
     * user's id from MyApp is passed with it; the progress dialog opened here is hidden in each of
     * the three callbacks.
     */
    private void getOfficeVisit() {
        showProgressDialog(getResources().getString(R.string.now_loading));
        MyRequestBuilder<MyVisitOfficeResponse> builder = new MyRequestBuilder<>("/customer/{user_id}/office/visits", MyApp.getInstance().getId());
        builder.setMethod(Request.Method.GET)
                .setResponseListener(new DefaultResponseListener<MyVisitOfficeResponse>() {
                    @Override
                    public void onOk(MyVisitOfficeResponse response) {
                        hideProgressDialog();
                        final MyVisitOfficeResponse.MyVisitOfficeResult result = response.getResult();
                        // Only a result with at least one row replaces the list; a null result,
                        // null data or empty data leaves the current rows, or on the first load
                        // the empty view, in place.
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            ArrayList<MyVisitOfficeModel> myVisitOfficeModels = result.getData();
                            // Clearing happens inside the guard, so a successful but empty
                            // response never wipes rows already shown.
                            mLists.clear();
                            for (MyVisitOfficeModel model : myVisitOfficeModels) {
                                OfficeInfoModel officeInfoModel = model.getOffice_info();
                                // Visits without office_info are skipped, so the list can hold
                                // fewer rows than the response; if every row lacks it, the list
                                // ends up empty after the clear.
                                if (officeInfoModel != null) {
                                    MyCollectAndVisitModel myCollectAndVisitModel = new MyCollectAndVisitModel();
                                    myCollectAndVisitModel.setOfficeId(officeInfoModel.getOffice_id());
                                    myCollectAndVisitModel.setBuildingId(officeInfoModel.getBuilding_id());
                                    // Office rows take the building name as their name, and that
                                    // name becomes the buildingName extra when the office detail
                                    // opens.
                                    myCollectAndVisitModel.setName(officeInfoModel.getBuilding_name_label());
                                    myCollectAndVisitModel.setArea(officeInfoModel.getArea_label());
                                    // Office rows also carry decoration and price, which the
                                    // building loaders never set.
                                    myCollectAndVisitModel.setDecoration(officeInfoModel.getDecoration_label());
                                    myCollectAndVisitModel.setPrice(officeInfoModel.getPrice_label());
                                    myCollectAndVisitModel.setImageUrl(officeInfoModel.getTitle_image_thumb());
                                    myCollectAndVisitModel.setCreate_time(officeInfoModel.getCreate_time_label());
                                    mLists.add(myCollectAndVisitModel);
                                }
                            }
                            // Notifying once after the loop redraws the list a single time for all
                            // rows.
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        // Here network errors only close the dialog; the list keeps its current
                        // rows.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFail(MyVisitOfficeResponse response) {
                        hideProgressDialog();
                    }

                })
                .build(MyVisitOfficeResponse.class)
                .addToRequestQueue(TAG);
    }

    /**
     * Loads the user's visited buildings the same way as getOfficeVisit, but each row is read from
     * building_info and keeps building id, name, area_label, block, image and time; rows without
     * building_info are skipped.
     */
    private void getBuildingVisit() {
        showProgressDialog(getResources().getString(R.string.now_loading));
        MyRequestBuilder<MyVisitBuildingResponse> builder = new MyRequestBuilder<>("/customer/{user_id}/building/visits", MyApp.getInstance().getId());
        builder.setMethod(Request.Method.GET)
                .setResponseListener(new DefaultResponseListener<MyVisitBuildingResponse>() {
                    @Override
                    public void onOk(MyVisitBuildingResponse response) {
                        hideProgressDialog();
                        final MyVisitBuildingResponse.MyVisitBuildingResult result = response.getResult();
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            ArrayList<MyVisitBuildingModel> myVisitBuildingModels = result.getData();
                            mLists.clear();
                            for (MyVisitBuildingModel model : myVisitBuildingModels) {
                                BuildingVisitModel buildingVisitModel = model.getBuilding_info();
                                if (buildingVisitModel != null) {
                                    MyCollectAndVisitModel myCollectAndVisitModel = new MyCollectAndVisitModel();
                                    // No office id is set, which matches the click handler:
                                    // building rows only ever navigate or return by building id.
                                    myCollectAndVisitModel.setBuildingId(buildingVisitModel.getBuilding_id());
                                    myCollectAndVisitModel.setName(buildingVisitModel.getName_label());
                                    myCollectAndVisitModel.setArea_label(buildingVisitModel.getArea_label());
                                    myCollectAndVisitModel.setBlock(buildingVisitModel.getBlock_label());
                                    myCollectAndVisitModel.setImageUrl(buildingVisitModel.getTitle_image_thumb());
                                    myCollectAndVisitModel.setCreate_time(buildingVisitModel.getCreate_time_label());
                                    mLists.add(myCollectAndVisitModel);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onFail(MyVisitBuildingResponse response) {
                        hideProgressDialog();
                    }

                })
                .build(MyVisitBuildingResponse.class)
                .addToRequestQueue(TAG);
    }

    /**
     * Loads the user's favourite offices. Rows come flat rather than wrapped, so none is skipped
     * and each response row becomes exactly one list row with the same fields an office visit row
     * gets.
     */
    private void getOfficeCollect() {
        showProgressDialog(getResources().getString(R.string.now_loading));
        MyRequestBuilder<MyCollectOfficeResponse> builder = new MyRequestBuilder<>("/customer/{user_id}/office/favorites", MyApp.getInstance().getId());
        builder.setMethod(Request.Method.GET)
                .setResponseListener(new DefaultResponseListener<MyCollectOfficeResponse>() {
                    @Override
                    public void onOk(MyCollectOfficeResponse response) {
                        hideProgressDialog();
                        final MyCollectOfficeResponse.MyCollectOfficeResult result = response.getResult();
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            ArrayList<OfficeCollectModel> officeCollectModels = result.getData();
                            mLists.clear();
                            for (OfficeCollectModel model : officeCollectModels) {
                                MyCollectAndVisitModel myCollectAndVisitModel = new MyCollectAndVisitModel();
                                myCollectAndVisitModel.setOfficeId(model.getOffice_id());
                                myCollectAndVisitModel.setBuildingId(model.getBuilding_id());
                                myCollectAndVisitModel.setName(model.getBuilding_name_label());
                                myCollectAndVisitModel.setArea(model.getArea_label());
                                myCollectAndVisitModel.setDecoration(model.getDecoration_label());
                                myCollectAndVisitModel.setPrice(model.getPrice_label());
                                myCollectAndVisitModel.setImageUrl(model.getTitle_image_thumb());
                                myCollectAndVisitModel.setCreate_time(model.getCreate_time_label());
                                mLists.add(myCollectAndVisitModel);
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onFail(MyCollectOfficeResponse response) {
                        hideProgressDialog();
                    }

                })
                .build(MyCollectOfficeResponse.class)
                .addToRequestQueue(TAG);
    }

    /**
     * Loads the user's favourite buildings from flat rows, one list row per response row, filling
     * the same fields as a building visit row.
     */
    private void getBuildingCollect() {
        showProgressDialog(getResources().getString(R.string.now_loading));
        MyRequestBuilder<MyCollectBuildingResponse> builder = new MyRequestBuilder<>("/customer/{user_id}/building/favorites", MyApp.getInstance().getId());
        builder.setMethod(Request.Method.GET)
                .setResponseListener(new DefaultResponseListener<MyCollectBuildingResponse>() {
                    @Override
                    public void onOk(MyCollectBuildingResponse response) {
                        hideProgressDialog();
                        final MyCollectBuildingResponse.MyCollectBuildingResult result = response.getResult();
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            ArrayList<BuildingCollectModel> buildingCollectModels = result.getData();
                            mLists.clear();
                            for (BuildingCollectModel model : buildingCollectModels) {
                                MyCollectAndVisitModel myCollectAndVisitModel = new MyCollectAndVisitModel();
                                myCollectAndVisitModel.setBuildingId(model.getBuilding_id());
                                myCollectAndVisitModel.setName(model.getName_label());
                                myCollectAndVisitModel.setArea_label(model.getArea_label());
                                myCollectAndVisitModel.setImageUrl(model.getTitle_image_thumb());
                                myCollectAndVisitModel.setBlock(model.getBlock_label());
                                myCollectAndVisitModel.setCreate_time(model.getCreate_time_label());
                                mLists.add(myCollectAndVisitModel);
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onFail(MyCollectBuildingResponse response) {
                        hideProgressDialog();
                    }

                })
                .build(MyCollectBuildingResponse.class)
                .addToRequestQueue(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the view binder, so nothing may touch
        // mReportAndVisitList or mReportAndVisitEmpty after this until onCreateView binds again.
        ButterKnife.unbind(this);
    }
}
