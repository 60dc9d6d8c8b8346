/*
 * Wraps an IPoiSearch and forwards three kinds of POI search to it: within bounds, within a city
 * and nearby. The boolean each search returns reports only whether the request was started.
 * Results come back through the listener set by setOnGetPoiSearchResultListener, so set that
 * listener before searching in order to receive them.
 */
package com.evrinor.aoffice.map.operation;

import com.evrinor.aoffice.map.IPoiSearch;
import com.evrinor.aoffice.map.listener.OnAnjukePoiSearchResultListener;
import com.evrinor.aoffice.map.option.AnjukePoiBoundSearchOption;
import com.evrinor.aoffice.map.option.AnjukePoiNearbySearchOption;

/**
 * POI检索类
 * 
 */
public final class AnjukePoiSearch {

	/**
	 * Set once in the constructor; a null base makes every search throw NullPointerException.
	 */
	private IPoiSearch poiSearch;

	public AnjukePoiSearch(IPoiSearch base) {
		this.poiSearch = base;
	}

	/**
	 * 在指定区域范围内检索POI
	 * 
	 * @param option
	 *            区域检索参数
	 * @return 是否发起POI在区域内检索请求成功
	 */
	public boolean searchInBound(AnjukePoiBoundSearchOption option) {
		return poiSearch.searchInBound(option);
	}

	/**
	 * 在指定城市中检索POI
	 * 
	 * @param option
	 *            地区检索参数
	 * @return 是否发起POI在城市内检索请求成功
	 */
	public boolean searchInCity(AnjukePoiCitySearchOption option) {
		return poiSearch.searchInCity(option);
	}

	/**
	 * 以中心点和半径检索POI
	 * 
	 * @param option
	 *            周边检索参数
	 * @return 是否发起POI周边检索请求成功
	 */
	public boolean searchNearby(AnjukePoiNearbySearchOption option) {
		return poiSearch.searchNearby(option);
	}

	/**
	 * 设置搜索结果监听者
	 * 
	 * @param listerner
	 */
	public void setOnGetPoiSearchResultListener(
			OnAnjukePoiSearchResultListener listerner) {
		// The listener is handed to the IPoiSearch, which delivers the results of all three search
		// kinds to it.
		poiSearch.setOnGetPoiSearchResultListener(listerner);
	}
}
