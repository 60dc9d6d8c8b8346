package com.evrinor.aoffice.map;

import com.evrinor.aoffice.map.model.AnjukePoiInfo;
import com.evrinor.aoffice.map.model.ResultType;

import java.util.List;

/**
 * Errors come as a ResultType plus a message string, not as AnjukeSearchResult.ERRORNO.
 */
public interface IPoiResult {

	/**
	 * 返回查询的POI列表
	 * @return
	 */
	List<AnjukePoiInfo> getAllPoi();

	/**
	 * 返回所查询的POI总个数
	 * @return
	 */
	int getTotalPoiNum();

	/**
	 * 返回建议的城市列表
	 * @return
	 */
	List<String> getSuggestCityList();

	/**
	 * 返回搜索的错误号
	 * @return
	 */
	ResultType getErrorType();

	/**
	 * 返回错误信息
	 * @return
	 */
	String getErrorInfo();

}
