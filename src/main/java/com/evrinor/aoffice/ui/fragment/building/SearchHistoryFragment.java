/*
 * Search history panel: fillFlowLayout reloads records from SearchHistoryHelper into mHistory and
 * rebuilds the tag adapter and tag click listener. The host activity must implement
 * OnSearchHistoryFragmentListener. It is told to show or hide the panel from whether mHistory is
 * null, and receives the tapped label. The clear button, wakeUp and addSearchHistory each write to
 * or read the helper first and then refill, so mHistory and the tags stay in step.
 */
package com.evrinor.aoffice.ui.fragment.building;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.base.BaseFragment;
import com.evrinor.aoffice.tools.helper.SearchHistoryHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索历史：用标签显示SearchHistoryHelper中保存的记录，点击一条即搜索，可清除；有记录时通知宿主显示
 */
public class SearchHistoryFragment extends BaseFragment {

    private TagFlowLayout mFlowlayout;

    private OnSearchHistoryFragmentListener mListener;

    /**
     * Latest records from the helper. Null is treated as no history; tag clicks index into it.
     */
    private String[] mHistory;

    public interface OnSearchHistoryFragmentListener {
        void clickOneSearchHistory(String label);

        void needShowHistory();

        void needHideHistory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to a host that does not implement the listener throws immediately.
        if (context instanceof OnSearchHistoryFragmentListener) {
            mListener = (OnSearchHistoryFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSearchHistoryFragmentListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_history, container, false);
        mFlowlayout = (TagFlowLayout) view.findViewById(R.id.search_history_flowlayout);
        view.findViewById(R.id.search_history_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears storage, refills so the tags empty out, then asks the host to hide the
                // panel.
                SearchHistoryHelper.clear();
                fillFlowLayout();
                mListener.needHideHistory();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 第一次加载，有记录才显示
        fillFlowLayout();
        // The panel is shown only when the helper returned a non-null array.
        if (mHistory != null) {
            mListener.needShowHistory();
        }
    }

    private void fillFlowLayout() {
        // Read before the view check so mHistory is current even after the view is gone, which
        // wakeUp relies on.
        mHistory = SearchHistoryHelper.getSearchHistory();
        if (mFlowlayout == null) return;
        // A null result becomes an empty array so the adapter gets no tags instead of null.
        mFlowlayout.setAdapter(new TagAdapter<String>(mHistory == null ? new String[0] : mHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String label) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_hot_words, parent, false);
                tv.setText(label);
                return tv;
            }
        });
        mFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes the mHistory array loaded with this adapter, so the label
                // matches the tapped tag.
                mListener.clickOneSearchHistory(mHistory[position]);
                return true;
            }
        });
    }

    /**
     * 重新读取记录，有记录则显示，否则隐藏
     */
    public void wakeUp() {
        // Refills and then decides visibility from whether the fresh result is null.
        fillFlowLayout();
        if (mHistory == null) {
            mListener.needHideHistory();
        } else {
            mListener.needShowHistory();
        }
    }

    /**
     * 保存一条记录并刷新标签（不改变显示状态）
     */
    public void addSearchHistory(String label) {
        // Saves to storage first so the refill below picks up the new label.
        SearchHistoryHelper.addSearchHistory(label);
        fillFlowLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view so later fillFlowLayout calls only reload data and do not touch a
        // destroyed layout.
        mFlowlayout = null;
    }
}
