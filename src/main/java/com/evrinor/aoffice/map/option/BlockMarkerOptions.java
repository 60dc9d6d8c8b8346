/*
 * Turns a MapHouseModel into marker options. The name label becomes the title, and the string
 * latitude and longitude are parsed into a position. An inflated layout shows the office count and
 * a shortened name and becomes the bitmap icon for the Baidu map type.
 */
package com.evrinor.aoffice.map.option;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.MapHouseModel;
import com.evrinor.aoffice.map.factory.AnjukeBitmapDescriptorFactory;
import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.model.MapType;

public class BlockMarkerOptions extends MarkerOptions{

    private Context context;

    public BlockMarkerOptions(Context context, MapHouseModel model){
        super(model);
        // The context must be set before createMarkerView runs below, because inflation reads it.
        this.context=context;
        title(model.getName_label());
        // Double.parseDouble throws if either coordinate string is null or not numeric, so
        // construction fails on such model data.
        AnjukeLatLng location = new AnjukeLatLng(Double.parseDouble(model.getLatitude()),Double.parseDouble(model.getLongitude()));
        position(location);
        isVisible(true);
        icon(AnjukeBitmapDescriptorFactory.fromView(createMarkerView(model), MapType.BAIDU));
    }

    @SuppressLint("InflateParams")
    private View createMarkerView(MapHouseModel mapHouseModel) {
        String property_count;
        String square_name;

        View view = LayoutInflater.from(context).inflate(R.layout.view_map_block_marker, null);

        TextView tv_property_num = (TextView) view.findViewById(R.id.view_map_block_marker_tv_num);
        property_count = mapHouseModel.getOffice_count();
        // A one-character count gets a leading space, so "5" shows as " 5套" while "12" stays
        // "12套".
        if (!TextUtils.isEmpty(property_count) && property_count.length() == 1){
            property_count = " "+property_count;
        }
        String count_text = property_count+"套";
        tv_property_num.setText(count_text);

        TextView tv_square_name = (TextView) view.findViewById(R.id.view_map_block_marker_tv_name);
        square_name = mapHouseModel.getName_label();
        // A name longer than four characters keeps its first four plus "...", so "ABCDEF" becomes
        // "ABCD...". A null or empty name passes through unchanged.
        if (!TextUtils.isEmpty(square_name) && square_name.length() > 4){
            square_name = square_name.substring(0,4)+"...";
        }
        tv_square_name.setText(square_name);

        return view;
    }
}
