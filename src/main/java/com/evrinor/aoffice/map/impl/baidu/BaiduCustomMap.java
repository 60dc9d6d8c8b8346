/*
 * Adapts a Baidu BaiduMap to the IMap interface. Each call forwards to the one wrapped map,
 * converting Anjuke model types to Baidu types on the way in and back on the way out. Markers,
 * projection and UI settings come back wrapped in the matching Baidu adapter classes. Listener
 * setters register anonymous Baidu listeners that translate each event before calling the Anjuke
 * listener. Marker options, bounds and animated status go through BaiduModelCovertUtil, while the
 * other status and coordinate conversions are written inline here.
 */
package com.evrinor.aoffice.map.impl.baidu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.evrinor.aoffice.map.AnjukeMarker;
import com.evrinor.aoffice.map.IMap;
import com.evrinor.aoffice.map.IProjection;
import com.evrinor.aoffice.map.IUiSettings;
import com.evrinor.aoffice.map.listener.OnAnjukeMapClickListener;
import com.evrinor.aoffice.map.listener.OnAnjukeMapDoubleClickListener;
import com.evrinor.aoffice.map.listener.OnAnjukeMapLoadedCallback;
import com.evrinor.aoffice.map.listener.OnAnjukeMapStatusChangeListener;
import com.evrinor.aoffice.map.listener.OnAnjukeMarkerClickListener;
import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.model.AnjukeMapPoi;
import com.evrinor.aoffice.map.model.AnjukeMapStatus;
import com.evrinor.aoffice.map.option.AnjukeMarkerOptions;

public class BaiduCustomMap implements IMap {

    /**
     * The native map that every method forwards to; it is set only in the constructor and
     * dereferenced without a check, so callers must pass a non-null map.
     */
    private BaiduMap baiduMap;

    public BaiduCustomMap(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    @Override
    public AnjukeMarker addMarker(AnjukeMarkerOptions options) {
        // addOverlay returns a general overlay, and the cast to Marker assumes the converted
        // options describe a marker; any other overlay would make the cast throw
        // ClassCastException. The result is wrapped so callers only ever see AnjukeMarker.
        return new BaiduMarker((Marker) baiduMap.addOverlay(BaiduModelCovertUtil.covertAnjukeMarkerOptionsToBaiduMarkerOptions(options)));
    }

    @Override
    public void showInfoWindow(InfoWindow infoWindow) {
        // Unlike the other methods, this one takes the Baidu InfoWindow type directly and passes
        // it through unchanged, so callers of it depend on the Baidu SDK.
        baiduMap.showInfoWindow(infoWindow);
    }

    @Override
    public void clear() {
        baiduMap.clear();
    }

    @Override
    public float getMaxZoomLevel() {
        return baiduMap.getMaxZoomLevel();
    }

    @Override
    public float getMinZoomLevel() {
        return baiduMap.getMinZoomLevel();
    }

    @Override
    public void setMaxAndMinZoomLevel(float maxZoom, float minZoom) {
        baiduMap.setMaxAndMinZoomLevel(maxZoom, minZoom);
    }

    @Override
    public AnjukeMapStatus getMapStatus() {
        // Builds a new AnjukeMapStatus from the Baidu status, copying overlook, rotate, target,
        // targetScreen and zoom and converting the bound through the utility; these steps match
        // recovert field for field, so a change to one conversion belongs in both.
        MapStatus mapStatus = baiduMap.getMapStatus();
        AnjukeMapStatus wrapMapStatus = new AnjukeMapStatus();
        wrapMapStatus.setOverlook(mapStatus.overlook);
        wrapMapStatus.setRotate(mapStatus.rotate);
        wrapMapStatus.setTarget(new AnjukeLatLng(mapStatus.target.latitude, mapStatus.target.longitude));
        wrapMapStatus.setTargetScreen(mapStatus.targetScreen);
        wrapMapStatus.setZoom(mapStatus.zoom);
        wrapMapStatus.setBounds(BaiduModelCovertUtil.covertBaiduLatLngBoundsToAnjukeLatLngBounds(mapStatus.bound));
        return wrapMapStatus;
    }

    @Override
    public void setMapStatus(AnjukeMapStatus anjukeMapStatus) {
        // Only overlook, rotate, target, targetScreen and zoom are copied; the bounds held by the
        // AnjukeMapStatus are not passed to the builder. getTarget must be non-null, or building
        // the LatLng throws NullPointerException.
        MapStatus mapStatus = new MapStatus.Builder()
                .overlook(anjukeMapStatus.getOverlook())
                .rotate(anjukeMapStatus.getRotate())
                .target(new LatLng(anjukeMapStatus.getTarget().getLatitude(),anjukeMapStatus.getTarget().getLongitude()))
                .targetScreen(anjukeMapStatus.getTargetScreen())
                .zoom(anjukeMapStatus.getZoom())
                .build();
        // newMapStatus turns the status into an update that setMapStatus applies at once, unlike
        // animateMapStatus below, which moves the camera over time.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    @Override
    public boolean isBuildingsEnabled() {
        return baiduMap.isBuildingsEnabled();
    }

    @Override
    public void setBuildingsEnabled(boolean buildingsEnabled) {
        baiduMap.setBuildingsEnabled(buildingsEnabled);
    }

    @Override
    public boolean isTrafficEnabled() {
        return baiduMap.isTrafficEnabled();
    }

    @Override
    public void setTrafficEnabled(boolean trafficEnabled) {
        baiduMap.setTrafficEnabled(trafficEnabled);
    }

    @Override
    public void setOnMapLoadedCallback(OnAnjukeMapLoadedCallback callback) {
        // The anonymous Baidu callback captures callback and calls it when Baidu reports the map
        // loaded, so a null callback would only fail when that event fires.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                callback.onMapLoaded();
            }
        });
    }

    @Override
    public void setOnMapStatusChangeListener(OnAnjukeMapStatusChangeListener listener) {
        // All three status events (start, ongoing change and finish) are converted through
        // recovert, so each listener call receives its own new AnjukeMapStatus.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                listener.onMapStatusChangeStart(recovert(mapStatus));
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                listener.onMapStatusChangeFinish(recovert(mapStatus));
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                listener.onMapStatusChange(recovert(mapStatus));
            }
        });
    }

    @Override
    public void setOnMarkerClickListener(OnAnjukeMarkerClickListener listener) {
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A new BaiduMarker is built for every click, so an identity check against the
                // wrapper returned by addMarker will not match. The listener's boolean result is
                // returned to Baidu unchanged.
                return listener.onMarkerClick(new BaiduMarker(marker));
            }
        });
    }

    @Override
    public void setOnMapClickListener(OnAnjukeMapClickListener listener) {
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // A POI click is reduced to its name and position; no other MapPoi data is carried
                // over. The listener's boolean result goes back to Baidu.
                return listener.onMapPoiClick(new AnjukeMapPoi(mapPoi.getName(), new AnjukeLatLng(mapPoi.getPosition().latitude, mapPoi.getPosition().longitude)));
            }

            @Override
            public void onMapClick(LatLng latLng) {
                listener.onMapClick(new AnjukeLatLng(latLng.latitude, latLng.longitude));
            }
        });
    }

    @Override
    public void setOnMapDoubleClickListener(OnAnjukeMapDoubleClickListener listener) {
        baiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
            @Override
            public void onMapDoubleClick(LatLng latLng) {
                // Double clicks carry only the coordinate, converted the same way as single
                // clicks.
                listener.onMapDoubleClick(new AnjukeLatLng(latLng.latitude, latLng.longitude));
            }
        });
    }

    /**
     * Shared conversion for the status listener events: the same field copy as getMapStatus, with
     * targetScreen passed through as is and the bound converted by BaiduModelCovertUtil.
     */
    private AnjukeMapStatus recovert(MapStatus mapStatus) {
        AnjukeMapStatus wrapMapStatus = new AnjukeMapStatus();
        wrapMapStatus.setOverlook(mapStatus.overlook);
        wrapMapStatus.setRotate(mapStatus.rotate);
        wrapMapStatus.setTarget(new AnjukeLatLng(mapStatus.target.latitude, mapStatus.target.longitude));
        wrapMapStatus.setTargetScreen(mapStatus.targetScreen);
        wrapMapStatus.setZoom(mapStatus.zoom);
        wrapMapStatus.setBounds(BaiduModelCovertUtil.covertBaiduLatLngBoundsToAnjukeLatLngBounds(mapStatus.bound));
        return wrapMapStatus;
    }

    @Override
    public IUiSettings getUiSettings() {
        UiSettings baiduUiSettings = baiduMap.getUiSettings();
        // Each call returns a fresh BaiduUiSettings wrapper over the settings object the map
        // returns at that moment.
        return new BaiduUiSettings(baiduUiSettings);
    }

    @Override
    public IProjection getProjection() {
        // Each call likewise returns a fresh BaiduProjection around the map's current projection.
        return new BaiduProjection(baiduMap.getProjection());
    }

    @Override
    public void animateMapStatus(AnjukeMapStatus mapStatus) {
        // Here the conversion is done by BaiduModelCovertUtil rather than inline as in
        // setMapStatus, so which fields reach the map depends on that utility.
        MapStatus status = BaiduModelCovertUtil.covertAnjukeMapStatusToMapStatus(mapStatus);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
    }

    @Override
    public void animateMapStatus(AnjukeMapStatus mapStatus, int durationMs) {
        MapStatus status = BaiduModelCovertUtil.covertAnjukeMapStatusToMapStatus(mapStatus);
        // durationMs is passed straight to Baidu as the animation length in milliseconds.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status), durationMs);
    }

}
