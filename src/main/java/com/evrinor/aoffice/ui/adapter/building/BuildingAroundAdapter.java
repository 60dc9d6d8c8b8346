/*
 * List adapter for nearby facility rows, each row showing an icon, name, content, highlighted
 * content and description from a BuildingAroundModel. Rows are recycled through a ViewHolder
 * stored as the view tag, and the icon is resolved at bind time from a drawable name held by the
 * model.
 */
package com.evrinor.aoffice.ui.adapter.building;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.building.BuildingAroundModel;

import java.util.ArrayList;

/**
 * 周边配套列表（公交、餐饮、地铁），数据来自PoiSearchUtils；图标按名称查找
 */
public class BuildingAroundAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<BuildingAroundModel> mList;
    private Context context;

    public BuildingAroundAdapter(Context context, ArrayList<BuildingAroundModel> mList) {
        mInflater = LayoutInflater.from(context);
        // A null list becomes an empty list so getCount and getView never touch null. Otherwise
        // the caller's list object itself is kept.
        this.mList = null == mList ? new ArrayList<BuildingAroundModel>() : mList;
        this.context = context;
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
        // The id is simply the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated only when nothing is recycled; its holder is saved as the tag so
        // recycled rows skip findViewById.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.adapter_building_around, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BuildingAroundModel model = mList.get(position);
        // Looks up a drawable by its name in this app's package. getIdentifier returns 0 when no
        // drawable has that name.
        int iconID = context.getResources().getIdentifier(model.getIconName(), "drawable", context.getPackageName());
        viewHolder.mIcon.setImageResource(iconID);
        viewHolder.mName.setText(model.getName());
        viewHolder.mContent.setText(model.getContent());
        viewHolder.mColorContent.setText(model.getColorContent());
        viewHolder.mDescription.setText(model.getContentDescription());
        return convertView;
    }

    /**
     * Caches the five child views of one row layout. Every id must exist in
     * adapter_building_around.
     */
    static class ViewHolder {
        ImageView mIcon;
        TextView mName;
        TextView mContent;
        TextView mColorContent;
        TextView mDescription;

        ViewHolder(View view) {
            mIcon = (ImageView) view.findViewById(R.id.building_around_icon);
            mName = (TextView) view.findViewById(R.id.building_around_name);
            mContent = (TextView) view.findViewById(R.id.building_around_content);
            mColorContent = (TextView) view.findViewById(R.id.building_around_color_content);
            mDescription = (TextView) view.findViewById(R.id.building_around_description);
        }
    }
}
