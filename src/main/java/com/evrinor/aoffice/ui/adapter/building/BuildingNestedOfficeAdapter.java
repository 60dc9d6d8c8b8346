/*
 * Lists BuildingNestedOffice items as rows built from the same adapter_building_all_office layout
 * that BuildingAllOfficeAdapter uses. getView recycles rows through a ViewHolder stored as the
 * view's tag and alternates the background by position. For a non-null item it fills in area and
 * unit, daily and monthly prices, decoration and thumbnail. The list and Context from the
 * constructor are kept by reference, and a LayoutInflater is obtained from that Context for each
 * new row.
 */
package com.evrinor.aoffice.ui.adapter.building;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.building.BuildingNestedOffice;
import com.evrinor.aoffice.tools.imageloader.MyImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 *
 * 设置列表适配器
 */
public class BuildingNestedOfficeAdapter extends BaseAdapter {

    /**
     * Read on every getCount and getView call, so changes to the caller's list show after
     * notifyDataSetChanged.
     */
    List<BuildingNestedOffice>offices;
    Context context;
    public BuildingNestedOfficeAdapter(List<BuildingNestedOffice>offices,Context context){
        this.offices = offices;
        this.context = context;
    }
    @Override
    public int getCount() {
        return offices.size();
    }

    /**
     * Returns the element type rather than Object, so getView can use the item without a cast.
     */
    @Override
    public BuildingNestedOffice getItem(int i) {
        return offices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if(view == null){
            // Inflated with no parent ViewGroup, unlike BuildingAllOfficeAdapter, which passes
            // parent and false.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_building_all_office,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Index 0 uses bg_adapter_item_1 and index 1 uses bg_adapter_item_2. The colour is set
        // each time because a reused row keeps its old colour.
        if (i % 2 == 0) {
            view.setBackgroundColor(context.getResources().getColor(R.color.bg_adapter_item_1));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.bg_adapter_item_2));
        }
        BuildingNestedOffice buildingNestedOffice = getItem(i);
        // A null entry skips every text and image update, so only the row's background changes.
        if(buildingNestedOffice != null){
            // getArea_label must be non-null here. "50 m2" shows "50" and "m2", and a label
            // without a space clears the unit view so a reused row does not keep the old unit.
            String[] areaParts = buildingNestedOffice.getArea_label().split(" ");
            holder.mBuildingAllOfficeArea.setText(areaParts[0]);
            if(areaParts.length > 1) {
                holder.mBuildingAllOfficeAreaUnit.setText(areaParts[1]);
            } else {
                holder.mBuildingAllOfficeAreaUnit.setText("");
            }
            holder.mBuildingAllOfficePrice.setText(buildingNestedOffice.getPrice_daily());
            holder.mBuildingAllOfficeTotalPrice.setText(buildingNestedOffice.getPrice_monthly());
            holder.mItemPropertyDecoration.setText(buildingNestedOffice.getDecoration_label());
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.bg_taking)
                    .build();
            MyImageLoader.display(buildingNestedOffice.getTitle_image_thumb(),holder.mItemPropertyIv,options);
        }
        return view;
    }

    static  class  ViewHolder {
        @Bind(R.id.item_property_iv)
        ImageView mItemPropertyIv;
        @Bind(R.id.item_property_decoration)
        TextView mItemPropertyDecoration;
        @Bind(R.id.building_all_office_area)
        TextView mBuildingAllOfficeArea;
        @Bind(R.id.building_all_office_area_unit)
        TextView mBuildingAllOfficeAreaUnit;
        @Bind(R.id.building_all_office_price)
        TextView mBuildingAllOfficePrice;
        @Bind(R.id.building_all_office_price_unit)
        TextView mBuildingAllOfficePriceUnit;
        @Bind(R.id.building_all_office_total_price)
        TextView mBuildingAllOfficeTotalPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
