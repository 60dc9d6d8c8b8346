/*
 * Holds the string names used both as request parameter keys and as Intent extra keys, so a value
 * stored under one of these constants is read back under the same constant. Because it extends
 * AKeys, inherited names such as CITY_ID can also be reached through ApiKeys.
 */
package com.evrinor.aoffice.constant;

import com.evrinor.aoffice.api.configs.AKeys;

/**
 * 请求参数名（也用作 Intent 的 key）；AKeys 中已有的名称由它继承
 */
public class ApiKeys extends AKeys {
    /**
     * These values are the literal names the server receives, so changing a string changes the
     * request, not just the Java identifier.
     */
    public static final String TYPE = "type";
    public static final String PAGE = "page";
    public static final String LIMIT = "limit";
    public static final String KEYWORD = "keyword";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    public static final String AREA_ID = "area_id";
    public static final String BLOCK_ID = "block_id";
    public static final String BLOCK_ID_LIST = "block_id_list";
    public static final String BUILDING_NAME = "building_name";
    public static final String FLOOR = "floor";
    public static final String ADDRESS = "address";

    public static final String PRICE_MONTHLY = "price_monthly";

    // 地图可见范围
    public static final String SW_LAT = "sw_lat";
    public static final String SW_LNG = "sw_lng";
    public static final String NE_LAT = "ne_lat";
    public static final String NE_LNG = "ne_lng";

    // 找房需求、举报
    public static final String PERSON = "person";
    public static final String FAVORITE_ID_LIST = "favorite_id_list";
    public static final String CUSTOMER_MEMO = "customer_memo";
}
