/*
 * Shows the offices of a building as list rows, one BuildingAllOfficeModel per row, using the
 * adapter_building_all_office layout. getView reuses recycled rows through a ViewHolder kept as
 * the view's tag and alternates the row background by position. It then fills in the thumbnail,
 * decoration, area with its unit, daily price and monthly price from the model at that position.
 * The list given to the constructor is stored as is and read on every call.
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
import com.evrinor.aoffice.api.model.BuildingAllOfficeModel;
import com.evrinor.aoffice.tools.imageloader.MyImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class BuildingAllOfficeAdapter extends BaseAdapter {


    private ArrayList<BuildingAllOfficeModel> mLists;
    private LayoutInflater mInflater;
    private Context context;

    public BuildingAllOfficeAdapter(Context context, ArrayList<BuildingAllOfficeModel> lists) {
        mInflater = LayoutInflater.from(context);
        mLists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // Only a new row pays for inflation and the ButterKnife lookups; a reused row returns its
        // holder from the tag.
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.adapter_building_all_office, parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, since a recycled row keeps the colour of its former position; for
        // example, position 3 gets bg_adapter_item_2.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_adapter_item_1));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_adapter_item_2));
        }
        BuildingAllOfficeModel buildingAllOffice = mLists.get(position);
        // Rows whose thumbnail URL is empty show bg_taking.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.bg_taking)
                .build();
        MyImageLoader.display(buildingAllOffice.getTitle_image_thumb(), viewHolder.mItemPropertyIv,options);
        viewHolder.mItemPropertyDecoration.setText(buildingAllOffice.getDecoration_label());

        // Unlike MyCollectAndVisitAdapter, there is no empty check here, so getArea_label must not
        // return null. "80 m2" fills the area with "80" and the unit with "m2", and "80" alone
        // leaves the unit blank.
        String[] areaParts = buildingAllOffice.getArea_label().split(" ");
        viewHolder.mBuildingAllOfficeArea.setText(areaParts[0]);
        if(areaParts.length > 1) {
            viewHolder.mBuildingAllOfficeAreaUnit.setText(areaParts[1]);
        } else {
            // Cleared rather than skipped, so a reused row does not keep the previous office's
            // unit.
            viewHolder.mBuildingAllOfficeAreaUnit.setText("");
        }
        viewHolder.mBuildingAllOfficePrice.setText(buildingAllOffice.getPrice_daily());
        viewHolder.mBuildingAllOfficeTotalPrice.setText(buildingAllOffice.getPrice_monthly());
        return convertView;
    }

    static class  ViewHolder{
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
