package com.evrinor.aoffice.constant;

/**
 * 服务器地址。HOST 取自系统属性 aoffice.host（以 / 结尾），没有设置时为本机 8080 端口
 */
public class ApiUrls {
    public static String HOST = System.getProperty("aoffice.host", "http://127.0.0.1:8080/");

    // 关于页面
    public static String ABOUT_3LAZ = HOST + "about.html";
}
