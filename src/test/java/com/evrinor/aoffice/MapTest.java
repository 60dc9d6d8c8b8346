/*
 * Drives the map search screen and a building's surroundings map under Robolectric, checking what
 * the map shows by reading markers straight out of the BaiduMap overlay list. Tests move the
 * camera with setMapStatus or send real touch events to marker points projected onto the screen.
 * Because loads answer asynchronously, they then poll with waitUntil until marker texts or titles
 * match. Marker text comes from the icon's private view field and icon resources from its resId
 * field, both read by the reflective field helper that climbs superclasses. Tests that locate set
 * the baidu.location system property to the position to report, and put the earlier value back in
 * a finally block.
 */
package com.evrinor.aoffice;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.evrinor.aoffice.api.model.FilterResult;
import com.evrinor.aoffice.api.model.MapHouseModel;
import com.evrinor.aoffice.api.response.common.MapHouseResponse;
import com.evrinor.aoffice.map.fragment.AbsMapFragment;
import com.evrinor.aoffice.tools.SPUtilsExt;
import com.evrinor.aoffice.tools.selectBar.SelectBar;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;
import com.evrinor.aoffice.ui.activity.MapDetailActivity;
import com.evrinor.aoffice.ui.activity.MapHouseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Map search (districts, blocks, buildings, filters, locate) and the surroundings map of a building. */
public class MapTest extends AppTestBase {

    @Test
    public void mapSearchDrillsDownFiltersAndLocates() throws Exception {
        // One path through the map search: district counts, an area filter that lowers every
        // count, a district tap that zooms to 15 and shows blocks, a block tap that zooms to 16
        // and shows buildings, and a building tap that opens its detail page.
        Activity main = launch();
        shadowOf(main).clickMenuItem(R.id.map_house);
        MapHouseActivity screen = next(main, MapHouseActivity.class);
        final TextureMapView map = (TextureMapView) screen.findViewById(R.id.baidu_mv);
        // Each marker text is its view's visible texts joined by single spaces, so a district
        // reads as name then office count.
        waitForMarkers(map, "浦东 7套", "黄浦 9套", "静安 6套", "徐汇 4套");

        // 面积 < 100 ㎡: the server counts only the smaller offices
        ((SelectBar) screen.findViewById(R.id.select_bar)).getTab(0).performClick();
        // Gives the tab click time to show its popup, which getLatestPopupWindow then picks up.
        settle(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow((ListView) popup.getContentView(), "< 100 ㎡");
        waitForMarkers(map, "浦东 1套", "黄浦 2套", "静安 3套", "徐汇 1套");

        // After the tap the map centres on that marker's point at zoom 15 and shows block markers
        // in place of district markers.
        tap(map, marker(map, "黄浦"));
        waitForMarkers(map, "陆家嘴 1套", "南京东路 1套", "老西门 1套", "静安寺 1套", "南京西路 2套", "衡山路 1套");
        assertStatus(map, 31.228, 121.48, 15);

        // a block: its buildings at building level
        tap(map, marker(map, "南京东路"));
        // A long building name is cut with "..." in the marker text, while the tap below still
        // finds the marker by its full title.
        waitForMarkers(map, "南京东路时代... 1套");
        assertStatus(map, 31.235, 121.481, 16);

        tap(map, marker(map, "南京东路时代大厦"));
        final BuildingDetailActivity detail = next(screen, BuildingDetailActivity.class);
        waitForText(detail, "南京东路时代大厦", "楼盘介绍");

        // locate: the map goes to the device position at building level and shows what is around it
        String saved = System.setProperty("baidu.location", "31.2290,121.4480");
        try {
            pause(main);
            screen.findViewById(R.id.btn_locate).performClick();
            // The empty text is the position marker: it is drawn from a resource rather than a
            // view, so markerTexts gives it "".
            waitForMarkers(map, "", "静安寺商务广... 1套", "华山路商务楼 1套");
            assertStatus(map, 31.2290, 121.4480, 16);
            // marker(map, null) picks the marker with neither title nor extra info, which is the
            // position marker checked for its icon.
            assertEquals(R.drawable.current_marker, iconRes(marker(map, null)));
        } finally {
            restoreLocation(saved);
        }
    }

    @Test
    public void moreFilterWhenTheSubwayGroupComesFirst() throws Exception {
        Activity main = launch();
        // the filter definitions list 地铁 first; the map search, which has no subway filter, shows 装修标准 first
        waitUntil("the filter definitions", () -> savedFilters() != null);
        FilterResult filters = savedFilters();
        // The extra groups are reversed in place and written back under the same key and file that
        // savedFilters reads, so the map screen opens with this order.
        Collections.reverse(filters.getExtra());
        SPUtilsExt.putObject(main, "filter_result", filters, "filter_file_name");
        shadowOf(main).clickMenuItem(R.id.map_house);
        MapHouseActivity screen = next(main, MapHouseActivity.class);
        TextureMapView map = (TextureMapView) screen.findViewById(R.id.baidu_mv);
        waitForMarkers(map, "浦东 7套", "黄浦 9套", "静安 6套", "徐汇 4套");

        // 更多, 简装 before any group is tapped: the offices with that decoration
        ((SelectBar) screen.findViewById(R.id.select_bar)).getTab(2).performClick();
        settle(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // In this popup the rows sit in an inner list inside the content view, unlike the area
        // popup whose content view is the list itself.
        clickRow((ListView) popup.getContentView().findViewById(R.id.ui_select_lv), "简装");
        waitForMarkers(map, "浦东 2套", "黄浦 3套", "静安 3套", "徐汇 1套");
    }

    @Test
    public void mapSearchLoadsByZoomLevelAndVisibleBox() throws Exception {
        Activity main = launch();
        shadowOf(main).clickMenuItem(R.id.map_house);
        MapHouseActivity screen = next(main, MapHouseActivity.class);
        TextureMapView map = (TextureMapView) screen.findViewById(R.id.baidu_mv);
        waitForMarkers(map, "浦东 7套", "黄浦 9套", "静安 6套", "徐汇 4套");

        // below the district level nothing is shown
        move(map, 31.227, 121.481, 10);
        // With no texts given, the wait passes only once the map has no markers at all.
        waitForMarkers(map);

        // building level sends the visible box: nothing near the outer ring, then the one building in view
        move(map, 31.1500, 121.3500, 17);
        // lastToast compares the words the toast view shows; the marker list must also stay empty
        // after that reply.
        waitUntil("the empty reply", () -> "当前范围内暂无数据".equals(lastToast()));
        assertEquals(Collections.emptyList(), markerTexts(map));
        // Same point and zoom as the located view in the first test, without the area filter, so
        // the one building shows 3 offices.
        move(map, 31.2290, 121.4480, 17);
        waitForMarkers(map, "静安寺商务广... 3套");
    }

    @Test
    public void surroundingsShowPlacesWithin500mAndLocate() throws Exception {
        Activity main = launch();
        BuildingDetailActivity detail = openBuilding(main, 0);
        waitForText(detail, "人民广场商务中心", "楼盘介绍");
        detail.findViewById(R.id.building_map_btn).performClick();
        MapDetailActivity screen = next(detail, MapDetailActivity.class);
        TextureMapView map = (TextureMapView) screen.findViewById(R.id.baidu_mv);
        // The surroundings map opens centred on the building's coordinates at zoom 17.
        assertStatus(map, 31.2304, 121.4737, 17);

        // 交通 is preselected: subway stations and bus stops
        assertTrue(((ToggleButton) screen.findViewById(R.id.traffic_btn)).isChecked());
        waitForPlaces(map, "人民广场站", "西藏中路福州路", "九江路西藏中路");
        screen.findViewById(R.id.food_btn).performClick();
        // Each category button replaces the places of the one before; the food list holds one name
        // twice, and the sorted compare keeps both.
        waitForPlaces(map, "本帮菜馆(西藏中路店)", "兰州拉面", "生煎小馆(福州路店)", "兰州拉面");
        screen.findViewById(R.id.stores_btn).performClick();
        waitForPlaces(map, "邻家便利店(西藏中路店)", "快捷超市(九江路店)");
        screen.findViewById(R.id.bank_btn).performClick();
        waitForPlaces(map, "中国工商银行(福州路支行)", "中国工商银行(西藏中路支行)", "中国建设银行(福州路支行)");
        assertTrue(((ToggleButton) screen.findViewById(R.id.bank_btn)).isChecked());
        // The category buttons act as one choice: checking bank leaves traffic unchecked.
        assertTrue(!((ToggleButton) screen.findViewById(R.id.traffic_btn)).isChecked());

        // a place: its name, address and distance from the building in whole metres
        tap(map, marker(map, "中国建设银行(福州路支行)"));
        // The info window shows name, address and distance; from the building at 31.2304,121.4737
        // this place lies about 380 m south and 100 m east, about 392 m in all.
        assertEquals(Arrays.asList("中国建设银行(福州路支行)", "上海市黄浦区福州路61号", "距离", "392", "米"), infoWindowTexts(map));
        // Tapping a place centres the map on it and keeps zoom 17.
        assertStatus(map, 31.226986, 121.474751, 17);

        String saved = System.setProperty("baidu.location", "31.2330,121.4800");
        try {
            pause(main);
            screen.findViewById(R.id.btn_locate).performClick();
            // Locating here loads no markers to wait on, so a fixed settle comes before the status
            // check.
            settle(300);
            assertStatus(map, 31.2330, 121.4800, 16);
            // The position marker is found by its coordinates, since the building's marker also
            // has no title.
            assertEquals(R.drawable.current_marker, iconRes(markerAt(map, 31.2330, 121.4800)));
        } finally {
            restoreLocation(saved);
        }
    }

    @Test
    public void diningAroundItemOpensTheMapOnFood() throws Exception {
        Activity main = launch();
        final BuildingDetailActivity detail = openBuilding(main, 0);
        waitForText(detail, "人民广场商务中心", "楼盘介绍");
        final ListView around = (ListView) detail.findViewById(R.id.building_detail_around_list);
        // Waits until the list holds its three rows so that position 2 exists to click.
        waitUntil("the surroundings list", () -> around.getAdapter() != null && around.getAdapter().getCount() == 3);
        around.performItemClick(null, 2, 0);
        MapDetailActivity screen = next(detail, MapDetailActivity.class);
        // Opened from the third around row, the map starts with food checked instead of traffic.
        assertTrue(((ToggleButton) screen.findViewById(R.id.food_btn)).isChecked());
        waitForPlaces((TextureMapView) screen.findViewById(R.id.baidu_mv),
                "本帮菜馆(西藏中路店)", "兰州拉面", "生煎小馆(福州路店)", "兰州拉面");
    }

    @Test
    public void aPlaceWithoutCoordinatesLeavesTheOthersOnTheMap() throws Exception {
        Activity main = launch();
        shadowOf(main).clickMenuItem(R.id.map_house);
        MapHouseActivity screen = next(main, MapHouseActivity.class);
        TextureMapView map = (TextureMapView) screen.findViewById(R.id.baidu_mv);
        waitForMarkers(map, "浦东 7套", "黄浦 9套", "静安 6套", "徐汇 4套");
        MapHouseResponse.MapHouseResult result = new MapHouseResponse.MapHouseResult();
        result.setType("area");
        // The first place has an empty latitude; only the second should become a marker, replacing
        // the four loaded ones.
        result.setArea_list(new ArrayList<>(Arrays.asList(place("黄浦", "", "121.48"), place("静安", "31.223", "121.445"))));
        ((AbsMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.house_map_container)).showCurrentScreenOverlay(result);
        assertEquals(Arrays.asList("静安 6套"), markerTexts(map));
    }

    @Test
    public void aFixAfterTheMapScreenClosedIsDropped() throws Exception {
        Activity main = launch();
        shadowOf(main).clickMenuItem(R.id.map_house);
        // Built through a controller so the screen can be paused, stopped and destroyed while its
        // locate request is still pending.
        ActivityController<MapHouseActivity> screen = Robolectric.buildActivity(MapHouseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        waitForMarkers((TextureMapView) screen.get().findViewById(R.id.baidu_mv), "浦东 7套", "黄浦 9套", "静安 6套", "徐汇 4套");
        pause(main);
        screen.get().findViewById(R.id.btn_locate).performClick();
        screen.pause().stop().destroy();
        settle(300);
        // After the screen is gone, the app's location client must no longer be running.
        assertTrue(!MyApp.getInstance().mLocationClient.isStarted());
    }

    /**
     * A district entry whose id and label are the name, with the office count fixed at 6, so its
     * marker reads as the name followed by "6套".
     */
    private static MapHouseModel place(String name, String lat, String lng) {
        MapHouseModel model = new MapHouseModel();
        model.setId(name);
        model.setName_label(name);
        model.setLatitude(lat);
        model.setLongitude(lng);
        model.setOffice_count("6");
        return model;
    }

    /** The filter definitions that the start saved. */
    private static FilterResult savedFilters() {
        // Null until the app has stored the definitions, which is what the subway test polls on.
        return SPUtilsExt.getObject(RuntimeEnvironment.getApplication(), "filter_result", FilterResult.class, "filter_file_name");
    }

    private static void restoreLocation(String saved) {
        // clearProperty is used for null because System.setProperty rejects a null value.
        if (saved == null) {
            System.clearProperty("baidu.location");
        } else {
            System.setProperty("baidu.location", saved);
        }
    }

    private static void move(TextureMapView map, double lat, double lng, float zoom) {
        // Sets centre and zoom in one update, so a test can jump straight to a zoom level.
        map.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
    }

    private static void assertStatus(TextureMapView map, double lat, double lng, float zoom) {
        MapStatus status = map.getMap().getMapStatus();
        // The centre must match to within 1e-6 degrees; the zoom must match exactly.
        assertEquals(lat, status.target.latitude, 1e-6);
        assertEquals(lng, status.target.longitude, 1e-6);
        assertEquals(zoom, status.zoom, 0);
    }

    private static String lastToast() {
        // Joins the toast view's visible texts with no separator; null when no toast has been
        // shown.
        return ShadowToast.getLatestToast() == null ? null : String.join("", visibleTexts(ShadowToast.getLatestToast().getView()));
    }

    private static void clickRow(ListView list, String text) {
        // Only rows laid out as children are searched, so the wanted row must be on screen; the
        // first match is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no laid-out row shows the text.
        throw new AssertionError("no row " + text);
    }

    /** Waits until the map's markers show these texts (a marker drawn from no view counts as ""), in any order. */
    private static void waitForMarkers(final TextureMapView map, String... texts) throws Exception {
        // Both sides are sorted, so order does not matter but duplicates still count.
        final List<String> expected = sorted(Arrays.asList(texts));
        waitUntil("markers " + expected, () -> expected.equals(sorted(markerTexts(map))));
    }

    /** Waits until the surroundings map shows the building's marker and these places. */
    private static void waitForPlaces(final TextureMapView map, String... places) throws Exception {
        // The null entry is the building's own marker, which has no title.
        final List<String> expected = new ArrayList<>(Arrays.asList(places));
        expected.add(null);
        // String.valueOf sorts null as "null", since natural string order would throw on a null
        // element.
        Collections.sort(expected, (a, b) -> String.valueOf(a).compareTo(String.valueOf(b)));
        waitUntil("places " + expected, () -> {
            // the search starts 500 ms after the click
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> titles = new ArrayList<>();
            for (Marker m : markers(map)) {
                titles.add(m.getTitle());
            }
            Collections.sort(titles, (a, b) -> String.valueOf(a).compareTo(String.valueOf(b)));
            return expected.equals(titles);
        });
    }

    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }

    private static List<String> markerTexts(TextureMapView map) throws Exception {
        List<String> texts = new ArrayList<>();
        for (Marker m : markers(map)) {
            View view = (View) field(m.getIcon(), "view");
            // Runs of spaces collapse to one, so a name and a count in two views read as "浦东 7套".
            texts.add(view == null ? "" : String.join(" ", visibleTexts(view)).replaceAll(" +", " "));
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(TextureMapView map) throws Exception {
        List<Marker> list = new ArrayList<>();
        // Iterates a copy of the map's overlay list, keeping only the Marker entries.
        for (Object overlay : new ArrayList<>((List<Object>) field(map.getMap(), "overlays"))) {
            if (overlay instanceof Marker) {
                list.add((Marker) overlay);
            }
        }
        return list;
    }

    private static Marker marker(TextureMapView map, String title) throws Exception {
        for (Marker m : markers(map)) {
            // A null title matches only a marker whose title and extra info are both null;
            // otherwise the first marker with an equal title wins.
            if (title == null ? m.getTitle() == null && m.getExtraInfo() == null : title.equals(m.getTitle())) {
                return m;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    private static Marker markerAt(TextureMapView map, double lat, double lng) throws Exception {
        for (Marker m : markers(map)) {
            // The 1e-9 tolerance means the marker must sit at exactly the coordinates given.
            if (Math.abs(m.getPosition().latitude - lat) < 1e-9 && Math.abs(m.getPosition().longitude - lng) < 1e-9) {
                return m;
            }
        }
        throw new AssertionError("no marker at " + lat + "," + lng);
    }

    private static int iconRes(Marker marker) throws Exception {
        // The icon descriptor keeps the drawable resource it was made from in its resId field.
        return (Integer) field(marker.getIcon(), "resId");
    }

    private static List<String> infoWindowTexts(TextureMapView map) throws Exception {
        Object window = field(map.getMap(), "infoWindow");
        // The text sits in the view held by the bitmap descriptor of the info window now shown.
        return visibleTexts((View) field(field(window, "bitmap"), "view"));
    }

    /** Taps the map view on the marker's point. */
    private static void tap(TextureMapView map, Marker marker) {
        // Projects the marker position to screen pixels; the touch lands 2 pixels above that
        // point.
        Point p = map.getMap().getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 2, 0));
        // A down and an up 50 ms later at one point make a tap, not a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
    }

    private static Object field(Object owner, String name) throws Exception {
        Class<?> c = owner.getClass();
        while (true) {
            try {
                // Searches the class first and then each superclass, so fields declared higher up
                // are found too.
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
                if (c == null) {
                    // Once Object has been searched without a match, the NoSuchFieldException
                    // propagates to the caller.
                    throw e;
                }
            }
        }
    }
}
