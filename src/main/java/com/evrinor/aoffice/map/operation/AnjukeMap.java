/*
 * Wraps an IMap and passes each call straight through to it. The calls cover markers, info
 * windows, clearing, zoom limits, map status, the building and traffic layers, event listeners, UI
 * settings and projection. The wrapped IMap is the only state here, so behaviour, threading and
 * listener rules all come from the IMap instance passed in. showInfoWindow takes a Baidu SDK
 * InfoWindow directly, whereas every other method uses this package's own types.
 */
package com.evrinor.aoffice.map.operation;

import com.baidu.mapapi.map.InfoWindow;
import com.evrinor.aoffice.map.AnjukeMarker;
import com.evrinor.aoffice.map.IMap;
import com.evrinor.aoffice.map.IProjection;
import com.evrinor.aoffice.map.IUiSettings;
import com.evrinor.aoffice.map.listener.OnAnjukeMapClickListener;
import com.evrinor.aoffice.map.listener.OnAnjukeMapDoubleClickListener;
import com.evrinor.aoffice.map.listener.OnAnjukeMapLoadedCallback;
import com.evrinor.aoffice.map.listener.OnAnjukeMapStatusChangeListener;
import com.evrinor.aoffice.map.listener.OnAnjukeMarkerClickListener;
import com.evrinor.aoffice.map.model.AnjukeMapStatus;
import com.evrinor.aoffice.map.option.AnjukeMarkerOptions;

public class AnjukeMap {

	/**
	 * Set once in the constructor and never replaced; a null base makes every method throw
	 * NullPointerException.
	 */
	private IMap iMap;

	public AnjukeMap(IMap base) {
		this.iMap = base;
	}

	/**
	 * 向地图添加Marker覆盖物
	 * 
	 * @param option
	 *            Marker选项
	 * @return 添加的Marker实例对象
	 */
	public AnjukeMarker addMarker(AnjukeMarkerOptions option) {
		return iMap.addMarker(option);
	}

	/**
	 * 显示弹出窗
	 * 
	 * @param infoWindow
	 *            弹出窗
	 */
	public void showInfoWindow(InfoWindow infoWindow) {
		iMap.showInfoWindow(infoWindow);
	}

	/**
	 * 清空地图覆盖物
	 */
	public void clear() {
		iMap.clear();
	}

	/**
	 * The current limits as reported by the IMap; setMaxAndMinZoomLevel changes them.
	 */
	public float getMaxZoomLevel() {
		return iMap.getMaxZoomLevel();
	}

	public float getMinZoomLevel() {
		return iMap.getMinZoomLevel();
	}

	/**
	 * 设置地图可视区域支持的最大级别和最小级别。
	 * 
	 * @param max
	 * @param min
	 */
	public void setMaxAndMinZoomLevel(float max, float min) {
		// Takes max before min, so swapping the arguments hands the IMap a reversed range.
		iMap.setMaxAndMinZoomLevel(max, min);
	}

	/**
	 * 获得地图的状态信息，即：地图位置、旋转角、俯角和缩放级别等参数。
	 * 
	 * @return 地图状态对象
	 */
	public AnjukeMapStatus getMapStatus() {
		// The returned AnjukeMapStatus comes from the IMap; changing it has effect only once it is
		// passed back through setMapStatus or animateMapStatus.
		return iMap.getMapStatus();
	}

	/**
	 * 设置地图的状态信息
	 * 
	 * @param status
	 *            地图状态信息对象
	 */
	public void setMapStatus(AnjukeMapStatus status) {
		iMap.setMapStatus(status);
	}

	/**
	 * 获取三维楼宇的开关状态
	 * 
	 * @return 地图中的楼宇打开时为true 关闭时为false
	 */
	public boolean isBuildingsEnabled() {
		return iMap.isBuildingsEnabled();
	}

	/**
	 * 设置三维楼宇的开关状态
	 * 
	 * @param para
	 *            地图中的楼宇打开时为true 关闭时为false
	 */
	public void setBuildingsEnabled(boolean para) {
		iMap.setBuildingsEnabled(para);
	}

	/**
	 * 获取交通图开关状态
	 * 
	 * @return 交通图打开时为true 关闭时为false
	 */
	public boolean isTrafficEnabled() {
		return iMap.isTrafficEnabled();
	}

	/**
	 * 设置交通图开关状态
	 * 
	 * @param para
	 *            交通图打开时为true 关闭时为false
	 */
	public void setTrafficEnabled(boolean para) {
		iMap.setTrafficEnabled(para);
	}

	/**
	 * 设置地图加载完成事件监听
	 * 
	 * @param para
	 *            地图加载完成事件监听者
	 */
	public void setOnMapLoadedCallback(OnAnjukeMapLoadedCallback para) {
		iMap.setOnMapLoadedCallback(para);
	}

	/**
	 * 设置地图状态发生改变事件监听
	 * 
	 * @param para
	 *            地图状态发生改变监听者
	 */
	public void setOnMapStatusChangeListener(
			OnAnjukeMapStatusChangeListener para) {
		// Each listener setter hands exactly one listener object to the IMap, which is responsible
		// for calling it.
		iMap.setOnMapStatusChangeListener(para);
	}

	/**
	 * 设置Marker覆盖物点击事件监听者
	 * 
	 * @param para
	 *            Marker覆盖物点击事件监听者
	 */
	public void setOnMarkerClickListener(OnAnjukeMarkerClickListener para) {
		iMap.setOnMarkerClickListener(para);
	}

	/**
	 * 设置地图单击事件监听者
	 * 
	 * @param para
	 *            地图单击事件监听者
	 */
	public void setOnMapClickListener(OnAnjukeMapClickListener para) {
		iMap.setOnMapClickListener(para);
	}

	/**
	 * 设置地图双击事件监听者
	 * 
	 * @param para
	 *            地图双击事件监听者
	 */
	public void setOnMapDoubleClickListener(OnAnjukeMapDoubleClickListener para) {
		iMap.setOnMapDoubleClickListener(para);
	}

	/**
	 * 获取地图的UiSettings对象
	 * 
	 * @return 地图的UiSettings对象
	 */
	public IUiSettings getUiSettings() {
		return iMap.getUiSettings();
	}

	/**
	 * 返回地图投影转换帮助类
	 * 
	 * @return 地图投影转换帮助类实例
	 */
	public IProjection getProjection() {
		return iMap.getProjection();
	}

	/**
	 * Moves the map to the given status with animation instead of the immediate change made by
	 * setMapStatus; without a duration, the timing is left to the IMap.
	 */
	public void animateMapStatus(AnjukeMapStatus anjukeMapStatus) {
		iMap.animateMapStatus(anjukeMapStatus);
	}

	public void animateMapStatus(AnjukeMapStatus anjukeMapStatus,
			int durationMs) {
		// durationMs goes to the IMap unchanged, with no check for zero or negative values.
		iMap.animateMapStatus(anjukeMapStatus, durationMs);
	}
}
