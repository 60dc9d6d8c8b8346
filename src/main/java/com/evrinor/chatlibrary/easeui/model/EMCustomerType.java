/*
 * Holds the attribute key for custom message types and their int codes: -1 plain text, 0 building,
 * 1 office.
 */
package com.evrinor.chatlibrary.easeui.model;

/**
 * 自定义消息类型
 */
public class EMCustomerType {

    /** 自定义消息类型的属性键 */
    public static final String KEY_CUSTOM_TYPE = "em_custom_type";

    public static final String TYPE = "type";

    /**
     * -1 默认文本
     */
    public static final int DEFAULT_TXT = -1;

    /**
     * 楼盘
     */
    public static final int BUILDING = 0;

    /**
     * 写字楼
     */
    public static final int OFFICE = 1;

}
