package com.evrinor.aoffice.map;

import android.os.Bundle;

/**
 * getResource returns a plain Object, so callers must cast it to whatever type the implementing
 * class wraps.
 */
public interface AnjukeOverlay {

	/**
	 * 获取Overlay的资源
	 * @return
	 */
	Object getResource();
	
	/**
	 * 修改Overlay层级
	 * @param zIndex
	 */
	void setZIndex(int zIndex);
	
	/**
	 * 获取Overlay层级
	 * @return
	 */
	int getZIndex();
	
	/**
	 * 删除Overlay
	 */
	void remove();
	
	/**
	 * 显示或隐藏Overlay
	 * @param visible
	 */
	void setVisible(boolean visible);
	
	boolean isVisible();
	
	/**
	 * 设置data属性
	 * @param extraInfo
	 */
	void setExtraInfo(Bundle extraInfo);
	
	/**
	 * 获取data属性
	 * @return bundle
	 */
	Bundle getExtraInfo();
	
}
