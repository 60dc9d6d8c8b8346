/*
 * Fills the caller's Point with the default display's width and height in pixels instead of
 * returning a new Point.
 */
package com.evrinor.aoffice.tools;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * 系统设置工具类
 * */
public class SettingUtil {

    /***
     * 获取屏幕的宽和高，单位为像素
     */
    public static void getScreenSize(Context context, Point outSize) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(outSize);
    }
}
