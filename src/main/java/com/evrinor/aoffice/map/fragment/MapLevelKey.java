package com.evrinor.aoffice.map.fragment;

/**
 * 地图存储级别的key
 */
public enum MapLevelKey {
    /**
     * 新房标记
     */
    NEW_HOUSE_KEY,
    /**
     * 二手房标记
     */
    SECOND_HAND_HOUSE_KEY,
    /**
     * 租房标记
     */
    RENTING_HOUSE_KEY
}
