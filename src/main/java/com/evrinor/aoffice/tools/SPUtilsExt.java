/*
 * Stores any object as a fastjson JSON string under a key and parses it back into a given class; a
 * missing or blank stored string yields null.
 */
package com.evrinor.aoffice.tools;

import android.content.Context;

import com.alibaba.fastjson.JSON;

public class SPUtilsExt extends SPUtils {

    public static void putObject(Context context,String key, Object obj, String file_name){
        String toSave = JSON.toJSONString(obj);
        putString(context,key,toSave,file_name);
    }
    public static<T> T getObject(Context context, String key, Class<T> clazz, String file_name){
        String temp = getString(context,key,file_name);
        if(temp == null || temp.trim().length() == 0)
            return null;

        return JSON.parseObject(temp, clazz);
    }
}
