/*
 * List adapter for released listings, showing building name, floor, status with its time, and
 * release time from each ProvideInfoModel. A ViewHolder kept as the view tag lets recycled rows
 * skip lookups.
 */
package com.evrinor.aoffice.ui.adapter.office;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.ProvideInfoModel;

import java.util.ArrayList;

/**
 * 已投放房源列表：大楼名称、楼层、状态及时间、投放时间
 */
public class HaveReleaseOfficeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<ProvideInfoModel> mList;

    public HaveReleaseOfficeAdapter(Context context, ArrayList<ProvideInfoModel> mList) {
        mInflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one so every method can call size and get safely; a
        // non-null list is held as given.
        this.mList = null == mList ? new ArrayList<ProvideInfoModel>() : mList;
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
        // Position doubles as the id, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and tags a new row only when the ListView offers none to recycle; otherwise the
        // holder from the tag is reused.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.adapter_have_release_office, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProvideInfoModel model = mList.get(position);
        viewHolder.mBuildingName.setText(model.getBuilding_name());
        // The floor goes to setText as whatever getFloor returns, so it is expected to be text
        // rather than a resource id.
        viewHolder.mFloor.setText(model.getFloor());
        viewHolder.mStatus.setText(model.getStatus_label());
        viewHolder.mStatusTime.setText(model.getStatus_time_label());
        viewHolder.mProvideTime.setText(model.getProvide_time_label());
        return convertView;
    }

    /**
     * Holds the five TextViews of one row. The ids must all be present in
     * adapter_have_release_office.
     */
    static class ViewHolder {
        TextView mBuildingName;
        TextView mFloor;
        TextView mStatus;
        TextView mStatusTime;
        TextView mProvideTime;

        ViewHolder(View view) {
            mBuildingName = (TextView) view.findViewById(R.id.have_release_office_building_name);
            mFloor = (TextView) view.findViewById(R.id.have_release_office_floor);
            mStatus = (TextView) view.findViewById(R.id.have_release_office_status);
            mStatusTime = (TextView) view.findViewById(R.id.have_release_office_status_time);
            mProvideTime = (TextView) view.findViewById(R.id.have_release_office_provide_time);
        }
    }
}
