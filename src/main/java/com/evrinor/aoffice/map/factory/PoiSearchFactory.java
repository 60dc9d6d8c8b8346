/*
 * Returns a new AnjukePoiSearch wrapping BaiduPoiSearch.getinstance() for BAIDU, and null for any
 * other MapType.
 */
package com.evrinor.aoffice.map.factory;

import com.evrinor.aoffice.map.impl.baidu.BaiduPoiSearch;
import com.evrinor.aoffice.map.model.MapType;
import com.evrinor.aoffice.map.operation.AnjukePoiSearch;

/**
 * <p>Description: OtherServer-平台工厂 </p>
 */
public class PoiSearchFactory {
	public static AnjukePoiSearch produce(MapType type) {
		AnjukePoiSearch poiSearch = null;

		// A null type throws NullPointerException here.
		switch (type) {
			case BAIDU: {
				poiSearch = new AnjukePoiSearch(BaiduPoiSearch.getinstance());
				break;
			}
		}
		return poiSearch;
	}
}
