package com.evrinor.chatlibrary.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;

/**
 * return the chat row used to show in list
 *
 */
public interface EaseCustomChatRowProvider {
    /**
     * get chat row view type count
     *
     *      if has 5 different chat rows, then the count should be right and not change
     *      if has unlimited chat rows, choose a big number
     *      if one for all, just return 1
     * @return
     */
    public int getCustomChatRowTypeCount();

    /**
     * get chat row view type
     *
     * note:
     * one type chat row may share the same layout
     * total count should be less than the return value of getCustomChatRowTypeCount()
     *
     * @param message
     * @return
     */
    public int getCustomChatRowType(EMMessage message);

    /**
     * get chat row view
     * @param message
     * @param position
     * @param adapter
     * @return
     */
    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
