package com.evrinor.aoffice.constant;

/**
 * 请求参数名（也用作 Intent 的 key）
 */
public class ApiKeys {
    public static final String CITY_ID = "city_id";
    public static final String TYPE = "type";
    public static final String PAGE = "page";
    public static final String LIMIT = "limit";
    public static final String KEYWORD = "keyword";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    public static final String AREA_ID = "area_id";
    public static final String BLOCK_ID = "block_id";
    public static final String BLOCK_ID_LIST = "block_id_list";
    public static final String BUILDING_ID = "building_id";
    public static final String BUILDING_NAME = "building_name";
    public static final String FLOOR = "floor";
    public static final String ADDRESS = "address";

    public static final String AREA = "area";
    public static final String AREA_MIN = "area_min";
    public static final String AREA_MAX = "area_max";
    public static final String PRICE = "price";
    public static final String PRICE_MIN = "price_min";
    public static final String PRICE_MAX = "price_max";
    public static final String PRICE_MONTHLY = "price_monthly";
    public static final String EXTRA = "extra";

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
