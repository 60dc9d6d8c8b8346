/*
 * Shows building-name hints for a search keyword and passes a tapped hint up to the host activity.
 * onAttach requires the host to implement ReleaseOfficeSearchTipsFragmentListener and keeps it,
 * and onCreateView binds the views and hangs the adapter on mList. The host then calls
 * searchBuilding with each keyword, which empties the list, sends a GET request and appends the
 * returned hints; the adapter reports taps through clickItem, which forwards them to the host.
 */
package com.evrinor.aoffice.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.MyVolley;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.SearchBuildingTipsModel;
import com.evrinor.aoffice.api.response.building.SearchBuildingTipsResponse;
import com.evrinor.aoffice.base.BaseFragment;
import com.evrinor.aoffice.constant.ApiKeys;
import com.evrinor.aoffice.ui.adapter.office.ReleaseOfficeSearchTipsAdapter;

import java.util.ArrayList;

public class ReleaseOfficeSearchTipsFragment extends BaseFragment implements ReleaseOfficeSearchTipsAdapter.ReleaseOfficeSearchTipsCallBack {
    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;
    @Bind(R.id.empty_content)
    TextView mEmptyContent;

    /**
     * Shared with the adapter; searchBuilding clears it and the response adds to it, each step
     * followed by a notify.
     */
    private ArrayList<SearchBuildingTipsModel> mList = new ArrayList<>();
    private ReleaseOfficeSearchTipsAdapter mAdapter;
    private ReleaseOfficeSearchTipsFragmentListener mListener;


    public ReleaseOfficeSearchTipsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ReleaseOfficeSearchTipsFragmentListener) {
            mListener = (ReleaseOfficeSearchTipsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "must implement ReleaseOfficeSearchTipsFragmentListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_building_tips, container, false);
        ButterKnife.bind(this, view);
        mAdapter = new ReleaseOfficeSearchTipsAdapter(getActivity(), mList, this);
        mListview.setAdapter(mAdapter);
        // The empty text appears while mList is empty, including while a search is still running.
        mListview.setEmptyView(mEmptyContent);
        return view;
    }

    /**
     * Must be called after onCreateView, since it uses mAdapter straight away. Hints from an
     * earlier search are cleared before the new request so they never show beside the new keyword.
     */
    public void searchBuilding(final String keywords) {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mAdapter.setKeyword(keywords);
        // Uri.encode makes the keyword fit one path segment; for example "a b" becomes "a%20b".
        MyRequestBuilder<SearchBuildingTipsResponse> builder = new MyRequestBuilder<>("/customer/buildings/search/hint/{word}", Uri.encode(keywords));
        builder.setMethod(Request.Method.GET)
                .addParam(ApiKeys.CITY_ID, "1")
                .setResponseListener(new DefaultResponseListener<SearchBuildingTipsResponse>() {
                    @Override
                    public void onOk(SearchBuildingTipsResponse response) {
                        final SearchBuildingTipsResponse.SearchBuildingTipsData searchBuildingTipsData = response.getResult();
                        if (searchBuildingTipsData != null && searchBuildingTipsData.getData() != null && searchBuildingTipsData.getData().size() > 0) {
                            mList.addAll(searchBuildingTipsData.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // The empty text changes only on an empty result; errors and failures
                            // leave both it and the list as they are.
                            mEmptyContent.setText(R.string.no_more_result);
                        }

                    }

                    @Override
                    public void onError(VolleyError volleyError) {

                    }

                    @Override
                    public void onFail(SearchBuildingTipsResponse response) {

                    }
                })
                .build(SearchBuildingTipsResponse.class)
                .addToRequestQueue(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Requests queued under TAG are cancelled so a late hint response does not run against
        // views that were just unbound.
        MyVolley.cancelPendingRequests(TAG);
    }

    /**
     * Adapter callback for a tapped hint; it passes the model on unchanged to the host.
     */
    @Override
    public void clickItem(SearchBuildingTipsModel item) {
        mListener.searchTips(item);
    }

    /**
     * Hosts must implement this, as onAttach enforces; searchTips receives the tapped hint.
     */
    public interface ReleaseOfficeSearchTipsFragmentListener {
        void searchTips(SearchBuildingTipsModel model);
    }
}
