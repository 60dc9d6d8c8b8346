package com.evrinor.aoffice.map;

/**
 * 表示地图标签
 */
public interface IBitmapDescriptor {
	
	/**
	 * 获取底层描述对象
	 * @return
	 */
	Object getDescriptor();
	
	/**
	 * 当前对象使用完后，需要手动调用该方法释放资源
	 */
	void recycle();
}
