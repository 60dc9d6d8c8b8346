/*
 * Reads or shifts the number after the first hyphen of an action id; for example "1-100000" plus 3
 * gives "1-100003".
 */
package com.evrinor.aoffice.log;

/**
 * 流水字符串工具类
 */
public class AppLogStringUtil {

    public static int getIntId(String stringId) {
        // Throws if the id has no hyphen or a non-numeric tail.
        return Integer.valueOf(stringId.split("-",2)[1]);
    }

    /**
     * 给当前actionID流水+"addition"
     */
    public static String plusActionId(String stringId,int addition) {
        String[] ids=stringId.split("-",2);
        int actionId=Integer.valueOf(ids[1]);
        int resutActionId=actionId+addition;
       return ids[0]+"-"+resutActionId;

    }


}
