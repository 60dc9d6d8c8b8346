/*
 * Builds a one-line device description from PhoneInfo's static fields, as key=value pairs in a
 * fixed order joined by '&'.
 */
package com.soldalio.commlib.http.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiStringUtil {

    /**
     * 由 PhoneInfo 生成设备信息串（URL 编码，可放在请求头中），
     * 如 p=android&os=9&v=1.0&model=...&dvid=...&ch=...
     */
    public static String generateDeviceInfoStr() {
        // The output order follows this array: p, os, v, model, dvid, ch.
        String[][] pairs = {{"p", PhoneInfo.AppPlatform}, {"os", PhoneInfo.OSVer}, {"v", PhoneInfo.VersionName},
                {"model", PhoneInfo.Model}, {"dvid", PhoneInfo.DeviceID}, {"ch", PhoneInfo.UmengChannel}};
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] pair : pairs) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // A null field gives an empty value, such as "ch=". Only values are URL-encoded;
                // for example, a model of "Pixel 3" becomes "model=Pixel+3".
                sb.append(pair[0]).append('=').append(URLEncoder.encode(pair[1] == null ? "" : pair[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this only wraps the checked exception.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }
}
