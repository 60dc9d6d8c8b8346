/*
 * Shows building suggestions for a search, one row per model, with the text that matches the
 * current keyword colored. getView reuses recycled rows through the ViewHolder kept in the row's
 * tag. It uses the model's match type to choose whether the name or the address is highlighted,
 * and wires the row's click to the callback given to the constructor.
 */
package com.evrinor.aoffice.ui.adapter.office;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.SearchBuildingTipsModel;
import com.evrinor.aoffice.tools.SpannableStringUtils;

import java.util.ArrayList;

/**
 * 楼盘tips项adapter
 */
public class ReleaseOfficeSearchTipsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Read on every getView, so a change affects only rows drawn after it.
     */
    private String keyword;
    private ReleaseOfficeSearchTipsCallBack callBack;
    private ArrayList<SearchBuildingTipsModel> mList = new ArrayList<>();

    public ReleaseOfficeSearchTipsAdapter(Context context, ArrayList<SearchBuildingTipsModel> mList, ReleaseOfficeSearchTipsCallBack callBack) {
        mInflater = LayoutInflater.from(context);
        this.mList = mList;
        this.callBack = callBack;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (null == convertView) {
            // Inflating against the parent without attaching lets the row take the parent's layout
            // params; the adapter view adds the row itself.
            convertView = mInflater.inflate(R.layout.item_search_building_tip, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SearchBuildingTipsModel model = mList.get(position);
        //sp init
        int match_type = model.getMatch_type();
        // Only match type 1 highlights the name; any other value highlights the address instead.
        if (1 == match_type) {//楼盘名称匹配上
            viewHolder.mBuildingName.setText(SpannableStringUtils.setTextColor(((model.getName_label())), keyword, "#1CA8C3"));
            viewHolder.mBuildingAddress.setText(model.getAddress());
        } else {  //楼盘地址匹配上
            viewHolder.mBuildingName.setText(model.getName_label());
            viewHolder.mBuildingAddress.setText(SpannableStringUtils.setTextColor((model.getAddress()), keyword, "#1CA8C3"));
        }
        // The separator is appended here rather than placed in the layout, so it appears even when
        // the area label is empty.
        viewHolder.mBuildingArea.setText(model.getArea_label() + " - ");
        //item点击事件
        viewHolder.mBuildingTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.clickItem(model);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.building_name)
        TextView mBuildingName;
        @Bind(R.id.building_area)
        TextView mBuildingArea;
        @Bind(R.id.building_address)
        TextView mBuildingAddress;
        @Bind(R.id.building_tips)
        LinearLayout mBuildingTips;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ReleaseOfficeSearchTipsCallBack {
        /**
         * 点击回调接口
         *
         * @param item 被点击的楼盘项
         */
        public void clickItem(SearchBuildingTipsModel item);
    }
}
