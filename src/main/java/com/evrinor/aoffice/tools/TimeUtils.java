/*
 * Formats the current local time to the minute in a fixed pattern, building a new formatter on
 * each call.
 */
package com.evrinor.aoffice.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 当前时间，如 "2016-05-20 14:30"
     */
    public static String getCurTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
