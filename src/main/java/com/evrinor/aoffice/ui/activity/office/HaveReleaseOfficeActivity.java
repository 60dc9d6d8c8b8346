/*
 * Shows the offices the logged-in user has released, as a list filled by one GET request. onCreate
 * binds the views, then initListView attaches an adapter over mList and an empty view before
 * getOfficeData starts the request, so the adapter already exists when the response arrives. A
 * successful result refills the list with each entry's provide info and notifies the adapter. A
 * missing result only changes the empty view's text.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.HaveReleaseOfficeModel;
import com.evrinor.aoffice.api.model.ProvideInfoModel;
import com.evrinor.aoffice.api.response.building.HaveReleaseOfficeResponse;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.ui.adapter.office.HaveReleaseOfficeAdapter;

import java.util.ArrayList;

public class HaveReleaseOfficeActivity extends BaseActivity {

    @Bind(R.id.have_release_office_list)
    ListView mHaveReleaseOfficeList;
    @Bind(R.id.have_release_office_empty)
    TextView mHaveReleaseOfficeEmpty;

    /**
     * This is the adapter's backing list. getOfficeData changes it in place and notifies the
     * adapter rather than replacing the list object.
     */
    private ArrayList<ProvideInfoModel> mList = new ArrayList<>();
    private HaveReleaseOfficeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_have_release_office);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initListView();
    }

    private void initListView() {
        mAdapter = new HaveReleaseOfficeAdapter(this, mList);
        mHaveReleaseOfficeList.setAdapter(mAdapter);
        // The ListView shows this TextView whenever the adapter has no rows, including before the
        // first response arrives.
        mHaveReleaseOfficeList.setEmptyView(mHaveReleaseOfficeEmpty);
        getOfficeData();
    }

    private void getOfficeData() {
        new MyRequestBuilder<HaveReleaseOfficeResponse>("/customer/{user_id}/office/provides", UserInfoController.getId())
                .setMethod(Request.Method.GET)
                .setResponseListener(new DefaultResponseListener<HaveReleaseOfficeResponse>() {
                    @Override
                    public void onOk(HaveReleaseOfficeResponse response) {
                        HaveReleaseOfficeResponse.HaveReleaseOfficeResult result = response.getResult();
                        if (result != null) {
                            ArrayList<HaveReleaseOfficeModel> data = result.getData();
                            // Clearing first makes each response replace the rows instead of
                            // adding to them. For example, a second load of 3 items leaves 3 rows,
                            // not 6.
                            mList.clear();
                            for (HaveReleaseOfficeModel model : data) {
                                mList.add(model.getProvide_info());
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // With no result the list keeps its current rows, so this text is seen
                            // only if mList is already empty.
                            mHaveReleaseOfficeEmpty.setText("暂无已投放的房源");
                        }
                    }

                    // A failed or errored request changes nothing on screen: the list and the
                    // empty view stay as they were.
                    @Override
                    public void onFail(HaveReleaseOfficeResponse response) {

                    }

                    @Override
                    public void onError(VolleyError error) {

                    }
                }).build(HaveReleaseOfficeResponse.class).addToRequestQueue(TAG);
    }

}
