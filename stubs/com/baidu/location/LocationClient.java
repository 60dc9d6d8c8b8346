// Stand-in for the Baidu location SDK's LocationClient. No device is read: the position comes from
// the system property "baidu.location" = "lat,lng" or "lat,lng,address" (default a point in central
// Shanghai), reported with code 161 (network fix) and city "上海市"; a value that can't be read gives
// code 62 (no fix). A fix is posted to the main looper, so it reaches the listeners registered at
// that time after start()/requestLocation() has returned; stop() drops fixes not yet delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private static final String DEFAULT_LOCATION = "31.2270,121.4810,上海市黄浦区淮海东路";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            postFix();
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** @return 0 request sent, 1 client not started, 2 no listener */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        if (listeners.isEmpty()) {
            return 2;
        }
        postFix();
        return 0;
    }

    private void postFix() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = readFix();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation readFix() {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String[] parts = System.getProperty("baidu.location", DEFAULT_LOCATION).split(",", 3);
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return new BDLocation(161, lat, lng, "上海市", parts.length > 2 ? parts[2].trim() : "上海市", time);
        } catch (RuntimeException e) {
            return new BDLocation(62, 0, 0, null, null, time);
        }
    }
}
