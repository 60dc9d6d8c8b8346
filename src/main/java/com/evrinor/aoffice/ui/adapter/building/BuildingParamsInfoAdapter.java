/*
 * Renders each building parameter as a tag view for a flow layout. getView picks a price-specific
 * layout when the item's type is "price" and a general layout otherwise, then fills the key label
 * and the value label. For prices it splits the value label at spaces into an amount and a unit,
 * which go into separate views.
 */
package com.evrinor.aoffice.ui.adapter.building;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.building.BuildingParameterInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class BuildingParamsInfoAdapter extends TagAdapter<BuildingParameterInfo> {

    private LayoutInflater mInflater;

    public BuildingParamsInfoAdapter(Context context, List<BuildingParameterInfo> list) {
        super(list);
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, BuildingParameterInfo buildingParameterInfo) {
        View view;
        if (buildingParameterInfo.getType().equals("price")) {
            view = mInflater.inflate(R.layout.item_price_params_info, parent, false);
        } else {
            view = mInflater.inflate(R.layout.item_params_info, parent, false);
        }

        TextView mParamsKey = (TextView) view.findViewById(R.id.params_key);
        mParamsKey.setText(buildingParameterInfo.getKey_label());

        TextView mParamsValue = (TextView) view.findViewById(R.id.params_value);
        if(buildingParameterInfo.getType().equals("price")) {
            // value label is "<amount> <unit>"
            String[] strings = buildingParameterInfo.getValue_label().split(" ");
            // Example: a value label "5.0 yuan/m2" splits into "5.0" and "yuan/m2". The unit view
            // is only filled when a second piece exists, so a value with no space fills just the
            // amount, and any pieces after the second are dropped.
            if(strings.length > 1) {
                TextView mParamsValueUnit = (TextView) view.findViewById(R.id.params_value_unit);
                mParamsValueUnit.setText(strings[1]);
            }

            mParamsValue.setText(strings[0]);
        } else {
            mParamsValue.setText(buildingParameterInfo.getValue_label());
        }

        return view;
    }
}
