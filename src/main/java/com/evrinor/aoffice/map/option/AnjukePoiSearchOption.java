/*
 * Plain holder for the keyword, city and paging fields that POI searches share. pageCapacity
 * starts at 0, and nothing here checks the page values.
 */
package com.evrinor.aoffice.map.option;

/**
 * POI检索参数基类；页码从0开始
 */
public class AnjukePoiSearchOption {

	private String searchKey;
	private String city;
	private int pageCapacity;
	/**
	 * Starting at 0 means an option whose page was never set asks for the first page.
	 */
	private int pageNum = 0;

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getPageCapacity() {
		return pageCapacity;
	}

	public void setPageCapacity(int pageCapacity) {
		this.pageCapacity = pageCapacity;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
}
