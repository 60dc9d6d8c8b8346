/*
 * Wraps Android SharedPreferences so callers can store, read, remove and list typed values by
 * passing a Context, a key and a preference file name on every call. Each method looks up the file
 * in private mode itself, so this class holds no state and its methods may be called in any order.
 * Writes go through a fresh Editor and are committed with apply(). A key must be read back with
 * the type it was written with, and the getters without a default fall back to false, 0, 0L, 0.0f
 * or null.
 */
package com.evrinor.aoffice.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 工具类
 */
public class SPUtils {

    /** Utils不应该被实例化 */
    public SPUtils(){
        // Throwing here makes any instantiation fail at run time. That includes subclasses such as
        // SPUtilsExt, whose implicit super() call reaches this constructor, so only the static
        // methods are meant to be used.
        throw  new AssertionError();
    }

    public static SharedPreferences getSharedPreferences(Context context,String file_name) {
        // MODE_PRIVATE keeps the file readable only by this app. The same file name resolves to
        // the same preferences store that the other methods here write to.
        return context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context,String file_name) {
        // Returns a new Editor on each call, and changes made through it take effect only after
        // the caller calls apply() or commit().
        return getSharedPreferences(context,file_name).edit();
    }

    // =================================================================================================================
    // 数据存储 put
    // =================================================================================================================

    /***
     * 存储数据
     * @param context 上下文
     * @param key 键
     * @param obj 值
     * @param file_name 文件名
     */
    public static void put(Context context,String key, Object obj,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The runtime type of obj picks the typed setter. An Integer is stored as an int, so it
        // must later be read with getInt, or with get and an Integer default. A value of none of
        // the four boxed types falls to the String branch.
        if (obj instanceof Boolean)
            editor.putBoolean(key, (Boolean) obj);
        else if (obj instanceof Float)
            editor.putFloat(key, (Float) obj);
        else if (obj instanceof Integer)
            editor.putInt(key, (Integer) obj);
        else if (obj instanceof Long)
            editor.putLong(key, (Long) obj);
        else
            editor.putString(key, (String) obj);
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // following get therefore sees the new value, but no success flag is returned.
        editor.apply();
    }
    public static void putBoolean(Context context,String key, boolean value,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    public static void putFloat(Context context,String key, float value,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.apply();
    }
    public static void putInt(Context context,String key, int value,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }
    public static void putLong(Context context,String key, long value,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }
    public static void putString(Context context,String key, String value,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 存储集合类型数据
     * 注意:存储前会清空该文件中已有的全部数据
     */
    public static void putStringSet(Context context,String key, Set<String> value,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        // Within one Editor the clear is carried out before the puts. After apply() the file holds
        // only this key, whatever it held before.
        SharedPreferences.Editor editor = sp.edit().clear();  //不要继承之前的值
        editor.putStringSet(key, value);
        editor.apply();
    }

    // =================================================================================================================
    // 数据读取 get
    // =================================================================================================================

    /***
     *
     * @param context
     * @param key
     * @param defaultValue 默认值
     * @param file_name
     * @return
     */
    public static Object get(Context context, String key, Object defaultValue,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        // The type of defaultValue, not of the stored value, picks the getter. For example,
        // get(ctx, "n", 0, f) reads an int and returns an Integer, while a null or other-typed
        // default returns null without reading the file.
        if (defaultValue instanceof Boolean)
            return sp.getBoolean(key, (Boolean) defaultValue);
        else if (defaultValue instanceof Float)
            return sp.getFloat(key, (Float) defaultValue);
        else if (defaultValue instanceof Integer)
            return sp.getInt(key, (Integer) defaultValue);
        else if (defaultValue instanceof Long)
            return sp.getLong(key, (Long) defaultValue);
        else if (defaultValue instanceof String)
            return sp.getString(key, (String) defaultValue);
        else
            return null;
    }
    public static boolean getBoolean(Context context,String key, boolean defaultValue,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }
    //getBoolean返回值只能是 boolean,所以默认值是false 不是null
    public static boolean getBoolean(Context context, String key,String file_name) {
        return getBoolean(context, key, false,file_name);
    }
    public static float getFloat(Context context,String key, float defaultValue,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return sp.getFloat(key, defaultValue);
    }
    public static float getFloat(Context context, String key,String file_name) {
        return getFloat(context, key, (float) 0.0,file_name);
    }
    public static int getInt(Context context,String key, int defaultValue,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }
    public static int getInt(Context context, String key,String file_name) {
        return getInt(context, key, 0,file_name);
    }
    public static long getLong(Context context,String key, long defaultValue,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }
    public static long getLong(Context context, String key,String file_name) {
        return getLong(context, key, 0L,file_name);
    }
    public static String getString(Context context,String key, String defaultValue,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }
    public static String getString(Context context, String key,String file_name) {
        // Without a default, an absent key yields null, so callers such as SPUtilsExt.getObject
        // must check for it.
        return getString(context, key, null,file_name);
    }

    public static Set<String> getStringSet(Context context,String key, Set<String> defVaules,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        // The returned set belongs to the preferences store and should not be modified by the
        // caller. Store a changed copy with putStringSet instead.
        return sp.getStringSet(key, defVaules);
    }
    public static Set<String> getStringSet(Context context, String key,String file_name) {
        return getStringSet(context, key, null,file_name);
    }

    /***
     * 移除指定key的键值对
     * @param context
     * @param key
     * @param file_name
     */
    public static void remove(Context context,String key,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    /***
     * 获取全部数据
     * @param context 上下文
     * @param file_name 文件名
     * @return 返回全部数据
     * */
    public static Map<String ,?> getAll(Context context,String file_name){
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        // The map holds every key in the file with its boxed value, for example an Integer for a
        // putInt entry. Like the string set above, it should be treated as read-only.
        return sp.getAll();
    }

    /***
     * 清空全部数据
     * @param context 上下文
     * @param file_name 文件名
     * */
    public static void clear(Context context,String file_name){
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    /***判断是否包含某个key*/
    public static boolean contains(Context context,String key,String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return sp.contains(key);
    }
}
