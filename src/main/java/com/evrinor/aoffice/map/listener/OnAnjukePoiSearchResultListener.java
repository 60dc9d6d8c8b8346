/*
 * Receives the result object of a POI search query.
 */
package com.evrinor.aoffice.map.listener;

import com.evrinor.aoffice.map.IPoiResult;

public interface OnAnjukePoiSearchResultListener {
	/**
	 * POI结果查询。
	 */
	public void onGetPoiResult(IPoiResult mPoiResult);
}
