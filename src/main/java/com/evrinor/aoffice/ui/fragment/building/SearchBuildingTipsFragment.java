/*
 * Shows building search hints for a typed keyword in a ListView and reports the chosen hint to the
 * host activity. onAttach takes the host as the listener, and onCreateView binds the views and
 * attaches an adapter over mList. Each searchBuilding call cancels earlier requests, empties the
 * list, then sends a GET whose success reply refills it. Taps reach clickItem through the adapter
 * and go straight to the host. Requests carry TAG, so a new search or onDestroyView can drop them.
 */
package com.evrinor.aoffice.ui.fragment.building;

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
import com.evrinor.aoffice.ui.adapter.building.SearchBuildingTipsAdapter;

import java.util.ArrayList;

public class SearchBuildingTipsFragment extends BaseFragment implements SearchBuildingTipsAdapter.OnSearchBuildingTipsAdapterListener {

    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;
    @Bind(R.id.empty_content)
    TextView mEmptyContent;

    private OnSearchBuildingTipsFragmentListener mListener;
    /**
     * Filled and emptied in place and never reassigned, so it stays the same list object that was
     * handed to the adapter in onCreateView.
     */
    private ArrayList<SearchBuildingTipsModel> mList = new ArrayList<>();
    /**
     * Null until onCreateView, so calling searchBuilding before the view exists throws a
     * NullPointerException.
     */
    private SearchBuildingTipsAdapter mAdapter = null;

    public interface OnSearchBuildingTipsFragmentListener {
        void clickOneSearchBuildingTip(String label);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the listener fails here at attach time instead of on the
        // first hint tap.
        if (context instanceof OnSearchBuildingTipsFragmentListener) {
            mListener = (OnSearchBuildingTipsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSearchBuildingTipsFragmentListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_building_tips, container, false);

        ButterKnife.bind(this, view);

        // 任一创建时，设置数据源
        mAdapter = new SearchBuildingTipsAdapter(getActivity(), this, mList);
        mListview.setAdapter(mAdapter);
        // The ListView shows mEmptyContent whenever the adapter has no rows, including the gap
        // between clearing the list and a reply arriving.
        mListview.setEmptyView(mEmptyContent);

        return view;
    }

    public void searchBuilding(String keywords) {
        mAdapter.setKeyword(keywords);

        // Old hints and the requests still pending for an earlier keyword are dropped before the
        // request, so results for an earlier keyword never mix with the new ones.
        MyVolley.cancelPendingRequests(TAG);
        mList.clear();
        mAdapter.notifyDataSetChanged();

        // Uri.encode escapes the keyword to fill the {word} path segment, so "office park" becomes
        // "office%20park". The city id is always "1".
        new MyRequestBuilder<SearchBuildingTipsResponse>("/customer/buildings/search/hint/{word}", Uri.encode(keywords))
                .setMethod(Request.Method.GET)
                .addParam(ApiKeys.CITY_ID, "1")
                .setResponseListener(new DefaultResponseListener<SearchBuildingTipsResponse>() {
                    @Override
                    public void onOk(SearchBuildingTipsResponse response) {
                        SearchBuildingTipsResponse.SearchBuildingTipsData searchBuildingTipsData = response.getResult();

                        // A null result, null data or an empty list all take the else branch,
                        // leaving the list as cleared before the request.
                        if (searchBuildingTipsData != null && searchBuildingTipsData.getData() != null && searchBuildingTipsData.getData().size() > 0) {
                            mList.addAll(searchBuildingTipsData.getData());

                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Nothing in this class sets this text back, so it stays for later
                            // searches while this view lives.
                            mEmptyContent.setText(R.string.no_more_result);
                        }
                    }

                    @Override
                    public void onFail(SearchBuildingTipsResponse response) {
                        // On failure, and likewise on a network error, the adapter's keyword is
                        // reset to an empty string and the list stays empty from the earlier
                        // clear.
                        mAdapter.setKeyword("");
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        mAdapter.setKeyword("");
                    }
                })
                .build(SearchBuildingTipsResponse.class).addToRequestQueue(TAG);
    }

    @Override
    public void clickItem(String label) {
        // Called by the adapter when a row is tapped; mListener is non-null here because onAttach
        // either set it or threw.
        mListener.clickOneSearchBuildingTip(label);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);

        // A hint reply arriving after unbind would reach mEmptyContent, which is now null.
        MyVolley.cancelPendingRequests(TAG);
    }
}
