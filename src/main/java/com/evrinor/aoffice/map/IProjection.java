/*
 * Converts geographic coordinates to screen pixel points and back.
 */
package com.evrinor.aoffice.map;

import android.graphics.Point;

import com.evrinor.aoffice.map.model.AnjukeLatLng;

/**
 * <pre>
 * 通过改接口，可以实现屏幕像素点坐标于地理坐标之间的相互转换功能。
 * 当只是改变地图状态， 而没有改变屏幕大小时，投影坐标系和屏幕坐标系的转换关系不会改变。
 * </pre>
 */
public interface IProjection {

	Point toScreenLocation(AnjukeLatLng latLng);

	AnjukeLatLng fromScreenLocation(Point point);

}
