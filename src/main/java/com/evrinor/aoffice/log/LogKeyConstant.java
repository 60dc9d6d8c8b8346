/*
 * Holds string keys used as field names in app log entries.
 */
package com.evrinor.aoffice.log;

/**
 * 日志key的常量类
 */
public class LogKeyConstant {

    /**开机时间 **/
    public static final String OPEN_TIME = "ot";

    /**姓名 **/
    public static final String NAME = "name";


    public static final String PHONE = "phone";
}
