/*
 * Runs Baidu POI searches behind the app's IPoiSearch interface through one shared PoiSearch. Each
 * search method copies an Anjuke option object into the matching Baidu option and returns the
 * SDK's boolean. The results are not returned by these methods. They reach the listener registered
 * through setOnGetPoiSearchResultListener, wrapped as BaiduPoiResult, so that listener has to be
 * in place for results to be seen.
 */
package com.evrinor.aoffice.map.impl.baidu;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiBoundSearchOption;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evrinor.aoffice.map.IPoiSearch;
import com.evrinor.aoffice.map.listener.OnAnjukePoiSearchResultListener;
import com.evrinor.aoffice.map.model.AnjukeLatLngBounds;
import com.evrinor.aoffice.map.operation.AnjukePoiCitySearchOption;
import com.evrinor.aoffice.map.option.AnjukePoiBoundSearchOption;
import com.evrinor.aoffice.map.option.AnjukePoiNearbySearchOption;

public class BaiduPoiSearch implements IPoiSearch {

	private PoiSearch poiSearch = null;
	
	/**
	 * Created lazily by getinstance. The constructor is private, so every caller of getinstance
	 * shares this one PoiSearch and the listener set on it.
	 */
	private static BaiduPoiSearch baiduPoiSearch = null;
	
	private BaiduPoiSearch(){
		poiSearch = PoiSearch.newInstance();
	}
	
	public static BaiduPoiSearch getinstance(){
		
		if(baiduPoiSearch == null){
			baiduPoiSearch = new BaiduPoiSearch();
		}
		
		return baiduPoiSearch;
	}
	
	@Override
	public boolean searchInBound(AnjukePoiBoundSearchOption option) {
		
		PoiBoundSearchOption opt = new PoiBoundSearchOption();
		
		AnjukeLatLngBounds anjukeBounds = option.getBound();
		
		// Each corner is rebuilt from the Anjuke latitude and longitude as they are. The builder
		// then spans both corners, as in covertAnjukeLatLngBoundsToBaiduLatLngBounds.
		LatLng northeast = new LatLng(anjukeBounds.getNortheast().getLatitude(),anjukeBounds.getNortheast().getLongitude());
		LatLng southwest = new LatLng(anjukeBounds.getSouthwest().getLatitude(),anjukeBounds.getSouthwest().getLongitude());
		
		LatLngBounds bounds = new LatLngBounds.Builder().include(northeast).include(southwest).build();
		
		opt.bound(bounds);
		opt.keyword(option.getSearchKey());
		opt.pageCapacity(option.getPageCapacity());
		opt.pageNum(option.getPageNum());
		
		return poiSearch.searchInBound(opt);
	}

	@Override
	public boolean searchInCity(AnjukePoiCitySearchOption option) {
		
			PoiCitySearchOption opt = new PoiCitySearchOption();
			
			// City, keyword and paging values are passed to the Baidu option unchanged.
			opt.city(option.getCity());
			opt.keyword(option.getSearchKey());
			opt.pageCapacity(option.getPageCapacity());
			opt.pageNum(option.getPageNum());
			
			return poiSearch.searchInCity(opt);
	}

	@Override
	public boolean searchNearby(AnjukePoiNearbySearchOption option) {
		
		PoiNearbySearchOption opt = new PoiNearbySearchOption();
		
		opt.keyword(option.getSearchKey());
		opt.pageCapacity(option.getPageCapacity());
		opt.pageNum(option.getPageNum());
		opt.radius(option.getRadius());
		// The center is rebuilt from the option's location, which must be set, or this line throws
		// NullPointerException.
		opt.location(new LatLng(option.getLocation().getLatitude(),option.getLocation().getLongitude()));
		
		return poiSearch.searchNearby(opt);
	}

	@Override
	public void setOnGetPoiSearchResultListener(
			final OnAnjukePoiSearchResultListener listener) {
		
		// Bridges the Baidu callback to the Anjuke listener. Each POI result is wrapped in a
		// BaiduPoiResult, which converts its data only when it is read.
		OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
			
			@Override
			public void onGetPoiResult(PoiResult result) {
				listener.onGetPoiResult(new BaiduPoiResult(result));
			}
			
			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {
				
			}
		};
		
		poiSearch.setOnGetPoiSearchResultListener(poiSearchListener );
	}

}
