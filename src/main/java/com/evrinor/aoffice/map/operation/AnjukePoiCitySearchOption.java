package com.evrinor.aoffice.map.operation;

import com.evrinor.aoffice.map.option.AnjukePoiSearchOption;

/**
 * 地区检索参数信息类
 * 
 */
public class AnjukePoiCitySearchOption extends AnjukePoiSearchOption {

}
