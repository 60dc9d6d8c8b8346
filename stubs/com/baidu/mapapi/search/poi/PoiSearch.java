// Stand-in for the Baidu map SDK's PoiSearch: answers from the POI list in pois.txt beside this
// class (Shanghai, around the stand-in server's buildings). A place matches when one of its tags
// equals the keyword or its name contains it; nearby searches keep those within the radius, sorted
// by distance; bound searches keep those in the box. Each search delivers exactly one result to the
// listener, posted to the main looper (so after the search call has returned).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static List<String[]> data;

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Ends the search: results not yet delivered are dropped. */
    public void destroy() {
        listener = null;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final LatLng centre = option.location;
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : match(option.keyword)) {
            if (DistanceUtil.getDistance(centre, poi.location) <= option.radius) {
                found.add(poi);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(centre, a.location), DistanceUtil.getDistance(centre, b.location));
            }
        });
        deliver(found, option.pageCapacity, option.pageNum);
        // Always true here; the Baidu SDK returns false when it cannot start the search.
        return true;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        deliver(match(option.keyword), option.pageCapacity, option.pageNum);
        return true;
    }

    public boolean searchInBound(PoiBoundSearchOption option) {
        LatLngBounds b = option.bound;
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : match(option.keyword)) {
            LatLng p = poi.location;
            if (p.latitude >= b.southwest.latitude && p.latitude <= b.northeast.latitude
                    && p.longitude >= b.southwest.longitude && p.longitude <= b.northeast.longitude) {
                found.add(poi);
            }
        }
        deliver(found, option.pageCapacity, option.pageNum);
        return true;
    }

    private void deliver(List<PoiInfo> found, int pageCapacity, int pageNum) {
        int from = Math.min(found.size(), pageNum * pageCapacity);
        int to = Math.min(found.size(), from + pageCapacity);
        final PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, to)), found.size());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    private static List<PoiInfo> match(String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (String[] row : data()) {
            if (keyword == null || Arrays.asList(row[0].split(";")).contains(keyword) || row[1].contains(keyword)) {
                PoiInfo poi = new PoiInfo();
                poi.uid = row[5];
                poi.name = row[1];
                poi.address = row[2];
                poi.city = "上海市";
                poi.location = new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
                poi.type = row[0].startsWith("地铁") ? PoiInfo.POITYPE.SUBWAY_STATION
                        : row[0].startsWith("公交") ? PoiInfo.POITYPE.BUS_STATION : PoiInfo.POITYPE.POINT;
                found.add(poi);
            }
        }
        return found;
    }

    private static synchronized List<String[]> data() {
        if (data == null) {
            List<String[]> rows = new ArrayList<>();
            // Places come from a resource bundled with the class, read once per process; the Baidu
            // SDK sends the search to its online service instead.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(PoiSearch.class.getResourceAsStream("pois.txt"), "UTF-8"))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        String[] row = Arrays.copyOf(line.split("\t"), 6);
                        row[5] = "poi" + (rows.size() + 1);
                        rows.add(row);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("pois.txt", e);
            }
            data = rows;
        }
        return data;
    }
}
