// Stand-in for the Baidu map SDK's BaiduMap. Nothing is rendered: it holds the map status (centre,
// zoom, visible box through Projection), the overlays and the info window, and the listeners.
// - "loaded" is reported once, posted after its view was first laid out;
// - setMapStatus/animateMapStatus apply the new status at once, then call the status listener's
//   start, change and finish with it;
// - getMapStatus may be called from any thread;
// - a tap on the view reaches the topmost visible marker whose icon (anchored at its bottom centre)
//   covers the tapped point, else the map click listener.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores overlays, the info window and the buildings and traffic switches without showing any of
 * them, whereas the Baidu SDK draws them on the map.
 */
public class BaiduMap {

    private static final int FALLBACK_WIDTH = 720, FALLBACK_HEIGHT = 1280, FALLBACK_ICON = 48;

    private final TextureMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    /** Current status, without its bound (that follows the view size and is worked out on reading). */
    private volatile MapStatus status = new MapStatus(0, 0, 12, new LatLng(31.227, 121.481), null, null);
    private float maxZoom = 21, minZoom = 3;
    private boolean buildingsEnabled = true, trafficEnabled;

    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;

    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapDoubleClickListener doubleClickListener;
    private boolean laidOut, loadedReported, destroyed;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public MapStatus getMapStatus() {
        MapStatus s = status;
        return new MapStatus(s.overlook, s.rotate, s.zoom, s.target, s.targetScreen, Projection.bound(s, width(), height()));
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /**
     * The change is applied at once with no animation, so the status listener gets a single start,
     * change and finish, while the SDK animates the move.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /**
     * durationMs is ignored here; the SDK spends that long on the animation.
     */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        apply(update);
    }

    private void apply(MapStatusUpdate update) {
        MapStatus cur = status, u = update.status;
        float zoom = Float.isNaN(u.zoom) ? cur.zoom : Math.max(minZoom, Math.min(maxZoom, u.zoom));
        LatLng target = u.target != null ? u.target : cur.target;
        status = update.whole ? new MapStatus(u.overlook, u.rotate, zoom, target, u.targetScreen, null)
                : new MapStatus(cur.overlook, cur.rotate, zoom, target, cur.targetScreen, null);
        OnMapStatusChangeListener l = statusListener;
        if (l != null) {
            l.onMapStatusChangeStart(getMapStatus());
            l.onMapStatusChange(getMapStatus());
            l.onMapStatusChangeFinish(getMapStatus());
        }
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (laidOut) {
            postLoaded();
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * The double-click listener is stored but never called in this stub, while the SDK calls it on
     * a double tap.
     */
    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    MapStatus status() {
        return status;
    }

    int width() {
        return view.getWidth() > 0 ? view.getWidth() : FALLBACK_WIDTH;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : FALLBACK_HEIGHT;
    }

    void onViewLaidOut() {
        if (!laidOut) {
            laidOut = true;
            postLoaded();
        }
    }

    private void postLoaded() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && !loadedReported && loadedCallback != null) {
                    loadedReported = true;
                    loadedCallback.onMapLoaded();
                }
            }
        });
    }

    void destroy() {
        destroyed = true;
        clear();
    }

    boolean takesTaps() {
        return markerClickListener != null || mapClickListener != null;
    }

    void tap(float x, float y) {
        Projection projection = getProjection();
        Marker hit = null;
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker) || !overlay.visible || (hit != null && overlay.zIndex < hit.zIndex)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            Point p = projection.toScreenLocation(marker.position);
            int w = FALLBACK_ICON, h = FALLBACK_ICON;
            if (marker.icon != null && marker.icon.bitmap != null) {
                w = marker.icon.bitmap.getWidth();
                h = marker.icon.bitmap.getHeight();
            } else if (marker.icon != null && marker.icon.resId != 0) {
                Drawable d = view.getResources().getDrawable(marker.icon.resId);
                w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : w;
                h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : h;
            }
            if (Math.abs(x - p.x) <= w / 2f + 1 && y <= p.y + 1 && y >= p.y - h - 1) {
                hit = marker;
            }
        }
        if (hit != null) {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(hit);
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng latLng);
    }
}
