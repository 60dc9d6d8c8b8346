/*
 * Builds marker options as the common AnjukeMarkerOptions type and picks the concrete options
 * class by marker kind. General and POI markers take an icon plus a position or POI record, while
 * region, block and community markers are built from a Context and a MapHouseModel. Every method
 * switches on MapType, handles only BAIDU, and returns null for any other type, so callers must
 * check the result before adding it to the map. A null MapType throws NullPointerException at the
 * switch.
 */
package com.evrinor.aoffice.map.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.evrinor.aoffice.api.model.MapHouseModel;
import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.model.AnjukePoiInfo;
import com.evrinor.aoffice.map.model.MapType;
import com.evrinor.aoffice.map.option.AnjukeMarkerOptions;
import com.evrinor.aoffice.map.option.BlockMarkerOptions;
import com.evrinor.aoffice.map.option.CommunityMarkerOptions;
import com.evrinor.aoffice.map.option.GeneralMarkerOptions;
import com.evrinor.aoffice.map.option.PoiMarkerOptions;
import com.evrinor.aoffice.map.option.RegionMarkerOptions;

/**
 * <p>Description: MarkerOptions构造器 </p>
 */
public class AnjukeMarkerOptionsFactory {
	
	/**
	 * The icon is given as an int and passed straight to GeneralMarkerOptions. The Drawable
	 * overload below differs only in the icon's type.
	 */
	public static AnjukeMarkerOptions createGeneralMarkerOptions(AnjukeLatLng latLng, int icon, MapType mapType) {
		AnjukeMarkerOptions markerOptions = null;
		
		switch(mapType) {
			case BAIDU : {
				markerOptions = new GeneralMarkerOptions(latLng, icon);
				break;
			}	
		}
		return markerOptions;
	}

    public static AnjukeMarkerOptions createGeneralMarkerOptions(AnjukeLatLng latLng, Drawable icon, MapType mapType) {
        AnjukeMarkerOptions markerOptions = null;

        switch(mapType) {
            case BAIDU : {
                markerOptions = new GeneralMarkerOptions(latLng, icon);
                break;
            }
        }
        return markerOptions;
    }
	
	public static AnjukeMarkerOptions createPoiMarkerOptions(int icon, AnjukePoiInfo poiInfo, MapType mapType) {
		AnjukeMarkerOptions markerOptions = null;
		
		switch(mapType) {
			case BAIDU : {
				markerOptions = new PoiMarkerOptions(icon, poiInfo);
				break;
			}	
		}
		return markerOptions;
	}
	
	/**
	 * Bitmap counterpart of the int-icon POI method above. Both pass the icon and AnjukePoiInfo
	 * unchanged to PoiMarkerOptions.
	 */
	public static AnjukeMarkerOptions createPoiMarkerOptions(Bitmap icon, AnjukePoiInfo poiInfo, MapType mapType) {
		AnjukeMarkerOptions markerOptions = null;
		
		switch(mapType) {
			case BAIDU : {
				markerOptions = new PoiMarkerOptions(icon, poiInfo);
				break;
			}	
		}
		return markerOptions;
	}
	
	/**
	 * The region and block builders take the same arguments and differ only in the options class
	 * they create.
	 */
	public static AnjukeMarkerOptions createRegionMarkerOptions(Context mContext, MapHouseModel mapHouseModel, MapType mapType) {
		AnjukeMarkerOptions markerOptions = null;
		
		switch(mapType) {
			case BAIDU : {
				markerOptions = new RegionMarkerOptions(mContext, mapHouseModel);
				break;
			}	
		}
		return markerOptions;
	}
	
	public static AnjukeMarkerOptions createBlockMarkerOptions(Context mContext, MapHouseModel mapHouseModel, MapType mapType) {
		AnjukeMarkerOptions markerOptions = null;
		
		switch(mapType) {
			case BAIDU : {
				markerOptions = new BlockMarkerOptions(mContext, mapHouseModel);
				break;
			}	
		}
		return markerOptions;
	}
	
	/**
	 * Works like the region and block builders, but also passes showIcon through to
	 * CommunityMarkerOptions untouched.
	 */
	public static AnjukeMarkerOptions createCommunityMarkerOptions(Context mContext, MapHouseModel mapHouseModel, int showIcon, MapType mapType) {
		AnjukeMarkerOptions markerOptions = null;
		
		switch(mapType) {
			case BAIDU : {
				markerOptions = new CommunityMarkerOptions(mContext, mapHouseModel, showIcon);
				break;
			}	
		}
		return markerOptions;
	}
}
