/*
 * Adapts a Baidu Marker to the AnjukeMarker interface by forwarding each getter and setter to the
 * wrapped marker. Positions are converted through BaiduModelCovertUtil, and icons are wrapped or
 * unwrapped through BaiduBitmapDescriptor. BaiduCustomMap creates these wrappers both in addMarker
 * and on every marker click.
 */
package com.evrinor.aoffice.map.impl.baidu;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.evrinor.aoffice.map.AnjukeMarker;
import com.evrinor.aoffice.map.IBitmapDescriptor;
import com.evrinor.aoffice.map.model.AnjukeLatLng;

public class BaiduMarker implements AnjukeMarker {

    private Marker marker;

    public BaiduMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public AnjukeLatLng getPosition() {
        return BaiduModelCovertUtil.covertBaiduLatLngToAnjukeLatLng(marker.getPosition());
    }

    @Override
    public void setPosition(AnjukeLatLng anjukeLatLng) {
        marker.setPosition(BaiduModelCovertUtil.covertAnjukeLatLngToBaiduLatLng(anjukeLatLng));
    }

    @Override
    public IBitmapDescriptor getIcon() {
        // Each call wraps the marker's current icon in a new BaiduBitmapDescriptor.
        return new BaiduBitmapDescriptor(marker.getIcon());
    }

    @Override
    public void setIcon(IBitmapDescriptor iconDescriptor) {
        // getDescriptor must return a Baidu BitmapDescriptor, as BaiduBitmapDescriptor does; any
        // other object makes the cast throw ClassCastException.
        marker.setIcon((BitmapDescriptor) iconDescriptor.getDescriptor());
    }

    @Override
    public String getTitle() {
        return marker.getTitle();
    }

    @Override
    public void setTitle(String title) {
        marker.setTitle(title);
    }

    @Override
    public boolean isVisible() {
        return marker.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    @Override
    public Bundle getExtraInfo() {
        return marker.getExtraInfo();
    }

    @Override
    public void setExtraInfo(Bundle extraInfo) {
        marker.setExtraInfo(extraInfo);
    }

    @Override
    public int getZIndex() {
        return marker.getZIndex();
    }

    @Override
    public void setZIndex(int zIndex) {
        // The null guard here and in remove lets these two calls pass silently on a wrapper built
        // with a null marker, while the other methods would throw.
        if (marker != null) {
            marker.setZIndex(zIndex);
        }
    }

    @Override
    public Object getResource() {
        // Exposes the raw Baidu Marker for code that needs SDK calls this interface does not
        // cover.
        return marker;
    }

    @Override
    public void remove() {
        if (marker != null) {
            // Any exception from remove is caught and ignored, so a failing removal is never
            // reported to the caller.
            try {
                marker.remove();
            } catch (Exception e) {

            }
        }
    }
}
