/*
 * Lists the offices of one building. The building id and name arrive as intent extras. A non-empty
 * id triggers a GET to that building's offices endpoint, and the result refills the list behind
 * the adapter and sets the total-count text. The state view switches between loading, content and
 * error as the request progresses. Clicking a row opens OfficeDetailActivity for that office, and
 * the error view's retry button sends the same request again.
 */
package com.evrinor.aoffice.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.BuildingAllOfficeModel;
import com.evrinor.aoffice.api.response.building.BuildingAllOfficeResponse;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.ui.activity.office.OfficeDetailActivity;
import com.evrinor.aoffice.ui.adapter.building.BuildingAllOfficeAdapter;
import com.evrinor.chatlibrary.easeui.widget.MultiStateView;

import java.util.ArrayList;

/**
* des: 楼盘下的房源ListView
**/
public class BuildingAllOfficeActivity extends BaseActivity {

    @Bind(R.id.building_all_office_count)
    TextView nBuildingAllOfficeCount;

    @Bind(R.id.building_all_office_list)
    ListView mBuildingAllOfficeList;

    @Bind(R.id.multi_state_view)
    MultiStateView mMultiStateView;

    @Bind(R.id.building_all_office_empty)
    TextView mBuildingAllOfficeEmpty;

    private String buildingId;

    private String buildingName;

    private BuildingAllOfficeAdapter mAdapter;
    /**
     * Passed to the adapter and indexed by the row click handler; each successful response clears
     * and refills it before notifyDataSetChanged.
     */
    private ArrayList<BuildingAllOfficeModel> mLists = new ArrayList<>();

    /**
     * The extra keys must match the ones onCreate reads back.
     */
    public static Intent createIntent(Activity activity, String buildingId, String buildingName) {
        Intent intent = new Intent(activity, BuildingAllOfficeActivity.class);
        intent.putExtra("buildingId", buildingId);
        intent.putExtra("buildingName", buildingName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_all_office);
        ButterKnife.bind(this);

        mAdapter = new BuildingAllOfficeAdapter(this, mLists);
        mBuildingAllOfficeList.setAdapter(mAdapter);
        // The empty view replaces the list while the adapter has no rows; its text is changed when
        // the server returns no offices.
        mBuildingAllOfficeList.setEmptyView(mBuildingAllOfficeEmpty);

        buildingId = getIntent().getStringExtra("buildingId");
        buildingName = getIntent().getStringExtra("buildingName");

        // The title is the building name plus the suffix "房源", so a name "A" gives "A房源"; an empty
        // name keeps the default title.
        if (getSupportActionBar() != null&&!TextUtils.isEmpty(buildingName)) {
            getSupportActionBar().setTitle(buildingName+"房源");
        }


        // Without a building id nothing is requested, so the list stays empty and the state view
        // keeps its initial state until retry is pressed.
        if (!TextUtils.isEmpty(buildingId)) {
            getListData();
        }

        addListener();
    }

    private void addListener() {
        mMultiStateView.setEERetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reuses the same buildingId read in onCreate.
                getListData();
            }
        });
        mBuildingAllOfficeList.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {

                // Indexes mLists by the clicked position, which matches the adapter rows as long
                // as the list has no header views; the building name is passed on with the office
                // id.
                Intent intent = new Intent(BuildingAllOfficeActivity.this,
                        OfficeDetailActivity.class);

                intent.putExtra("officeId", mLists.get(position).getId());
                intent.putExtra("buildingName", buildingName);
                startActivity(intent);
            }
        });
    }

    private void getListData() {
        // 3: loading state
        mMultiStateView.setViewState(3);
        // The {building_id} placeholder is filled with buildingId, the reply is parsed as
        // BuildingAllOfficeResponse, and the request is queued under this activity's TAG.
        new MyRequestBuilder<BuildingAllOfficeResponse>("/customer/building/{building_id}/offices",
                buildingId)
                .setMethod(Request.Method.GET)
                .setResponseListener(new DefaultResponseListener
                        <BuildingAllOfficeResponse>() {
                    @Override
                    public void onOk(BuildingAllOfficeResponse response) {
                        // 0: content state
                        mMultiStateView.setViewState(0);
                        // Cleared before any check, so a null result or empty data leaves no stale
                        // rows from an earlier load.
                        mLists.clear();
                        if (response.getResult() != null) {

                            // The total_count value is formatted into a string resource and is set
                            // even when the data list is empty.
                            nBuildingAllOfficeCount.setText(getResources().getString(R.string
                                    .building_all_office_count, response
                                    .getResult().getTotal_count()));

                            if (response.getResult().getData() != null && response
                                    .getResult().getData().size() > 0) {
                                mLists.addAll(response.getResult().getData());
                            } else {
                                // mLists stays empty here, so the list view shows this empty view
                                // with the new text.
                                mBuildingAllOfficeEmpty.setText("暂无房源信息");
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    // 1: error state, with the server message or a fixed text; its retry
                    // button sends the request again.
                    @Override
                    public void onFail(BuildingAllOfficeResponse
                                               response) {
                        mMultiStateView.setViewState(1);
                        mMultiStateView.setEEMsg(response.getMessage());
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        mMultiStateView.setViewState(1);
                        mMultiStateView.setEEMsg("网络请求错误");
                    }
                })
                .build(BuildingAllOfficeResponse.class)
                .addToRequestQueue(BuildingAllOfficeActivity.this.TAG);
    }

}
