/*
 * Small stateless String helpers that count substring occurrences, replace null with default text,
 * trim trailing zeros of decimals, mask the middle of a phone number and pull values out of
 * bracketed text.
 */
package com.evrinor.aoffice.tools;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串 相关工具类
 */
public class StringUtils {

    /***
     * 获取字符串中某个子串出现的次数
     *
     * @param inputString    完整的字符串
     * @param targetSubStr   需要统计的子串
     * @return 统计结果
     */
    public static int getSubStrCount(String inputString, String targetSubStr) {
        // -1 marks a null or empty input, so it stays distinct from a real count of 0.
        int count = -1;
        if (TextUtils.isEmpty(inputString) || TextUtils.isEmpty(targetSubStr))
            return count;

        count = 0;
        int index = inputString.indexOf(targetSubStr);     //获取首次出现的位置
        while (index != -1){
            // Cutting past the whole match makes the count non-overlapping: "aaaa" with "aa" drops
            // to "aa", then to "", giving 2.
            inputString = inputString.substring(index + targetSubStr.length());     //获取剩下的字符串
            count ++;
            index = inputString.indexOf(targetSubStr);      //在剩下的字符串中再次匹配
        }
        return count;
    }

    /**
     * 将传入的 null 转换成 空字符串
     *
     * @param str 传入的字符串
     * @return 非null的字符串
     */
    public static String changeNull(String str) {
        return str == null ? "" : str;
    }

    /***
     * null转换为0
     */
    public static String changeNullToInt(String str) {
        return str == null ? "0" : str;
    }

    /***
     * null转换为0.00
     */
    public static String changeNullToFloat(String str) {
        return str == null ? "0.00" : str;
    }

    /**
     * 去除多余的0
     */
    public static String subZeroAndDot(String obj) {
        String s = obj;
        // Only strings with a dot after the first character are trimmed, so "100" stays intact.
        // "12.500" becomes "12.5", and "12.00" becomes "12." and then "12".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 去除手机号中间4位
     */
    public static String hideSubStr(String obj) {
        String s = obj;
        if (null == obj) {
            s = "";
        } else {
            // Expects at least seven characters. "12345678901" becomes "123 **** 8901", keeping
            // the first three characters and everything from index 7.
            s = s.substring(0, 3) + " **** " + s.substring(7);
        }
        return s;
    }

    /***
     * 拆分后台传递过来的格式为[1,2]的数组字符串
     * @return
     */
    public static String[] splitArrayString(String arrayString){
        String[] originChecked = null;

        if(!TextUtils.isEmpty(arrayString) && !arrayString.equals("[]")){
            // Every bracket is stripped and spaces are kept, so "[1, 2]" gives {"1", " 2"}. Empty
            // input or "[]" returns null.
            originChecked =  arrayString.replace("[","").replace("]","").split(",");
        }
        return originChecked;
    }

    /***
     * 使用正则表达式提取出中括号 "[]" 之间的字符串
     * @param inputString
     * @return
     */
    public static String splitStringByRegexp(String inputString){
        String result = null;

        Pattern pattern = Pattern.compile("\\[[^\\]]*\\]");
        Matcher matcher = pattern.matcher(inputString);

        // Only the first bracketed run is used: "a[x]b[y]" gives "x", "[]" gives an empty string,
        // and no match gives null.
        if(matcher.find()){
            result = matcher.group().replace("[","").replace("]","");
        }
        return result;
    }

}
