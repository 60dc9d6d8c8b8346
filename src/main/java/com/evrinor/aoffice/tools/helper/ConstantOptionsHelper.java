/*
 * Reads the options data saved as JSON under key "options_result" in preference file
 * "options_file_name" and turns parts of it into lists for the UI. Every public method calls
 * getAllOptions, which reads and parses the stored JSON again, so each call sees the latest saved
 * data and returns a new list. The selection-bar methods copy the id and label of each entry into
 * a SelectItemModel. When nothing is stored, getMineExtra returns null and the others return an
 * empty list.
 */
package com.evrinor.aoffice.tools.helper;

import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.api.model.MineExtraModel;
import com.evrinor.aoffice.api.model.OptionsModel;
import com.evrinor.aoffice.api.model.RequestBlockModel;
import com.evrinor.aoffice.api.model.RequestFavoriteModel;
import com.evrinor.aoffice.api.model.RequestPersonModel;
import com.evrinor.aoffice.api.model.RequestPriceMonthlyModel;
import com.evrinor.aoffice.tools.SPUtilsExt;
import com.evrinor.aoffice.tools.selectBar.SelectItemModel;

import java.util.ArrayList;
import java.util.List;

/***
 * 常量帮助类 获取存储在本地的常量数据
 */
public class ConstantOptionsHelper {

    /**
     * 获取 OptionsModel
     * @return
     */
    public static OptionsModel getAllOptions(){
        // Uses the application Context from MyApp, so it can be called without an Activity. It
        // returns null when the key is missing or blank.
        return SPUtilsExt.getObject(MyApp.getInstance(), "options_result",OptionsModel.class, "options_file_name");
    }

    /***
     * 获取我的页面中额外的Item集合数据
     * @return
     */
    public static List<MineExtraModel> getMineExtra(){
        OptionsModel result = getAllOptions();

        List<MineExtraModel> mineExtraModels = null;
        if(result != null)
            mineExtraModels = result.getMine_extra_items();

        return mineExtraModels;
    }

    /***
     * 在使用 SelectBar 时，将 request_favorite_items 转换成 SelectItemModel 集合
     * @return
     */
    public static List<SelectItemModel> getRequestFavorite(){
        OptionsModel result = getAllOptions();

        // The list is created before the null check, so the caller gets an empty list, not null,
        // when no options are stored.
        List<SelectItemModel> selectItemModels = new ArrayList<>();

        if(result != null) {
            List<RequestFavoriteModel> requestFavoriteModels = result.getRequest_favorite_items();

            for(RequestFavoriteModel requestFavoriteModel : requestFavoriteModels){
                SelectItemModel selectItemModel = new SelectItemModel();

                selectItemModel.setId(requestFavoriteModel.getId());
                selectItemModel.setName(requestFavoriteModel.getLabel());

                selectItemModels.add(selectItemModel);
            }
        }
        return selectItemModels;
    }

    /**
     * 在使用 SelectBar 时，将 request_block_id_list_items 转换成 SelectItemModel 集合
     * 只返回 ID 为 1 的子列表，写死了
     * @return
     */
    public static ArrayList<SelectItemModel> getRequestBlock(){
        OptionsModel model = getAllOptions();

        RequestBlockModel requestBlockModel = null;

        ArrayList<SelectItemModel> selectItemModels = new ArrayList<>();

        if(model != null){
            List<RequestBlockModel> models = model.getRequest_block_id_list_items();

            // Takes the first top-level entry whose id is the string "1" and ignores the rest.
            // With no such entry, the result stays empty.
            for(RequestBlockModel item : models)
                if("1".equals(item.getId())){
                    requestBlockModel = item;
                    break;
                }
            if(requestBlockModel != null){
                List<RequestBlockModel> subModels = requestBlockModel.getSub_list();

                for(RequestBlockModel subModel : subModels){
                    SelectItemModel selectItemModel = new SelectItemModel();

                    // The label becomes the display name, and the id is passed through unchanged.
                    selectItemModel.setId(subModel.getId());
                    selectItemModel.setName(subModel.getLabel());

                    selectItemModels.add(selectItemModel);
                }
            }
            return selectItemModels;
        }
        return selectItemModels;
    }

    /***
     * 获取 request_person_items 集合
     * @return
     */
    public static ArrayList<RequestPersonModel> getRequestPerson(){
        ArrayList<RequestPersonModel> requestPersonModels = new ArrayList<>();

        OptionsModel result = getAllOptions();

        if(result != null)
            requestPersonModels.addAll(result.getRequest_person_items());

        return requestPersonModels;
    }


    /***
     * 获取 request_price_monthly_items 集合  月租金
     * @return
     */
    public static ArrayList<RequestPriceMonthlyModel> getRequestPriceMonth(){
        ArrayList<RequestPriceMonthlyModel> requestPriceMonthlyModels = new ArrayList<>();

        OptionsModel result = getAllOptions();

        if(result != null)
            requestPriceMonthlyModels.addAll(result.getRequest_price_monthly_items());

        return requestPriceMonthlyModels;
    }


}
