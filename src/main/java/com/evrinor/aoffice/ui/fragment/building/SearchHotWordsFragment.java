/*
 * Shows hot search words as tappable tags and tells the host activity when to show or hide the
 * panel and which word was tapped. The list is fetched in onActivityCreated, after onCreateView
 * has bound mFlowlayout. A non-empty reply replaces mList, asks the host to show the panel and
 * builds a new adapter over mList. The host can call wakeUp later to clear any tag selection and
 * show or hide the panel by whether words have arrived. Pending requests are cancelled in
 * onDestroyView.
 */
package com.evrinor.aoffice.ui.fragment.building;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.MyVolley;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.HotWordModel;
import com.evrinor.aoffice.api.response.building.HotWordResponse;
import com.evrinor.aoffice.base.BaseFragment;
import com.evrinor.aoffice.constant.ApiKeys;
import com.evrinor.aoffice.ui.adapter.building.SearchHotWordsAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class SearchHotWordsFragment extends BaseFragment {

    @Bind(R.id.flowlayout)
    TagFlowLayout mFlowlayout;

    private OnSearchHotWordsFragmentListener mListener;

    /**
     * Changed only by a non-empty reply; if the request fails it stays empty, and wakeUp then asks
     * the host to hide the panel.
     */
    private ArrayList<HotWordModel> mList = new ArrayList<>();

    public interface OnSearchHotWordsFragmentListener {
        void needShowHotWord();

        void needHideHotWord();

        void clickOneSearchHotWord(String label);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnSearchHotWordsFragmentListener) {
            mListener = (OnSearchHotWordsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSearchHotWordsFragmentListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_hot_words, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so mFlowlayout is already bound before any reply calls
        // fillFlowLayout.
        getHotWords();
    }

    // 热词
    private void getHotWords() {
        new MyRequestBuilder<HotWordResponse>("/customer/buildings/search/hotwords")
                .setMethod(Request.Method.GET)
                .addParam(ApiKeys.CITY_ID, "1")
                .setResponseListener(new DefaultResponseListener<HotWordResponse>() {
                    @Override
                    public void onOk(HotWordResponse response) {
                        HotWordResponse.HotWordData hotWordData = response.getResult();

                        // A null or empty reply leaves the previous words and tags unchanged and
                        // never calls needShowHotWord.
                        if (hotWordData != null && hotWordData.getData() != null && hotWordData.getData().size() > 0) {
                            // 确保数据源一致
                            // 有数据
                            mList.clear();
                            // Because the list was cleared first, a second reply of 5 words after
                            // a first of 5 leaves 5 entries, not 10.
                            mList.addAll(hotWordData.getData());

                            // 可能是第一次点击查找，如果有数据，显示控件
                            mListener.needShowHotWord();

                            fillFlowLayout();
                        }
                    }

                    // Failures and network errors are ignored, so the panel keeps whatever state
                    // the host last gave it.
                    @Override
                    public void onFail(HotWordResponse response) {
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                    }
                })
                .build(HotWordResponse.class).addToRequestQueue(TAG);
    }

    private void fillFlowLayout() {
        mFlowlayout.setAdapter(new SearchHotWordsAdapter(getActivity(), mList));

        mFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes mList directly, which lines up because the adapter was built
                // over this same list.
                mListener.clickOneSearchHotWord(mList.get(position).getLabel());

                return true;
            }
        });
    }

    public void wakeUp() {
        // resetSelectState dereferences mFlowlayout, so wakeUp must only be called while the view
        // is bound.
        resetSelectState();

        if ((mList == null) || (mList.isEmpty())) {
            mListener.needHideHotWord();
        } else {
            mListener.needShowHotWord();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);

        // A reply arriving after unbind would reach fillFlowLayout with a null mFlowlayout, so
        // pending requests are dropped here too.
        MyVolley.cancelPendingRequests(TAG);
    }

    private void resetSelectState() {
        mFlowlayout.getSelectedList().clear();
        mFlowlayout.onChanged();
    }
}
