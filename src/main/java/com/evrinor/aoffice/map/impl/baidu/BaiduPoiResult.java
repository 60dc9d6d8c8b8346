/*
 * Adapts a Baidu POI search result to the app's IPoiResult interface. It holds the Baidu result
 * and converts its data to Anjuke types on each call, building new lists every time.
 */
package com.evrinor.aoffice.map.impl.baidu;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.evrinor.aoffice.map.IPoiResult;
import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.model.AnjukePoiInfo;
import com.evrinor.aoffice.map.model.ResultType;

import java.util.ArrayList;
import java.util.List;

public class BaiduPoiResult implements IPoiResult{

	private PoiResult poiResult = null;
	
	public BaiduPoiResult(PoiResult poiResult){
		this.poiResult = poiResult;
	}
	
	@Override
	public List<AnjukePoiInfo> getAllPoi() {
		
		List<AnjukePoiInfo> pois = new ArrayList<AnjukePoiInfo>();
		
		List<PoiInfo> list = poiResult.getAllPoi();
		
		if(list != null){
			// A null Baidu list gives an empty list. Null entries and entries without a location
			// are skipped, so three Baidu POIs where one lacks a location give a list of two.
			for(PoiInfo tmpPoi:list){
				if(tmpPoi != null && tmpPoi.location != null){
					
					AnjukePoiInfo anjukePoiInfo = new AnjukePoiInfo();
					anjukePoiInfo.setAddress(tmpPoi.address);
					anjukePoiInfo.setCity(tmpPoi.city);
					anjukePoiInfo.setLocation(new AnjukeLatLng(tmpPoi.location.latitude,tmpPoi.location.longitude));
					anjukePoiInfo.setName(tmpPoi.name);
					anjukePoiInfo.setPano(tmpPoi.isPano);
					// The integer code of the Baidu POI type is handed to POITYPE.formatInt to
					// pick the Anjuke type.
					anjukePoiInfo.setType(AnjukePoiInfo.POITYPE.formatInt(tmpPoi.type.getInt()));
					anjukePoiInfo.setUid(tmpPoi.uid);
					
					pois.add(anjukePoiInfo);
				}
			}
		}
		return pois;
	}

	@Override
	public List<String> getSuggestCityList() {
		List<String> cityList = new ArrayList<String>();
		
		// Keeps only the name of each suggested city, in the Baidu order.
		for(CityInfo cityInfo:poiResult.getSuggestCityList()){
			cityList.add(cityInfo.city);
		}
		
		return cityList;
	}

	@Override
	public int getTotalPoiNum() {
		return poiResult.getTotalPoiNum();
	}

	@Override
	public ResultType getErrorType() {
		return null;
	}

	@Override
	public String getErrorInfo() {
		return null;
	}

}
