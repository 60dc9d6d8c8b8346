/*
 * Derives a contact's initialLetter from the nick, or from the username when the nick is empty.
 */
package com.evrinor.chatlibrary.easeui.utils;

import android.text.TextUtils;

import com.evrinor.chatlibrary.easeui.domain.EaseUser;

public class EaseCommonUtils {

    /**
     * 按昵称（没有昵称用用户名）的首字母设置 initialLetter：A-Z 原样大写，其他（如中文）为 "#"
     */
    public static void setUserInitialLetter(EaseUser user) {
        String name = !TextUtils.isEmpty(user.getNick()) ? user.getNick() : user.getUsername();
        String letter = "#";
        if (!TextUtils.isEmpty(name)) {
            // Example: "bob" gives "B"; "张三" or "3d" gives "#"; an empty nick and username give
            // "#". Accented letters upper-case outside A-Z and also give "#".
            char c = Character.toUpperCase(name.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                letter = String.valueOf(c);
            }
        }
        user.setInitialLetter(letter);
    }
}
