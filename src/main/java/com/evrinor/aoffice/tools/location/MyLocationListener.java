/*
 * Receives location results and sorts them by result code into success and failure. On success it
 * stores the latitude and longitude in MyApp, then calls onLocationSuccess. Both hooks only log
 * and can be overridden to react.
 */
package com.evrinor.aoffice.tools.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.soldalio.commlib.http.utils.DevUtil;
import com.evrinor.aoffice.MyApp;

public class MyLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null) {
            return;
        }

        // Codes not listed in either group are ignored: no coordinates are stored and neither hook
        // runs.
        switch (bdLocation.getLocType()){
            case 61://定位成功。GPS定位结果: 是指卫星定位结果
            case 66://定位成功。离线定位结果:返回的是离线定位结果.
            case 68://定位成功。网络连接失败时，查找本地离线定位时对应的返回结果.
            case 161://定位成功。网络定位结果 :表示网络定位结果，定位结果可信赖
                // Coordinates are saved before the hook runs, so an overriding onLocationSuccess
                // can already read them from MyApp.
                MyApp.getInstance().set_lat(bdLocation.getLatitude());
                MyApp.getInstance().set_lng(bdLocation.getLongitude());
                onLocationSuccess(bdLocation);
                break;
            case 62://定位失败。无法获取有效定位依据，定位时的网络连接是正常的
            case 63://定位失败。网络异常，没有成功向服务器发起请求。请确认当前测试手机网络是通的
            case 67://定位失败。构造定位结果过程中发生异常
            case 167://定位失败。网络返回定位错误！请检查P串是否正确！手机的定位服务（如GPS/WIFI）是否异常开启？
                onLocationFail(bdLocation);
                break;
            default:
                break;
        }
    }

    /**
     * 定位成功
     * @param bdLocation
     */
    public void onLocationSuccess(BDLocation bdLocation){
        DevUtil.v("LDP-location", getClass().getName() + ".onLocationSuccess " + bdLocation.getLatitude()  + "--" + bdLocation.getLongitude()  + "--" + bdLocation.getLocType());
    }

    /**
     * 定位失败
     * @param bdLocation
     */
    public void onLocationFail(BDLocation bdLocation){
        DevUtil.v("LDP-location", "onLocationFail " + bdLocation.getLocType());
    }
}
