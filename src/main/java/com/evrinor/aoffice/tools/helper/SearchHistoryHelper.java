/*
 * Keeps recent search labels as one comma-joined string under key "search_building" in preference
 * file "search_history". addSearchHistory moves a label to the front, drops earlier copies and
 * keeps at most five entries. getSearchHistory splits the string back into labels, and clear
 * empties the whole file.
 */
package com.evrinor.aoffice.tools.helper;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.tools.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryHelper {

    @Nullable
    public static String[] getSearchHistory(){
        SharedPreferences sp = SPUtils.getSharedPreferences(MyApp.getInstance(),"search_history");

        String body = sp.getString("search_building","");
        String[] history = null;
        // An empty stored string yields null rather than an empty array, so callers must check for
        // null.
        if(body.length() > 0){
           history = body.split(",");
        }
        return history;
    }

    /***
     * 添加查找过的记录，只存5条，最新的在最前面
     * @param label
     */
    public static void addSearchHistory(String label){
        SharedPreferences sp = SPUtils.getSharedPreferences(MyApp.getInstance(),"search_history");
        String body = sp.getString("search_building","");

        String string = "";
        if(body.length() > 0){
            String[] keys = body.split(",");

            List<String> keyList = Arrays.asList(keys);

            List<String> newList = new ArrayList<>();
            for(int i=0;i<keyList.size();i++){
                String s = keyList.get(i);
                if(!s.equals(label)){
                    newList.add(keyList.get(i));
                }
            }
            List<String> newKeyList = new ArrayList<>();
            newKeyList.add(label);
            newKeyList.addAll(newList);

            // For body "a,b,c,d,e" and label "c" the result is "c,a,b,d,e". For label "f" it is
            // "f,a,b,c,d", dropping the oldest entry.
            for(int i=0;i<newKeyList.size() && i<5;i++){ // 最多保存5条
                String s = newKeyList.get(i);
                string = string+s+",";
            }

            // newKeyList holds at least the label, so the loop has appended at least one item and
            // a trailing comma is present to remove.
            string = string.substring(0,string.length()-1);

        }else{
            string = label;
        }

        SharedPreferences.Editor edit = sp.edit();
        edit.putString("search_building",string);
        edit.apply();
    }

    /***
     * 删除历史搜索
     */
    public static void clear(){
        SPUtils.clear(MyApp.getInstance(),"search_history");
    }
}
