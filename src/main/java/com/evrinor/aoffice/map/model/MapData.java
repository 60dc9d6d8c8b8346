package com.evrinor.aoffice.map.model;

/**
 * 地图数据项（MapDataCollection的元素）
 */
public class MapData {

}
