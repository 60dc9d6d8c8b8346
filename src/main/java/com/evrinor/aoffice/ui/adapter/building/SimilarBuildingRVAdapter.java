/*
 * Shows a list of building search results as compact RecyclerView rows, and reports which building
 * a tapped row holds. onCreateViewHolder inflates each row and registers the adapter itself as
 * that row's click listener. onBindViewHolder fills the row and stores its model as the row view's
 * tag, and onClick reads that tag back and passes it to the listener set through
 * setOnItemClickListener. The list is shared with the caller, so changes the caller makes to it
 * appear after the next notify.
 */
package com.evrinor.aoffice.ui.adapter.building;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.BuildingSearchResultModel;
import com.evrinor.aoffice.tools.imageloader.MyImageLoader;

import java.util.ArrayList;

public class SimilarBuildingRVAdapter extends RecyclerView.Adapter implements
        View.OnClickListener {

    /**
     * Never null after construction, so getItemCount and getItem need no null checks.
     */
    private ArrayList<BuildingSearchResultModel> buildingInfos = null;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public SimilarBuildingRVAdapter(ArrayList<BuildingSearchResultModel> buildingInfos) {
        // A null argument becomes an empty list, and the adapter then shows zero rows.
        this.buildingInfos = null == buildingInfos ? new ArrayList<BuildingSearchResultModel>() : buildingInfos;
    }

    public void setOnItemClickListener(
            OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public SimilarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout parameters are resolved against it.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_building_search_result_small, parent, false);
        SimilarViewHolder viewHolder = new SimilarViewHolder(contentView);
        // One listener serves every row. It tells rows apart only through the tag set in
        // onBindViewHolder.
        contentView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimilarViewHolder viewHolder = (SimilarViewHolder) holder;

        BuildingSearchResultModel item = getItem(position);
        //设置图片
        MyImageLoader.display(item.getTitle_image_thumb(),viewHolder.mBuildingImage, R.drawable.default_building);
        //楼盘名称
        viewHolder.mBuildingName.setText(item.getName_label());

        String areaInfo = item.getArea_label();
        String blockInfo = item.getBlock_label();
        String location = "";
        // Both labels give "area - block". With one empty, the other is used alone. With both
        // empty, location stays "". For example, area "A" and block "B" give "A - B", and area "A"
        // with an empty block gives "A".
        if (TextUtils.isEmpty(areaInfo) || TextUtils.isEmpty(blockInfo)) {
            if (!TextUtils.isEmpty(areaInfo)) {
                location = areaInfo;
            }
            if (!TextUtils.isEmpty(blockInfo)) {
                location = blockInfo;
            }
        } else {
            location = areaInfo + " - " + blockInfo;
        }
        //位置
        viewHolder.mBuildingLocation.setText(location);
        //地铁线路
        if (TextUtils.isEmpty(item.getSubway_label())) {
            viewHolder.mBuildingSubwayIcon.setVisibility(View.GONE);
            viewHolder.mBuildingLine.setText("");
        } else {
            viewHolder.mBuildingSubwayIcon.setVisibility(View.VISIBLE);
            viewHolder.mBuildingLine.setText(item.getSubway_label());
        }
        //离地铁距离
        if (TextUtils.isEmpty(item.getDistance_label())) {
            viewHolder.mBuildingDistance.setVisibility(View.GONE);
        } else {
            viewHolder.mBuildingDistance.setVisibility(View.VISIBLE);
            String distanceStr = ">" + item.getDistance_label();
            viewHolder.mBuildingDistance.setText(distanceStr);
        }
        //房源信息
        String amount = item.getOffice_count() + " 个房源";
        viewHolder.mBuildingAmount.setText(amount);
        //楼盘价格
        viewHolder.mBuildingPrice.setText(item.getPrice_daily());

        // Rebinding a recycled row replaces the tag, so a click always reports the building
        // currently shown.
        viewHolder.itemView.setTag(item);
    }

    private BuildingSearchResultModel getItem(int position) {
        // No bounds check is made. RecyclerView only asks for positions below getItemCount.
        return buildingInfos.get(position);
    }

    @Override
    public int getItemCount() {
        return buildingInfos.size();
    }

    @Override
    public void onClick(View v) {
        // When no listener is set, the click is ignored.
        if (null != mOnItemClickListener)
            mOnItemClickListener.onItemClick(v, (BuildingSearchResultModel) v.getTag());
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, BuildingSearchResultModel building);
    }

    /**
     * Holds the row's views. They are filled by the generated binder when the constructor calls
     * ButterKnife.bind.
     */
    protected static final class SimilarViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.building_image)
        ImageView mBuildingImage;
        @Bind(R.id.building_name)
        TextView mBuildingName;
        @Bind(R.id.building_location)
        TextView mBuildingLocation;
        @Bind(R.id.building_line)
        TextView mBuildingLine;
        @Bind(R.id.building_amount)
        TextView mBuildingAmount;
        @Bind(R.id.building_price)
        TextView mBuildingPrice;
        @Bind(R.id.building_distance)
        TextView mBuildingDistance;
        @Bind(R.id.building_subway_icon)
        ImageView mBuildingSubwayIcon;

        public SimilarViewHolder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
        }
    }
}
