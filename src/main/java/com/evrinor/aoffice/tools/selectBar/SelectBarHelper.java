/*
 * Builds the district, area, price and extra filter tabs of a SelectBar from the filter data
 * loaded once in init, and turns each selection into fields of one shared FilterParam. Each add
 * method turns Label lists into SelectItemModel lists, records the tab's index and registers a
 * listener. That listener retitles the tab, writes only its own FilterParam fields, hides the
 * popup and passes the same FilterParam to the OnParamChangeListener. The constructor runs init
 * before any add method can be called, because every add method reads result and filterParam.
 */
package com.evrinor.aoffice.tools.selectBar;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.FilterResult;
import com.evrinor.aoffice.api.model.Label;
import com.evrinor.aoffice.tools.selectBar.listener.OnItemClickListener;
import com.evrinor.aoffice.tools.selectBar.listener.OnSubItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectBarHelper {

    /**
     * One object is shared by all tabs, and each listener overwrites only its own fields, so
     * choices made earlier on other tabs are still in what the listener receives.
     */
    private FilterParam filterParam;
    /**
     * Full filter data, read by every add method to fill its lists.
     */
    private FilterResult result;
    private SelectBar selectBar;
    private OnParamChangeListener onParamChangeListener;
    private SelectBar.OnSelectTabClickListener onSelectTabClickListener;


    public SelectBarHelper(SelectBar selectBar, OnParamChangeListener onParamChangeListener, SelectBar.OnSelectTabClickListener onSelectTabClickListener) {
        this.selectBar = selectBar;
        this.onParamChangeListener = onParamChangeListener;
        this.onSelectTabClickListener = onSelectTabClickListener;
        init();
    }

    private void init() {
        filterParam = new FilterParam();
        result = ConstantFilterHelper.getAllFilters();
        // Clearing the bar makes getTabCount start from zero for the tabs added after this.
        selectBar.removeAllViews();
        selectBar.setIndicatorColor(selectBar.getResources().getColor(R.color.colorAccent));
        selectBar.setOnSelectTabClickListener(onSelectTabClickListener);
    }

    public void addDistrictTab() {
        // Tab count before this tab is added; the click listeners use it to retitle this tab.
        final int tabIndex = selectBar.getTabCount();

        final List<SelectItemModel> leftSelectItems = new ArrayList<SelectItemModel>();
        final List<List<SelectItemModel>> rightSelectItems = new ArrayList<>();

        // Districts come from the sub list of the first area entry, so getArea_id_list must have
        // at least one element.
        final List<Label> districts = result.getArea_id_list().get(0).getSub_list();
        leftSelectItems.addAll(translateList(districts));
        // Index 0 of the right lists is an empty list. After it comes one list per district whose
        // sub list is non-null, in district order; a district with a null sub list adds none.
        rightSelectItems.add(new LinkedList<SelectItemModel>());

        for (Label district : districts) {
            final List<Label> blocks = district.getSub_list();
            if (blocks != null) {
                List<SelectItemModel> blockItems = translateList(blocks);
                rightSelectItems.add(blockItems);
            }
        }

        selectBar.addTabDoubleList("区域", leftSelectItems, rightSelectItems, new OnSubItemClickListener() {

            SelectItemModel currentModel;

            @Override
            public void OnItemClick(ListView lv, SelectItemModel item, int position) {
                // Position 0 in a block list shows the name of the last district clicked instead
                // of the item's own name.
                if (position == 0) {
                    selectBar.getTab(tabIndex).setText(currentModel.getName());
                } else {
                    selectBar.getTab(tabIndex).setText(item.getName());
                }

                item.setSelected(true);

                // The block filter is sent as a one-element bracketed list, e.g. id 12 gives
                // "[12]".
                filterParam.block_id_list = "[" + item.getId() + "]";

                selectBar.hidePopup();
                if (onParamChangeListener != null) {
                    onParamChangeListener.onParamChange(filterParam);
                }
            }

            @Override
            public void OnGroupItemClick(ListView lv, final SelectItemModel item, int position) {
                currentModel = item;
                // Clicking the first district commits at once and restores the default title;
                // other districts only record currentModel for a later block click.
                if (position == 0) {
                    filterParam.block_id_list = "[" + item.getId() + "]";
                    selectBar.getTab(tabIndex).setText("区域");

                    selectBar.hidePopup();
                    if (onParamChangeListener != null) {
                        onParamChangeListener.onParamChange(filterParam);
                    }
                }

            }
        });

    }


    public void addAreaTab() {
        final int tabIndex = selectBar.getTabCount();

        final List<SelectItemModel> selectItems = new ArrayList<>();
        final List<Label> areas = result.getArea();
        selectItems.addAll(translateList(areas));
        selectBar.addTabSingleList("面积", selectItems, new OnItemClickListener() {
            @Override
            public void OnItemClick(ListView lv, SelectItemModel item, int position) {
                if (position == 0) {
                    selectBar.getTab(tabIndex).setText("面积");
                } else {
                    selectBar.getTab(tabIndex).setText(item.getName());
                }

                // The area id is stored as is, also for position 0.
                filterParam.area = item.getId();
                item.setSelected(true);
                selectBar.hidePopup();
                if (onParamChangeListener != null) {
                    onParamChangeListener.onParamChange(filterParam);
                }
            }
        });
    }


    public void addPriceTab() {

        final int tabIndex = selectBar.getTabCount();

        final List<SelectItemModel> leftSelectItems = new ArrayList<SelectItemModel>();
        final List<List<SelectItemModel>> righSelectItems = new ArrayList<>();

        final List<Label> pricesList = result.getPrice_list();
        // Without price data no price tab is added.
        if (pricesList == null) {
            return;
        }
        // Price groups take their key as id, and the listener compares that id with "price" and
        // "price_monthly".
        leftSelectItems.addAll(translateExtraList(pricesList));

        // Only groups with a non-null value list add a right list.
        for (Label label : pricesList) {
            List<Label> subPriceList = label.getValue_list();
            if (subPriceList != null) {
                List<SelectItemModel> valueList = translateList(subPriceList);
                righSelectItems.add(valueList);
            }
        }

        selectBar.addTabDoubleList("价格", leftSelectItems, righSelectItems, new OnSubItemClickListener() {

            SelectItemModel currentModel;

            @Override
            public void OnItemClick(ListView lv, SelectItemModel item, int position) {
                // Before any group is clicked currentModel is null, so the item's own name is
                // shown even at position 0.
                if (position == 0 && currentModel != null) {
                    selectBar.getTab(tabIndex).setText(currentModel.getName());
                } else {
                    selectBar.getTab(tabIndex).setText(item.getName());
                }
                // Price and monthly price exclude each other: the field for the current group is
                // set and the other is cleared, and with no group clicked yet the value counts as
                // price. A group id matching neither leaves both fields unchanged.
                if (currentModel == null) {
                    filterParam.price = item.getId();
                    filterParam.price_monthly = "";
                } else if (currentModel.getId().equals("price")) {
                    filterParam.price = item.getId();
                    filterParam.price_monthly = "";
                } else if (currentModel.getId().equals("price_monthly")) {
                    filterParam.price = "";
                    filterParam.price_monthly = item.getId();
                }

                item.setSelected(true);

                selectBar.hidePopup();
                if (onParamChangeListener != null) {
                    onParamChangeListener.onParamChange(filterParam);
                }
            }

            @Override
            public void OnGroupItemClick(ListView lv, SelectItemModel item, int position) {
                currentModel = item;
            }
        });
    }

    public void addExtraTab(final boolean isNeedSubway) {
        final int tabIndex = selectBar.getTabCount();
        final List<SelectItemModel> leftSelectItems = new ArrayList<SelectItemModel>();
        final List<List<SelectItemModel>> rightSelectItems = new ArrayList<>();

        final List<Label> mores = result.getExtra();
        // Groups are keyed by getKey, and that key also becomes the key in the extra parameter.
        leftSelectItems.addAll(translateExtraList(mores));

        for (Label more : mores) {
            List<Label> moreContent = more.getValue_list();
            String hasCity = more.getHas_city();
            if (moreContent != null) {
                // For a group whose has_city is "1", the right list is the sub list of its value
                // whose id is "1"; if no value has that id, the group adds no right list.
                if ("1".equals(hasCity)) {
                    for (Label item : moreContent) {
                        if (item.getId().equals("1")) {
                            List<Label> subList = item.getSub_list();
                            List<SelectItemModel> items = translateList(subList);
                            rightSelectItems.add(items);
                            break;
                        }
                    }
                } else {
                    List<SelectItemModel> items = translateList(moreContent);
                    rightSelectItems.add(items);
                }
            }
        }

        // Without subway, the group named "地铁" is removed from both lists at the same index, so it
        // must sit at the same position in each.
        if (!isNeedSubway) {
            int index = -1;
            for (int j = 0; j < leftSelectItems.size(); j++) {
                SelectItemModel model = leftSelectItems.get(j);
                if (model.getName().equals("地铁")) {
                    index = j;
                    break;
                }
            }
            if (index >= 0) {
                leftSelectItems.remove(index);
                rightSelectItems.remove(index);
            }
        }

        // Key used while no group has been clicked: the group shown first, whose id is its key.
        // leftSelectItems must be non-empty here.
        final String default_extra = leftSelectItems.get(0).getId();


        selectBar.addTabDoubleList("更多", leftSelectItems, rightSelectItems, new OnSubItemClickListener() {

            SelectItemModel currentModel;
            // Chosen item id per group key; every entry goes into the extra parameter.
            Map<String, String> selectItems = new HashMap<String, String>();
            // Chosen item name per group key, in insertion order; the last entry titles the tab.
            Map<String, String> showItems = new LinkedHashMap<>();

            @Override
            public void OnItemClick(ListView lv, SelectItemModel item, int position) {
                // Position 0 with a group clicked drops that group's name, so the title falls back
                // to another group's choice or "更多"; with no group clicked it records the name
                // under default_extra.
                if (position == 0) {
                    item.setSelected(true);
                    if (currentModel == null) {
                        showItems.put(default_extra, item.getName());
                    } else {
                        if (showItems.get(currentModel.getId()) != null) {
                            showItems.remove(currentModel.getId());
                        }
                    }
                } else if (currentModel != null) {
                    // Removing before put moves the key to the end of the LinkedHashMap, so the
                    // group just changed gives the title. Example: pick in group A, then B, then A
                    // again, and the tab shows A's newest name.
                    if (showItems.get(currentModel.getId()) != null) {
                        showItems.remove(currentModel.getId());
                    }
                    showItems.put(currentModel.getId(), item.getName());
                } else {
                    showItems.put(default_extra, item.getName());
                }

                // The id is stored even for position 0, so that choice still reaches the extra
                // parameter.
                if (currentModel != null) {
                    selectItems.put(currentModel.getId(), item.getId());
                } else {
                    selectItems.put(default_extra, item.getId());
                }

                // 过滤条件太多 取最后一个
                Iterator<Map.Entry<String, String>> iterator = showItems.entrySet().iterator();
                // With no entries left the title stays "更多".
                String text = "更多";
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    text = next.getValue();
                }

                selectBar.getTab(tabIndex).setText(text);
                filterParam.extra = getExtraParam(selectItems);
                selectBar.hidePopup();
                if (onParamChangeListener != null) {
                    onParamChangeListener.onParamChange(filterParam);
                }
            }

            @Override
            public void OnGroupItemClick(ListView lv, SelectItemModel item, int position) {
                currentModel = item;
            }
        }, true);
    }

    /**
     * Maps each Label to a model holding its id and label; items must be non-null.
     */
    private static List<SelectItemModel> translateList(List<Label> items) {
        List<SelectItemModel> selectItemModels = new LinkedList<SelectItemModel>();
        for (Label item : items) {
            selectItemModels.add(new SelectItemModel(item.getId(), item.getLabel()));
        }
        return selectItemModels;
    }

    /**
     * Same as translateList but uses the Label key as the model id, for group lists.
     */
    private static List<SelectItemModel> translateExtraList(List<Label> items) {
        List<SelectItemModel> selectItemModels = new LinkedList<SelectItemModel>();
        for (Label item : items) {
            selectItemModels.add(new SelectItemModel(item.getKey(), item.getLabel()));
        }
        return selectItemModels;
    }

    /**
     * Turns the map into a JSON array of KeyValueObj, one object per key, in HashMap iteration
     * order; an empty map gives "[]".
     */
    private String getExtraParam(Map<String, String> selectItems) {

        String transResult = "[]";
        List<KeyValueObj> objs = new ArrayList<>();


        Set<String> keySet = selectItems.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            KeyValueObj obj = new KeyValueObj();
            obj.setKey(key);
            obj.setValue(selectItems.get(key));
            objs.add(obj);
        }

        if (!objs.isEmpty()) {
            transResult = JSON.toJSONString(objs);
        }

        return transResult;
    }

    /**
     * Receives the shared FilterParam after each selection on any tab.
     */
    public interface OnParamChangeListener {
        void onParamChange(FilterParam filterParam);
    }
}
