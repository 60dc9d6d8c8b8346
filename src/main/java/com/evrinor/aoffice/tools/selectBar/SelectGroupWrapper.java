/*
 * Drives a two-list selection popup: the left list of groups comes from the SelectWrapper base,
 * and the right list shows one group's sub items through its own SelectItemAdpater. A left click
 * swaps the right list's content and calls OnGroupItemClick; a right click commits the group and
 * sub positions and calls OnItemClick. Groups without sub items hide the right list and are
 * committed by the left click alone. In multi-select mode a map keeps one chosen sub position per
 * group, and groups whose choice is above 0 are flagged as selected.
 */
package com.evrinor.aoffice.tools.selectBar;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.tools.selectBar.listener.OnItemClickListener;
import com.evrinor.aoffice.tools.selectBar.listener.OnSubItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包装类
 */
public class SelectGroupWrapper extends SelectWrapper {

    /** 子条目的点击事件 */
    private OnSubItemClickListener mSubItemClickListener;
    /** 右侧条目的适配器 */
    private SelectItemAdpater mSubItemAdapter;
    /** 右侧条目的数据 */
    private List<List<SelectItemModel>> mSubItems;
    private ListView mSubListView;
    private Context mContext;

    /** 右侧显示选中条目的位置 */
    private int mSelectedSubItemPosition = 0;

    /** 多选 */
    private Map<Integer, Integer> mutiSelectedMap;

    /**
     * 初始化顺序 base -> this
     */
    private SelectGroupWrapper(List<SelectItemModel> groups, ListView itemListView, ListView subItemListView, View root, Context context, int selectedColor,
                               List<List<SelectItemModel>> subItems, int selectedGroupPosition, int selectedSubItemPosition) {

        // Base setup must finish first, because mItemAdapter, used below, comes from it.
        super(groups, itemListView, root, context, selectedColor, selectedGroupPosition);
        mContext = context;
        mSelectedSubItemPosition = selectedSubItemPosition;
        mSubItems = subItems;
        // The adapter starts from an empty list and is filled by addAll, so selectedGroupPosition
        // must be a valid index into subItems.
        mSubItemAdapter = new SelectItemAdpater(context, R.layout.ui_listitem_checked, new ArrayList<SelectItemModel>(), selectedColor);
        mSubItemAdapter.setSub();
        mSubItemAdapter.addAll(subItems.get(selectedGroupPosition));
        mSubItemAdapter.setSelectedPos(selectedSubItemPosition);
        mSubListView = subItemListView;
        mItemAdapter.setGroup();
        mSubItemAdapter.setListView(mSubListView);
        mSubListView.setAdapter(mSubItemAdapter);
        // Right-side clicks go to rightClickListener, which commits the positions.
        mSubItemAdapter.setItemClickListener(rightClickListener);

    }

    /**
     * 创建
     */
    public static SelectGroupWrapper create(Context context, List<SelectItemModel> groups, List<List<SelectItemModel>> items, OnSubItemClickListener subItemClickListener,
                                            int selectedColor, int selectedItemPosition, int selectedSubItemPosition) {

        // Inflates the two-list layout and wires its group and sub ListViews into the new wrapper.
        View root = View.inflate(context, R.layout.ui_listview_select_two, null);
        SelectGroupWrapper wrapper = new SelectGroupWrapper(groups, (ListView) root.findViewById(R.id.ui_select_group_lv), (ListView) root.findViewById(R.id.ui_select_lv), root,
                context, selectedColor, items, selectedItemPosition, selectedSubItemPosition);
        wrapper.setSubItemClickListener(subItemClickListener);
        return wrapper;
    }

    @Override
    public void OnItemClick(ListView lv, SelectItemModel item, int position) {
        // 右侧刷新
        setShowSubList(mSubItems.get(position).size() != 0);
        // clear then addAll replaces the content; the overridden addAll does not notify, so the
        // notifyDataSetChanged at the end shows it.
        mSubItemAdapter.clear();
        mSubItemAdapter.addAll(mSubItems.get(position));
        // 同一个条目才显示右侧的选中状态
        mSubItemAdapter.setSelectedPos(position == mSelectedItemPosition ? mSelectedSubItemPosition : ListView.INVALID_POSITION);

        // 响应事件
        if (mSubItemClickListener != null) {
            mSubItemClickListener.OnGroupItemClick(lv, item, position);
        }

        // In multi-select mode this replaces the right selection with the position saved for the
        // clicked group.
        updateMutiSelected(position);

        // A group with no sub items is committed here with no sub position (INVALID_POSITION, -1),
        // since there is nothing to click on the right.
        if (mSubItems.get(position).size() == 0) {

            mSelectedItemPosition = position;
            mSelectedSubItemPosition = ListView.INVALID_POSITION;
        }

        mSubItemAdapter.notifyDataSetChanged();

    }

    /**
     * Does nothing outside multi-select mode. Otherwise it sets each group's selected flag from
     * its saved sub position, where above 0 counts as selected and 0 does not. Example: {0:0, 1:2}
     * flags group 1 only.
     */
    private void updateMutiSelected(int clickedGroupPosition) {

        if (mutiSelectedMap == null || mSubItemAdapter == null) {
            return;
        }
        for (Integer p : mutiSelectedMap.keySet()) {
            int selectedPos = mutiSelectedMap.get(p);
            // A key past the end of the left list flags group 0 instead; reassigning p does not
            // change the map.
            if (p > mItemAdapter.getCount() - 1) {
                p = 0;
            }
            mItemAdapter.getItem(p).setSelected(selectedPos > 0);
        }

        Integer childPosition = mutiSelectedMap.get(clickedGroupPosition);
        // A missing or too large saved position falls back to the first sub item.
        if (childPosition == null || childPosition > mSubItemAdapter.getCount() - 1) {
            childPosition = 0;
        }
        mSubItemAdapter.setSelectedPos(childPosition);
        mItemAdapter.notifyDataSetChanged();
    }

    private OnItemClickListener rightClickListener = new OnItemClickListener() {

        @Override
        public void OnItemClick(ListView lv, SelectItemModel item, int position) {
            // 记录位置
            mSelectedItemPosition = getItemAdapter().getSelectedPos();
            mSelectedSubItemPosition = position;

            if (mutiSelectedMap != null) {
                // Saves this group's choice so that switching groups keeps it.
                mutiSelectedMap.put(mItemAdapter.getSelectedPos(), position);
            }

            // 响应事件
            if (mSubItemClickListener != null) {
                mSubItemClickListener.OnItemClick(lv, item, position);
            }

        }
    };

    public Map<Integer, Integer> getMutiSelectedMap() {
        return mutiSelectedMap;
    }

    /**
     * Pairs each group model with its chosen sub model. It needs multi-select mode, where the map
     * is set, and each saved position must be valid for its group.
     */
    public Map<SelectItemModel, SelectItemModel> getMutiSelectedModel() {
        Map<SelectItemModel, SelectItemModel> map = new HashMap<SelectItemModel, SelectItemModel>();
        for (int i : mutiSelectedMap.keySet()) {
            // A group without sub items has no sub item to map.
            if (mSubItems.get(i).isEmpty()) {
                continue;
            }
            map.put(mItemAdapter.getItem(i), mSubItems.get(i).get(mutiSelectedMap.get(i)));
        }
        return map;
    }

    @Override
    public void update() {
        // After the base refresh, re-applies the committed positions and scrolls both lists so the
        // chosen rows sit mSelectedToTopDip below the top.
        super.update();

        // 右侧刷新
        setShowSubList(mSubItems.get(mSelectedItemPosition).size() != 0);
        mSubItemAdapter.clear();
        mSubItemAdapter.addAll(mSubItems.get(mSelectedItemPosition));
        mSubItemAdapter.setSelectedPos(mSelectedSubItemPosition);
        mSubListView.setSelectionFromTop(mSelectedSubItemPosition, dip2px(mContext, mSelectedToTopDip));

        updateMutiSelected(mSelectedItemPosition);
        mSubItemAdapter.notifyDataSetChanged();

        getItemListView().setSelectionFromTop(mSelectedItemPosition, dip2px(mContext, mSelectedToTopDip));
    }

    /**
     * 设置多选模式
     */
    public void setMutiChoose() {
        // The committed group keeps its sub position and every other group starts at 0. Example: 3
        // groups with group 1 committed at sub 2 give {0:0, 1:2, 2:0}.
        mutiSelectedMap = new HashMap<>();
        for (int i = 0; i < mSubItems.size(); i++) {
            mutiSelectedMap.put(i, i == mSelectedItemPosition ? mSelectedSubItemPosition : 0);
        }

        mItemAdapter.setMutiChoose();
    }

    public void setMutiChoose(HashMap<Integer, Integer> selectedMap) {
        if (selectedMap != null) {
            // The caller's map is kept itself, not copied, so later changes on either side are
            // shared.
            this.mutiSelectedMap = selectedMap;
            mItemAdapter.setMutiChoose();
        } else {
            setMutiChoose();
        }
    }

    /**
     * @return 是否为多选模式
     */
    public boolean isMutiChoose() {
        return mutiSelectedMap != null;
    }

    /**
     * @return 右侧选中条目的位置
     */
    public int getSelectedSubItemPosition() {
        return mSelectedSubItemPosition;
    }

    /**
     * @param selectedSubItemPosition
     *            右侧选中条目的位置
     */
    public void setSelectedSubItemPosition(int selectedSubItemPosition) {
        this.mSelectedSubItemPosition = selectedSubItemPosition;
    }

    /**
     * @param subItemClickListener
     *            右侧条目点击监听
     */
    public void setSubItemClickListener(OnSubItemClickListener subItemClickListener) {
        this.mSubItemClickListener = subItemClickListener;
    }

    /**
     * @return 右侧条目的适配器
     */
    public SelectItemAdpater getSubItemAdapter() {
        return mSubItemAdapter;
    }

    private void setShowSubList(boolean show) {
        mSubListView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
