/*
 * Runs three nearby searches around one point in a fixed chain (subway, then bus stops, then
 * dining) and turns each result into a BuildingAroundModel summary row. All state is static.
 * doPoiSearch resets the shared list and replaces the PoiSearch instance, nearbySearch records the
 * pending category in type, and the single listener routes each result by that type to a generate
 * method. Each generate method may add a row and then starts the next search. generateDining ends
 * the chain by handing the list to the callback, so setCallBack must be called before doPoiSearch.
 */
package com.evrinor.aoffice.tools;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evrinor.aoffice.api.model.building.BuildingAroundModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 周边配套设施
 * 地铁
 * 公交
 * 餐饮
 */
public class PoiSearchUtils {
    /**
     * The same list is cleared by the next doPoiSearch and passed to the callback, so a receiver
     * that keeps it sees it emptied and refilled.
     */
    private static ArrayList<BuildingAroundModel> models = new ArrayList<BuildingAroundModel>();
    private static PoiSearch poiSearch=null;
    private static double mLatitude, mLongitude;
    /**
     * "1", "2" or "3" for the request now outstanding; the listener reads it because a result does
     * not say which keyword produced it.
     */
    private static String type;
    private static PoiSearchUtilsCallBack callBack;

    /**
     * 搜索成功回调
     */
    public interface PoiSearchUtilsCallBack {
        public void poiSearchSuccess(ArrayList<BuildingAroundModel> models);
    }

    /** 成功回调 */
    public static void setCallBack(PoiSearchUtilsCallBack callBack) {
        PoiSearchUtils.callBack = callBack;
    }

    /** 请求数据 */
    public static void doPoiSearch(double lat, double lng) {
        mLatitude = lat;
        mLongitude = lng;
        models.clear();
        // The previous instance is destroyed so that only the new listener receives results.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Routing assumes one request at a time: nearbySearch sets type just before each
                // search, and each handler starts the next one only after it finishes.
                if ("1".equals(type)) {
                    generateSubway(poiResult);
                } else if ("2".equals(type)) {
                    generateBus(poiResult);
                } else if ("3".equals(type)) {
                    generateDining(poiResult);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }
        });
        nearbySearch("地铁");
    }

    private static void nearbySearch(String keyWord) {
        setType(keyWord);
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(new LatLng(mLatitude, mLongitude));
        nearbySearchOption.keyword(keyWord);
        // Only the first page of up to 50 results within radius 500 is requested; getTotalPoiNum
        // later reports the full count.
        nearbySearchOption.radius(500);
        nearbySearchOption.pageCapacity(50);
        poiSearch.searchNearby(nearbySearchOption);
    }

    //1-地铁 2-公交 3-餐饮
    public static void setType(String keyWord) {
        // There is no default branch, so an unknown keyword leaves the previous type in place.
        switch (keyWord) {
            case "地铁":
                type = "1";
                break;
            case "公交站":
                type = "2";
                break;
            case "餐饮":
                type = "3";
                break;
        }
    }
    private static void generateBus(PoiResult poiResult) {
        if (poiResult != null) {
            String content = "";
            List<PoiInfo> poiInfo = poiResult.getAllPoi();
            if (poiInfo != null && poiInfo.size() > 0) {
                // end is the smaller of the list size and 2, so at most two stops' addresses are
                // joined.
                int end = poiInfo.size()<=2 ? poiInfo.size() : 2;
                for(int i = 0;i < end ;i++){
                    content += poiInfo.get(i).address + ";";
                }
                // An address can hold several lines separated by ";". Splitting the joined text
                // means the first two entries may both come from the first stop: "L1;L2" and "L3"
                // give "L1;L2;L3;", then [L1, L2, L3], and the content "L1, L2等".
                String[] transits = content.split(";");

                BuildingAroundModel model = new BuildingAroundModel();
                model.setType("2");
                model.setName("公交");
                if(transits.length == 1 ){
                    model.setContent(transits[0] + "等");
                }else if(transits.length > 1){
                    model.setContent(transits[0] + ", " + transits[1] + "等");
                }
                model.setColorContent(poiResult.getTotalPoiNum()+"条");
                model.setIconName("icon_transit");
                model.setContentDescription("线路");
                models.add(model);
            }
        }
        nearbySearch("餐饮");
    }

    private static void generateDining(PoiResult poiResult) {
        if (poiResult != null) {
            String content = "";
            List<PoiInfo> poiInfo = poiResult.getAllPoi();
            if (poiInfo != null && poiInfo.size() > 0) {
                // Because size is at least 1 here, the else branch runs only with two or more
                // names. Both names are kept if their lengths add up to 10 or less; otherwise the
                // first is kept if it is longer and under 10, else the second. Lengths 4 and 5
                // keep both, 8 and 6 keep the first, and 6 and 12 keep the second.
                if (poiInfo.size() == 1) {
                    content = poiInfo.get(0).name;
                } else if (poiInfo.size() >= 1) {
                    int firstLength = poiInfo.get(0).name.length();
                    int secondLength = poiInfo.get(1).name.length();
                    if (firstLength+secondLength<=10){
                        content = poiInfo.get(0).name + ", " + poiInfo.get(1).name;
                    }else if (firstLength>secondLength&&firstLength<10){
                        content = poiInfo.get(0).name;
                    }else {
                        content = poiInfo.get(1).name;
                    }
                }
                BuildingAroundModel model = new BuildingAroundModel();
                model.setType("3");
                model.setName("餐饮");
                model.setContent(content + "等");
                model.setColorContent(poiResult.getTotalPoiNum() + "家");
                model.setIconName("icon_dining");
                model.setContentDescription("餐厅");
                models.add(model);
            }
        }
        // The chain ends here whether or not dining results came back, and callBack is called
        // without a null check.
        callBack.poiSearchSuccess(models);
    }

    private static void generateSubway(PoiResult poiResult) {
        if (poiResult != null) {
            String stationName = "";
            String lineName = "";
            List<PoiInfo> poiInfo = poiResult.getAllPoi();
            if (poiInfo != null && poiInfo.size() > 0) {
                //一个站有可能有多条线路，所以这里根据站点名分组，用map保存同名的站点的多条线路
                Map<String,ArrayList<String>> subways = new HashMap<>();
                // Only addresses that start with "地铁" and end with "号线" are kept. The prefix is
                // removed, and line strings are grouped under the POI name so a station with
                // several lines becomes one entry.
                for (int i = 0 ; i < poiInfo.size(); i++){
                    //只保留以"地铁"开头、以"号线"结尾的地址
                    if (poiInfo.get(i).address.startsWith("地铁") && poiInfo.get(i).address.endsWith("号线")){
                        if (subways.containsKey(poiInfo.get(i).name)){
                            subways.get(poiInfo.get(i).name).add(poiInfo.get(i).address.replace("地铁",""));
                        }else{
                            ArrayList<String> subList = new ArrayList<String>();
                            subList.add(poiInfo.get(i).address.replace("地铁",""));
                            subways.put(poiInfo.get(i).name,subList);
                        }
                    }

                }
                //只显示一个站点及其线路
                if (subways.size() >= 1) {
                    // HashMap iteration order decides which station is shown, so it does not
                    // follow distance or result order.
                    stationName = subways.keySet().iterator().next();
                    ArrayList<String> list =subways.get(stationName);

                    for (String str : list){
                        // Semicolons inside an entry become spaces and entries are joined by
                        // commas, the last one cut off: ["A;B", "C"] gives "(A B,C)".
                        lineName+=str.replace(";"," ") + ",";
                    }
                    lineName = "(" + lineName.substring(0,lineName.length()-1) + ")";
                }

                // A row is added whenever the search returned any POIs, even if none passed the
                // filter; its station and line text are then empty.
                BuildingAroundModel model = new BuildingAroundModel();
                model.setType("1");
                model.setName("地铁");
                model.setContent(stationName);
                model.setColorContent(lineName);
                model.setIconName("icon_subway");
                model.setContentDescription("");
                models.add(model);
            }
        }
        // Runs even when poiResult is null, so the chain always moves on to bus stops.
        nearbySearch("公交站");
    }
}
