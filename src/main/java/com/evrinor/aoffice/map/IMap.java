package com.evrinor.aoffice.map;

import com.baidu.mapapi.map.InfoWindow;
import com.evrinor.aoffice.map.listener.OnAnjukeMapClickListener;
import com.evrinor.aoffice.map.listener.OnAnjukeMapDoubleClickListener;
import com.evrinor.aoffice.map.listener.OnAnjukeMapLoadedCallback;
import com.evrinor.aoffice.map.listener.OnAnjukeMapStatusChangeListener;
import com.evrinor.aoffice.map.listener.OnAnjukeMarkerClickListener;
import com.evrinor.aoffice.map.model.AnjukeMapStatus;
import com.evrinor.aoffice.map.option.AnjukeMarkerOptions;

/**
 * Most methods take and return the app's wrapper types, but showInfoWindow takes Baidu's
 * InfoWindow directly, so this interface still depends on the Baidu map SDK. setMaxAndMinZoomLevel
 * takes the maximum first, then the minimum. The animateMapStatus duration is in milliseconds.
 * clear removes overlays, but any child views added to the MapView must be removed by the caller.
 */
public interface IMap {

	/**
	 * 隐藏或显示路况
	 * @param enabled	路况是否显示
	 */
	void setTrafficEnabled(boolean enabled);

	/**
	 * 是否显示路况
	 * @return	路况是否显示
	 */
	boolean isTrafficEnabled();

	/**
	 * 设置地图中是否显示房屋3D结构
	 * @param enabled
	 */
	void setBuildingsEnabled(boolean enabled);

	/**
	 * 返回地图当前显示的房屋3D结构
	 * @return	地图中是否显示房屋3D结构
	 */
	boolean isBuildingsEnabled();

	/**
	 * 获取地图支持的最小缩放级别
	 * @return
	 */
	float getMinZoomLevel();

	/**
	 * 获取地图支持的最大缩放级别
	 * @return
	 */
	float getMaxZoomLevel();

	/**
	 * 设置最大、最小缩放级别
	 * @param maxZoomLevel
	 * @param minZoomLevel
	 */
	void setMaxAndMinZoomLevel(float maxZoomLevel, float minZoomLevel);

	/**
	 * 获取当前地图中心坐标、缩放级别、地图中心的偏离位置
	 * @return
	 */
	AnjukeMapStatus getMapStatus();

	/**
	 * 移动地图到指定的地图状态 如果当前地图状态处于缩放过程（或尚在加载中），则会立即停止该过程
	 * @param mapStatus
	 */
	void setMapStatus(AnjukeMapStatus mapStatus);

	/**
	 * 动画的方式将地图移动到指定的地图状态
	 * @param mapStatus
	 */
	void animateMapStatus(AnjukeMapStatus mapStatus);

	/**
	 * 动画的方式将地图在指定的时间内移动到指定的地图状态
	 * @param mapStatus
	 * @param duration   动画的持续时间 单位：毫秒
	 */
	void animateMapStatus(AnjukeMapStatus mapStatus, int duration);

	/**
	 * 添加overlay，返回创建的overlay句柄
	 * @param options
	 * @return
	 */
	AnjukeMarker addMarker(AnjukeMarkerOptions options);

	/**
	 * 清除所有覆盖物 如果在 MapView 添加过子 view，需要手动删除 MapView.removeView(view)
	 */
	void clear();

	/**
	 * 显示一个pop窗口
	 * @param infoWindow
	 */
	void showInfoWindow(InfoWindow infoWindow);

	/**
	 * 返回投影类，可用于经纬度和屏幕像素之间转换
	 * @return
	 */
	IProjection getProjection();

	/**
	 * 获取UI控制类
	 * @return UiSettings
	 */
	IUiSettings getUiSettings();

	/**
	 * 设置地图单击事件监听者
	 * @param listener
	 */
	void setOnMapClickListener(OnAnjukeMapClickListener listener);

	/**
	 * 设置地图双击监听者
	 * @param listener
	 */
	void setOnMapDoubleClickListener(OnAnjukeMapDoubleClickListener listener);

	/**
	 * 设置地图资源加载完毕的回调接口
	 * @param callback
	 */
	void setOnMapLoadedCallback(OnAnjukeMapLoadedCallback callback);

	/**
	 * 设置maker点击事件监听者
	 * @param listener
	 */
	void setOnMarkerClickListener(OnAnjukeMarkerClickListener listener);

	/**
	 * 设置地图手势滑动事件监听者
	 * @param listener
	 */
	void setOnMapStatusChangeListener(OnAnjukeMapStatusChangeListener listener);

}
