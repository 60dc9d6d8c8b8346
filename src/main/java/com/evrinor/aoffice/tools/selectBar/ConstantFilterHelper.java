/*
 * Supplies filter options from stored filter data: cities, the areas in each city, the blocks in
 * each area, and the price and size choices. Every query starts at getAllFilters, which uses a
 * built-in JSON sample when nothing is stored. The queries then walk the nested Label tree by
 * comparing ids against strings. The WithOutNoLimit variants pass their result through
 * pickOutTheNoLimits, which removes entries from the list object it receives rather than from a
 * copy.
 */
package com.evrinor.aoffice.tools.selectBar;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.api.model.FilterResult;
import com.evrinor.aoffice.api.model.Label;
import com.evrinor.aoffice.tools.SPUtilsExt;
import com.evrinor.aoffice.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取本地保存的筛选参数
 */

public class ConstantFilterHelper {
    /**
     * @return 本地保存的FilterResult，没有时使用内置的默认数据
     */
    public static FilterResult getAllFilters(){
        // Stored data is read under the key "filter_result" from the "filter_file_name" preference
        // file. A null result switches to the built-in sample below.
        FilterResult filterResult = SPUtilsExt.getObject(MyApp.getInstance(), "filter_result", FilterResult.class, "filter_file_name");
        if (filterResult == null){
            // The built-in sample holds one city with id 1. That city's area list holds a 不限 entry
            // and 浦东 (id 2), and 浦东 has three blocks: 不限, 陆家嘴 and 张江. The sample also has
            // two-entry area, price and price_monthly lists, a price_list describing those two
            // price keys, and one extra filter.
            String json = "{ "
                    + "\"city_id\": [ "
                    + "            { "
                    + "                \"id\": 1, "
                    + "                \"label\": \"上海\" "
                    + "            } "
                    + "        ], "
                    + "        \"area_id_list\": [ "
                    + "            { "
                    + "                \"id\": 1, "
                    + "                \"label\": \"上海\", "
                    + "                \"parent_id\": 0, "
                    + "                \"sub_list\": [ "
                    + "                    { "
                    + "                        \"id\": 1, "
                    + "                        \"label\": \"不限\" "
                    + "                    }, "
                    + "                    { "
                    + "                        \"id\": 2, "
                    + "                        \"parent_id\": 1, "
                    + "                        \"label\": \"浦东\", "
                    + "                        \"sub_list\": [ "
                    + "                            { "
                    + "                                \"id\": 2, "
                    + "                                \"parent_id\": 2, "
                    + "                                \"label\": \"不限\" "
                    + "                            }, "
                    + "                            { "
                    + "                                \"id\": 3, "
                    + "                                \"parent_id\": 2, "
                    + "                                \"label\": \"陆家嘴\" "
                    + "                            }, "
                    + "                            { "
                    + "                                \"id\": 4, "
                    + "                                \"parent_id\": 2, "
                    + "                                \"label\": \"张江\" "
                    + "                            } "
                    + "                        ] "
                    + "                    } "
                    + "                ] "
                    + "            } "
                    + "        ], "
                    + "        \"area\": [ "
                    + "            { "
                    + "                \"id\": 0, "
                    + "                \"label\": \"不限\" "
                    + "            }, "
                    + "            { "
                    + "                \"id\": 1, "
                    + "                \"label\": \"< 100 ㎡\" "
                    + "            } "
                    + "        ], "
                    + "        \"price\": [ "
                    + "            { "
                    + "                \"id\": 0, "
                    + "                \"label\": \"不限\" "
                    + "            }, "
                    + "            { "
                    + "                \"id\": 1, "
                    + "                \"label\": \"5-8 元/㎡·日\" "
                    + "            } "
                    + "        ], "
                    + "        \"price_monthly\": [ "
                    + "            { "
                    + "                \"id\": 0, "
                    + "                \"label\": \"不限\" "
                    + "            }, "
                    + "            { "
                    + "                \"id\": 1, "
                    + "                \"label\": \"5-8 万元/月\" "
                    + "            } "
                    + "        ], "
                    + "        \"price_list\": [ "
                    + "            { "
                    + "                \"key\": \"price\", "
                    + "                \"label\": \"单价\", "
                    + "                \"default_value\": 0, "
                    + "                \"has_city\": 0, "
                    + "                \"value_list\": [ "
                    + "                    { "
                    + "                        \"id\": 0, "
                    + "                        \"label\": \"不限\" "
                    + "                    }, "
                    + "                    { "
                    + "                        \"id\": 1, "
                    + "                        \"label\": \"5-8 元/㎡·日\" "
                    + "                    } "
                    + "                ] "
                    + "            }, "
                    + "            { "
                    + "                \"key\": \"price_monthly\", "
                    + "                \"label\": \"总价\", "
                    + "                \"default_value\": 0, "
                    + "                \"has_city\": 0, "
                    + "                \"value_list\": [ "
                    + "                    { "
                    + "                        \"id\": 0, "
                    + "                        \"label\": \"不限\" "
                    + "                    }, "
                    + "                    { "
                    + "                        \"id\": 1, "
                    + "                        \"label\": \"5-8 万元/月\" "
                    + "                    } "
                    + "                ] "
                    + "            } "
                    + "        ], "
                    + "        \"extra\": [ "
                    + "            { "
                    + "                \"key\": \"decoration\", "
                    + "                \"label\": \"装修标准\", "
                    + "                \"default_value\": 0, "
                    + "                \"value_list\": [ "
                    + "                    { "
                    + "                        \"id\": 0, "
                    + "                        \"label\": \"不限\" "
                    + "                    }, "
                    + "                    { "
                    + "                        \"id\": 1, "
                    + "                        \"label\": \"精装\" "
                    + "                    } "
                    + "                ] "
                    + "            } "
                    + "        ] "
                    + "    }";

            //noinspection ConstantConditions
            filterResult = JSONObject.parseObject(json, FilterResult.class);
        }

        // The sample is not saved here, so each call parses it again until real data has been
        // stored.
        return filterResult;
    }

    /**
     * 获取各个商圈信息
     * @param city_id
     * @return
     */
    public static List<Label> getAreaList(String city_id){
        // An empty or null city_id falls back to "1", which matches the id of the only city in the
        // built-in sample.
        if (TextUtils.isEmpty(city_id)){
            city_id = "1";
        }
        FilterResult result = getAllFilters();
        // Each top-level entry of area_id_list is a city, and its sub_list holds that city's
        // areas. With the built-in data, city "1" returns a two-entry list: 不限 and 浦东.
        if (result != null && result.getArea_id_list() != null){
            List<Label> areaIdList = result.getArea_id_list();
            for (Label l: areaIdList){
                // Ids are compared with equals, so the first matching city wins and any later
                // entry with the same id is never reached.
                if (l.getId().equals(city_id)){
                    return l.getSub_list();
                }
            }
        }

        // The result is null rather than an empty list when no city matches or there is no area
        // data, so callers must check for null.
        return null;
    }

    /**
     * @param city_id
     * @return 获取各个商圈信息, 去除'不限'条目
     */
    public static List<Label> getAreaListWithOutNoLimit(String city_id){
        // A null result from getAreaList passes straight through unchanged.
        return pickOutTheNoLimits(getAreaList(city_id));
    }

    /**
     * @param city_id
     * @param area_id
     * @return 单个区域内的商圈，不包括“浦东”下的商圈本身，一般是“陆家嘴”，“张江” 等
     */
    public static List<Label> getOneAreaBlocks(String city_id, String area_id){
        // The result stays null when area_id is empty, when the city has no areas, or when no area
        // matches.
        List<Label> label = null;
        if (!TextUtils.isEmpty(area_id)) {
            // Areas are searched after the no-limit entries are removed, and that removal also
            // edits the city's own area list. With the built-in data, area_id "2" selects 浦东 and
            // returns its three-entry sub_list without filtering it.
            List<Label> areaIdList = getAreaListWithOutNoLimit(city_id);
            if (areaIdList != null) {
                for (Label l : areaIdList){
                    if (l.getId().equals(area_id)){
                        label = l.getSub_list();
                        break;
                    }
                }
            }
        }
        return label;
    }

    /**
     * @param city_id
     * @param area_id
     * @return 同ConstantFilterHelper#getOneAreaBlocks(String city_id, String area_id)，不过是去除里面的'不限'条目
     */
    public static List<Label> getOneAreaBlocksWithOutNoLimit(String city_id, String area_id){
        // Uses the same lookup as getOneAreaBlocks, then removes the entries flagged by isNoLimit
        // from that same returned list.
        List<Label> label = getOneAreaBlocks(city_id, area_id);
        return pickOutTheNoLimits(label);
    }


    /**
     * @param city_id
     * @param area_id
     * @return 同ConstantFilterHelper#getOneAreaBlocks(String city_id, String area_id)，不过是去除里面的'不限'条目
     */
    public static List<Label> getOneAreaWithOutNoLimit(String city_id, String area_id){
        // Runs exactly the same steps as getOneAreaBlocksWithOutNoLimit and gives the same result.
        List<Label> label = getOneAreaBlocks(city_id, area_id);
        return pickOutTheNoLimits(label);
    }

    /**
     * @param city_id
     * @param block_ids
     * @return 同ConstantFilterHelper#getSeveralBlocks(String city_id, String block_ids)，不过是去除里面的'不限'条目
     */
    public static List<Label> getSeveralBlocksWithOutNoLimit(String city_id, String block_ids){
        List<Label> label =  getSeveralBlocks(city_id, block_ids);
        return pickOutTheNoLimits(label);
    }


    /**
     *
     * @param city_id
     * @param block_ids, 带逗号的ids,1,3,455,6
     * @return 多个商圈信息
     */
    public static List<Label> getSeveralBlocks(String city_id, String block_ids){
        // Each split id is looked up as an area id through getOneAreaBlocks, and the blocks of
        // every matching area are appended in the order of the ids. For example, ids 2 and 9 with
        // the built-in data give 浦东's three blocks: 9 matches nothing and is skipped. A repeated
        // id appends the same blocks twice.
        String[] ids = StringUtils.splitArrayString(block_ids);
        if (ids != null && ids.length > 0) {
            List<Label> blocks = new ArrayList<>();
            for (String id : ids){
                List<Label> areaBlocks = getOneAreaBlocks(city_id, id);
                if (areaBlocks != null && !areaBlocks.isEmpty()){
                    blocks.addAll(areaBlocks);
                }
            }

            // The result is an empty list, not null, when ids were given but none of them matched.
            return blocks;
        }

        // The result is null only when splitting yields no ids at all.
        return null;
    }

    /**
     * @param labels
     * @return 去除里面的'不限'条目
     */
    private static List<Label> pickOutTheNoLimits(List<Label> labels){
        // Null or empty input is returned as it is.
        if (labels != null && !labels.isEmpty()){
            // Matches are gathered first and removed afterwards, because removing inside the
            // for-each loop would throw ConcurrentModificationException.
            List<Label> expects = new ArrayList<>();
            for (Label l: labels) {
                if (l.isNoLimit()) {
                    expects.add(l);
                }
            }

            // removeAll edits the given list in place, and that same list object is what gets
            // returned.
            labels.removeAll(expects);
        }

        return labels;
    }

    /**
     * Maps each Label in the price list to a SelectItemModel with the same id and label, keeping
     * their order. With the built-in data this yields two items, with ids 0 and 1.
     */
    public static ArrayList<SelectItemModel> getPrice(){
        FilterResult filterResult = getAllFilters();
        List<Label> list = filterResult.getPrice();
        ArrayList<SelectItemModel> selectItemModels = new ArrayList<>();
        for (Label label:list){
            SelectItemModel selectItemModel = new SelectItemModel();
            selectItemModel.setId(label.getId());
            selectItemModel.setName(label.getLabel());
            selectItemModels.add(selectItemModel);
        }
        return selectItemModels;
    }

    /**
     * Applies the same mapping as getPrice to the area-size list; the built-in data again yields
     * ids 0 and 1.
     */
    public static ArrayList<SelectItemModel> getArea(){
        FilterResult filterResult = getAllFilters();
        List<Label> list = filterResult.getArea();
        ArrayList<SelectItemModel> selectItemModels = new ArrayList<>();
        for (Label label:list){
            SelectItemModel selectItemModel = new SelectItemModel();
            selectItemModel.setId(label.getId());
            selectItemModel.setName(label.getLabel());
            selectItemModels.add(selectItemModel);
        }
        return selectItemModels;
    }
}
