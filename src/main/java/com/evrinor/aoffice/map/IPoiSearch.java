/*
 * Declares POI search by city, near a point, or within bounds. Results go to a listener registered
 * through setOnGetPoiSearchResultListener, and each search call returns only a boolean.
 */
package com.evrinor.aoffice.map;

import com.evrinor.aoffice.map.listener.OnAnjukePoiSearchResultListener;
import com.evrinor.aoffice.map.operation.AnjukePoiCitySearchOption;
import com.evrinor.aoffice.map.option.AnjukePoiBoundSearchOption;
import com.evrinor.aoffice.map.option.AnjukePoiNearbySearchOption;

public interface IPoiSearch {

	void setOnGetPoiSearchResultListener(
			OnAnjukePoiSearchResultListener listener);

	boolean searchInCity(AnjukePoiCitySearchOption option);

	boolean searchNearby(AnjukePoiNearbySearchOption option);

	boolean searchInBound(AnjukePoiBoundSearchOption option);

}
