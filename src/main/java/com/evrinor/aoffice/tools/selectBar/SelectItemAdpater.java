/*
 * Adapter for one list of SelectItemModel rows that tracks a single selected position and colors
 * rows by it in group, sub or plain style. Each row's click comes back to onClick, which needs
 * setListView first to turn the row view into a position, then updates the selection and calls the
 * OnItemClickListener. In multi-select mode the text color follows each model's own selected flag
 * instead.
 */
package com.evrinor.aoffice.tools.selectBar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.tools.selectBar.listener.OnItemClickListener;

import java.util.Collection;
import java.util.List;

public class SelectItemAdpater extends ArrayAdapter<SelectItemModel> implements View.OnClickListener {

    /**
     * Same list handed to the constructor and shown by the adapter; addAll writes to it directly.
     */
    private List<SelectItemModel> itemModels;
    private int mDefaultTextColor;
    /**
     * 0 selects the first row by default; -1 or any other out-of-range value selects no row.
     */
    private int mSelectedPos = 0;
    private int mSelectedColor;
    /**
     * 多选
     */
    private boolean mIsMutiChoose;
    /**
     * 分组
     */
    private boolean mIsGroup;
    /**
     * 子条目
     */
    private boolean mIsSub;


    /**
     * 点击事件监听
     */
    private OnItemClickListener mItemClickListener;

    /**
     * 当前选中条目
     */
    public SelectItemModel getSelectedModel() {
        // An out-of-range position falls back to the first item, so that case needs at least one
        // item.
        return mSelectedPos >= 0 && mSelectedPos < getCount() ? getItem(mSelectedPos) : getItem(0);
    }

    /**
     * 所属的 ListView
     */
    private ListView mListView;

    public void setListView(ListView listView) {
        mListView = listView;
    }

    public void setGroup() {
        mIsGroup = true;
    }

    public void setSub() {
        mIsSub = true;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public SelectItemAdpater(Context context, int textViewResourceId, List<SelectItemModel> objects, int selectedColor) {
        super(context, textViewResourceId, android.R.id.text1, objects);
        mSelectedColor = selectedColor;
        itemModels = objects;
        // Every model starts unselected, so multi-select coloring begins with no row marked.
        for (SelectItemModel model : objects) {
            model.setSelected(false);
        }
        mDefaultTextColor = context.getResources().getColor(R.color.ui_font_black);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);
        // Each row's click is handled by this adapter rather than by the ListView's item-click
        // mechanism.
        view.setOnClickListener(this);

        SelectItemModel model = getItem(position);

        TextView textview = (TextView) view.findViewById(android.R.id.text1);

        final boolean isSelected = position == mSelectedPos;

        textview.setText(model.getName());

        // Group rows mark selection by background only, sub rows by text color only, and plain
        // rows by both.
        if (mIsGroup) {
            textview.setBackgroundResource(isSelected ? R.color.ui_bg_select_right : R.color.ui_bg_select_default);
        } else {
            if (mIsSub) {
                textview.setTextColor(isSelected ? mSelectedColor : mDefaultTextColor);
            } else {
                textview.setTextColor(isSelected ? mSelectedColor : mDefaultTextColor);
                textview.setBackgroundResource(isSelected ? R.color.ui_bg_select_right : R.color.ui_bg_select_default);
            }

        }

        // This runs last, so in multi-select mode the model flag overrides the position-based text
        // color.
        if (mIsMutiChoose) {
            // 多选颜色区分
            textview.setTextColor(model.isSelected() ? mSelectedColor : mDefaultTextColor);
        }
        return view;
    }

    /**
     * 直接加入数据列表，不刷新
     */
    @Override
    public void addAll(Collection<? extends SelectItemModel> collection) {
        // No notifyDataSetChanged here; callers notify after adding.
        itemModels.addAll(collection);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Without setListView a click is ignored, since the row's position cannot be found.
        if (mListView == null) {
            return;
        }
        int itemPosition = mListView.getPositionForView(view);
        // The new position is stored and redrawn before the listener runs.
        mSelectedPos = itemPosition;
        notifyDataSetChanged();
        // 响应点击事件
        if (mItemClickListener != null && getCount() > 0) {
            mItemClickListener.OnItemClick(mListView, getItem(mSelectedPos), mSelectedPos);
        }
    }

    /**
     * @return 被选中条目位置 当前
     */
    public int getSelectedPos() {
        return mSelectedPos;
    }

    /**
     * @param selectedPos
     *            位置
     */
    public void setSelectedPos(int selectedPos) {
        // Only stores the position; the list redraws on the next notifyDataSetChanged.
        mSelectedPos = selectedPos;
    }

    /**
     * 设置多选模式
     */
    public void setMutiChoose() {

        mIsMutiChoose = true;

    }
}
