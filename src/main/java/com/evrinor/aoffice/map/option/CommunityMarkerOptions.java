/*
 * Builds marker options from a MapHouseModel in the same way as the block variant. The icon view
 * differs: it uses the region layout with a background chosen by the caller, a name cut to six
 * characters and the office count followed by 套. The view becomes a bitmap icon for the Baidu map
 * type during construction.
 */
package com.evrinor.aoffice.map.option;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.MapHouseModel;
import com.evrinor.aoffice.map.factory.AnjukeBitmapDescriptorFactory;
import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.model.MapType;

public class CommunityMarkerOptions extends MarkerOptions{

    private Context context;

    public CommunityMarkerOptions(Context context, MapHouseModel model, int resId){
        super(model);
        // This is assigned before createMarkerView is called below, because that method inflates
        // with this context.
        this.context=context;
        title(model.getName_label());
        AnjukeLatLng location = new AnjukeLatLng(Double.parseDouble(model.getLatitude()),Double.parseDouble(model.getLongitude()));
        position(location);
        isVisible(true);
        icon(AnjukeBitmapDescriptorFactory.fromView(createMarkerView(model, resId), MapType.BAIDU));
    }

    @SuppressLint("InflateParams")
    public View createMarkerView(MapHouseModel mapHouseModel, int resId) {
        String property_count;
        String square_name;

        View view = LayoutInflater.from(context).inflate(R.layout.view_map_region_marker, null);
        // Inflating with a null parent leaves the root without LayoutParams, so wrap-content
        // params are set here explicitly.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        // resId replaces any background the layout itself defines.
        view.setBackgroundResource(resId);

        square_name = mapHouseModel.getName_label();
        // A name longer than six characters becomes its first six plus "...", so "ABCDEFGH"
        // becomes "ABCDEF...".
        if (!TextUtils.isEmpty(square_name) && square_name.length() > 6){
            square_name = square_name.substring(0,6)+"...";
        }
        TextView tv_square_name = (TextView) view.findViewById(R.id.view_map_region_marker_tv_name);
        tv_square_name.setText(square_name);

        TextView tv_room = (TextView) view.findViewById(R.id.view_map_region_marker_tv_property_num);
        // There is no empty check here, so a null count renders as "null套" through string
        // concatenation.
        property_count = mapHouseModel.getOffice_count()+"套";
        tv_room.setText(property_count);

        return view;
    }

}
