package com.evrinor.aoffice.map;

/**
 * Owners must forward their own onResume, onPause and onDestroy callbacks to these methods.
 */
public interface IMapView {

	/**
	 * MapView子类对应的生命周期事件
	 */
	void onResume();

	/**
	 * MapView子类对应的生命周期事件
	 */
	void onPause();

	/**
	 * MapView子类对应的生命周期事件
	 */
	void onDestroy();

	/**
	 * 获取地图实例
	 * @return IMap
	 */
	IMap getMap();

	/**
	 * 显示或关闭缩放按钮
	 *
	 * @param flags
	 *            是否显示关闭缩放按钮
	 */
	void showZoomControls(boolean flags);

	/**
	 * 显示或关闭比例尺控件
	 *
	 * @param flags
	 *            是否显示关闭比例尺控件
	 */
	void showScaleControl(boolean flags);


}
