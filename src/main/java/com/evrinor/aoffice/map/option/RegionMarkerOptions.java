/*
 * Builds marker options from a MapHouseModel. The region layout is drawn with a fixed background,
 * the full name label and the office count followed by 套, and becomes a bitmap icon for the Baidu
 * map type. The title and position come from the same model.
 */
package com.evrinor.aoffice.map.option;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.MapHouseModel;
import com.evrinor.aoffice.map.factory.AnjukeBitmapDescriptorFactory;
import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.model.MapType;

public class RegionMarkerOptions extends MarkerOptions{

    private Context context;

    public RegionMarkerOptions(Context context, MapHouseModel model){
        super(model);
        // This is set before createMarkerView runs, because inflation needs the context.
        this.context=context;
        title(model.getName_label());
        // Double.parseDouble throws NumberFormatException or NullPointerException when a
        // coordinate string is not a number or is null.
        AnjukeLatLng location = new AnjukeLatLng(Double.parseDouble(model.getLatitude()),Double.parseDouble(model.getLongitude()));
        position(location);
        isVisible(true);
        icon(AnjukeBitmapDescriptorFactory.fromView(createMarkerView(model), MapType.BAIDU));
    }

    @SuppressLint("InflateParams")
    private View createMarkerView(MapHouseModel mapHouseModel) {
        String property_count;
        String square_name;
        String count_text;

        View view = LayoutInflater.from(context).inflate(R.layout.view_map_region_marker, null);

        view.setBackgroundResource(R.drawable.region_overlay_item_bg);

        TextView tv_square_name = (TextView) view.findViewById(R.id.view_map_region_marker_tv_name);
        // Unlike the community variant, this shows the name in full with no truncation.
        square_name = mapHouseModel.getName_label();
        tv_square_name.setText(square_name);

        TextView tv_room = (TextView) view.findViewById(R.id.view_map_region_marker_tv_property_num);
        property_count = mapHouseModel.getOffice_count();
        count_text = property_count+"套";
        tv_room.setText(count_text);

        return view;
    }

}
