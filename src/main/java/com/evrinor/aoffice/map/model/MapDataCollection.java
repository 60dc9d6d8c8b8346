/*
 * Groups a list of MapData items with the MapZoomLevel (area, block or building) they belong to,
 * so a list and its level travel together.
 */
package com.evrinor.aoffice.map.model;

import java.util.ArrayList;

public class MapDataCollection {
	
	private ArrayList<MapData> dataList;
	
	private MapZoomLevel dataType;

	public ArrayList<MapData> getDataList() {
		return dataList;
	}

	/**
	 * Keeps a reference to the caller's list rather than a copy, so later changes to that list
	 * show through getDataList.
	 */
	public void setDataList(ArrayList<MapData> dataList) {
		this.dataList = dataList;
	}

	public MapZoomLevel getDataType() {
		return dataType;
	}

	public void setDataType(MapZoomLevel dataType) {
		this.dataType = dataType;
	}
	
	public MapDataCollection() {
		
	}
	
	public MapDataCollection(ArrayList<MapData> dataList, MapZoomLevel dataType) {
		super();
		this.dataList = dataList;
		this.dataType = dataType;
	}
}
