/*
 * Receives the map status at three points of a gesture-driven change: before it starts, while it
 * runs and after it finishes.
 */
package com.evrinor.aoffice.map.listener;

import com.evrinor.aoffice.map.model.AnjukeMapStatus;

public interface OnAnjukeMapStatusChangeListener {
	/**
	 * 手势：地图状态改变发生前
	 */
	public void onMapStatusChangeStart(AnjukeMapStatus anjukeMapStatus);

	/**
	 * 手势：地图状态改变发生中
	 */
	public void onMapStatusChange(AnjukeMapStatus anjukeMapStatus);

	/**
	 * 手势：地图状态改变发生后
	 */
	public void onMapStatusChangeFinish(AnjukeMapStatus anjukeMapStatus);
}
