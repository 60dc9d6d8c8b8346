/*
 * Single lookup, keyed by chat username, into the contact map returned by
 * ChatConstantsHelper.getAllContacts(); EaseChatRow uses it for received-message avatars.
 */
package com.evrinor.chatlibrary.easeui.utils;

import com.evrinor.chatlibrary.chat.ChatConstantsHelper;
import com.evrinor.chatlibrary.easeui.domain.EaseUser;

/**
 * 按环信用户名查缓存的联系人
 */
public class EaseUserUtils {

    /**
     * 不在通讯录中时为 null
     */
    public static EaseUser getUserInfo(String username) {
        return ChatConstantsHelper.getAllContacts().get(username);
    }
}
