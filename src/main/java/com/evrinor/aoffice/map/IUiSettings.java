package com.evrinor.aoffice.map;

import android.graphics.Point;

/**
 * 地图控件显示接口
 *
 */
public interface IUiSettings {

	/**
	 * 获取指南针是否启用
	 * @return
	 */
	boolean isCompassEnabled();

	/**
	 * 设置指南针是否启用
	 * @param enabled
	 */
	void setCompassEnabled(boolean enabled);

	/**
	 * 获取是否允许缩放手势
	 * @return
	 */
 	boolean isZoomGesturesEnabled();

	/**
	 * 设置是否允许缩放手势
	 * @param enabled
	 */
	void setZoomGesturesEnabled(boolean enabled);

	/**
	 * 获取是否允许滑动手势
	 * @return
	 */
	boolean isScrollGesturesEnabled();

	/**
	 * 设置是否允许滑动手势
	 * @param enabled
	 */
	void setScrollGesturesEnabled(boolean enabled);

	/**
	 * 获取是否允许俯视手势
	 * @return
	 */
	boolean isOverlookingGesturesEnabled();

	/**
	 * 设置是否允许俯视手势
	 * @param enabled
	 */
	void setOverlookingGesturesEnabled(boolean enabled);

	/**
	 * 获取是否允许旋转手势
	 * @return
	 */
	boolean isRotateGesturesEnabled();

	/**
	 * 设置是否允许旋转手势
	 * @param enabled
	 */
	void setRotateGesturesEnabled(boolean enabled);

	/**
	 * 设置是否启用所有手势
	 * @param enabled
	 */
	void setAllGesturesEnabled(boolean enabled);

	/**
	 * 设置指南针相对于地图的位置
	 * @param toScreenLocation
	 */
	void setCompassPosition(Point toScreenLocation);


}
