/*
 * Pairs a search keyword with the id of the marker it relates to; both are set by the only
 * constructor and can be changed later through the setters.
 */
package com.evrinor.aoffice.map.model;

public class MapSearchModel {

	private String searchKey;
	
	private int markerId;

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public int getMarkerId() {
		return markerId;
	}

	public void setMarkerId(int markerId) {
		this.markerId = markerId;
	}
	
	public MapSearchModel(String searchKey, int markerId) {
		super();
		this.searchKey = searchKey;
		this.markerId = markerId;
	}
}
