/*
 * Holds a search result's error state as an ERRORNO value that does not depend on the map SDK, so
 * callers check one enum whatever SDK produced the result.
 */
package com.evrinor.aoffice.map;

/**
 * 检索相关结果的抽象类
 */
public class AnjukeSearchResult {
	
	//不同地图SDK返回的错误号可能不同
	private ERRORNO error;

	/**
	 * 自定义的错误枚举类
	 */
	public enum ERRORNO{
		
		//检索结果详情
		//检索结果正常返回
		CUSTOM_NO_ERROR,
		//起始点或结束点太近
		CUSTOM_ST_EN_TOO_NEAR,
		//地址二义性无法判断是哪一个地址的线路
		CUSTOM_AMBIGUOUS_ROURE_ADDR,
		//该城市不支持公交搜索
		CUSTOM_NOT_SUPPORT_BUS,
		//起始点有歧义
		CUSTOM_AMBIGUOUS_KEYWORD,

		//POI搜索自定义检索，没有检索到结果
		CUSTOM_RESULT_NOT_FOUND,
		//不支持跨城市公交
		CUSTOM_NOT_SUPPORT_BUS_2CITY,
	}

	/**
	 * Returns null until setError is called.
	 */
	public ERRORNO getError() {
		return error;
	}

	public void setError(ERRORNO error) {
		this.error = error;
	}

	
	
	
	
	
	
}
