/*
 * Base map fragment that reloads house data as the map moves and picks the server request kind
 * from the zoom level. After the parent builds the view, it hooks a status listener onto
 * anjukeMap. A finished move enables loading, and each intermediate change restarts a 600 ms Timer
 * whose task calls loadScreenData, so only the last change in a burst sends a request.
 * generateScreenGeoPoint and judgeRequestType supply the visible bounds and the request kind.
 * onDestroy drops any pending load.
 */
package com.evrinor.aoffice.map.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.soldalio.commlib.http.utils.DevUtil;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.map.listener.OnAnjukeMapStatusChangeListener;
import com.evrinor.aoffice.map.model.AnjukeLatLngBounds;
import com.evrinor.aoffice.map.model.AnjukeMapStatus;
import com.evrinor.aoffice.map.model.MapZoomLevel;
import com.evrinor.aoffice.tools.DialogBoxUtil;
import com.evrinor.aoffice.tools.NetworkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>Description: 房源地图Fragement </p>
 */
public abstract class AbsHouseMapFragment extends AbsMapFragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        anjukeMap.setOnMapStatusChangeListener(new OnAnjukeMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(AnjukeMapStatus status) {

            }

            @Override
            public void onMapStatusChangeFinish(AnjukeMapStatus status) {
                isAllowLoadData = true;
            }

            @Override
            public void onMapStatusChange(AnjukeMapStatus status) {
                // Cancelling before rescheduling is what debounces the loads: a change that
                // arrives within 600 ms of the previous one discards the earlier task. A fresh
                // Timer is created because a cancelled Timer accepts no new tasks.
                if (zoomEventDelayTimer != null){
                    zoomEventDelayTimer.cancel();
                }
                if (isAllowLoadData){
                    //联网查询数据
                    if (NetworkUtils.isNetworkAvailable(MyApp.getInstance())) {
                        zoomEventDelayTimer = new Timer();
                        // The task runs on the Timer's own background thread, not the UI thread.
                        // Catching every Exception keeps one failed load from ending that thread.
                        zoomEventDelayTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    loadScreenData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, eventsTimeout);// 间隔600毫秒，防抖动
                    }else {
                        DialogBoxUtil.showToast(getActivity(), "网络不可用！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // The field starts as a Timer and is only ever replaced by another Timer, so this cancel
        // never meets null, even if the map never moved.
        zoomEventDelayTimer.cancel();
        super.onDestroy();
    }


    /**
     * 获取地图等级，根据等级加载数据信息
     * 获取Ｍap的等级
     * @return
     */
    @Override
    public float getMapLevel() {
        // One zoom step below the default area level.
        return getDefaultMapLevel(MapZoomLevel.area) - 1;
    }


    /**
     * 判断地图当前加载级别，返回请求类型供服务器端过滤
     */
    @Override
    public String judgeRequestType() {

        AnjukeMapStatus mapStatus = anjukeMap.getMapStatus();
        // The cast truncates, so 13.8 becomes 13 and gives "area", while 14.0 gives "block". Any
        // zoom below 11 or above 20 falls through and returns the empty string.
        int zoom = (int) mapStatus.getZoom();

        String requestType = "";

        // 11-13 区域
        // 14-15 块
        // 16-20 楼栋
        switch (zoom) {
            case 11:
            case 12:
            case 13:
                requestType = "area";
                break;
            case 14:
            case 15:
                requestType = "block";
                break;
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                requestType = "building";
                break;
        }

        return requestType;
    }


    /**
     * 生成屏幕范围经纬度
     *
     * @return
     */
    public Map<String, String> generateScreenGeoPoint() {
        // The values are strings built by concatenation; for example, a south-west latitude of
        // 31.2 is stored under sw_lat as "31.2". The four keys describe the visible rectangle by
        // its two opposite corners.
        Map<String, String> map = new HashMap<String, String>();
        // 地图状态
        AnjukeMapStatus mapStatus = anjukeMap.getMapStatus();
        // 是经纬度对象，可以获得东北角与西南角的经纬度
        AnjukeLatLngBounds pLatLngBounds = mapStatus.getBounds();
        // 输出西南角与东北角的经纬度
        DevUtil.v("LDP", "左下角：" + pLatLngBounds.getSouthwest().getLatitude() + "----" + pLatLngBounds.getSouthwest().getLongitude());
        DevUtil.v("LDP", "右上角：" + pLatLngBounds.getNortheast().getLatitude() + "----" + pLatLngBounds.getNortheast().getLongitude());

        map.put("sw_lat", pLatLngBounds.getSouthwest().getLatitude() + "");
        map.put("sw_lng", pLatLngBounds.getSouthwest().getLongitude() + "");

        map.put("ne_lat", pLatLngBounds.getNortheast().getLatitude() + "");
        map.put("ne_lng", pLatLngBounds.getNortheast().getLongitude() + "");

        return map;
    }


    /**
     * 计时器，延时处理缩放事件
     */
    private Timer zoomEventDelayTimer = new Timer();
    /**
     * 延时结束时间，单位毫秒
     */
    private static final long eventsTimeout = 600L;


}
