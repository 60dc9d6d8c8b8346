/*
 * Static entry points that drive the single location client held by MyApp, so every caller shares
 * one client and its listener list.
 */
package com.evrinor.aoffice.tools.location;

import com.baidu.location.BDLocationListener;
import com.evrinor.aoffice.MyApp;

/**
 * 百度地图定位工具类
 *
 */
public class MyLocationController {

    /**
     * 开启
     */
    public static void start() {
        MyApp.getInstance().mLocationClient.start();
    }

    /**
     * 注册
     * @param listener
     */
    public static void registerListener(BDLocationListener listener){
        MyApp.getInstance().mLocationClient.registerLocationListener(listener);
    }

    /**
     * 注销
     * @param listener
     */
    public static void unRegisterListener(BDLocationListener listener){
        MyApp.getInstance().mLocationClient.unRegisterLocationListener(listener);
    }

    /**
     * 关闭
     */
    public static void stop() {
        MyApp.getInstance().mLocationClient.stop();
    }

    /**
     * 定位请求回调函数
     */
    public static void requestLocation(BDLocationListener listener) {
        //注册监听函数
        registerListener(listener);
        // A client that is not yet running starts locating on start(). One that is already running
        // needs requestLocation() to produce a fresh result. The listener stays registered until
        // unRegisterListener is called, so each call adds it again.
        if (!MyApp.getInstance().mLocationClient.isStarted()){
            start();
        }else{
            MyApp.getInstance().mLocationClient.requestLocation();
        }
    }

}
