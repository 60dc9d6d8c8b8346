/*
 * Adapter over a snapshot array of one conversation's messages; refresh re-copies the messages and
 * notifies the list. View types 0 and 1 are the built-in text and location rows, and custom types
 * from the provider are numbered after them. A row view is created only when none is recycled,
 * then every bind goes through setUpView.
 */
package com.evrinor.chatlibrary.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.evrinor.chatlibrary.easeui.ui.EaseChatFragment;
import com.evrinor.chatlibrary.easeui.widget.chatrow.EaseChatRow;
import com.evrinor.chatlibrary.easeui.widget.chatrow.EaseChatRowLocation;
import com.evrinor.chatlibrary.easeui.widget.chatrow.EaseChatRowText;
import com.evrinor.chatlibrary.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * 一个会话的消息列表。自定义行类型 t（1..n）排在内置类型之后
 */
public class EaseMessageAdapter extends BaseAdapter {

    private static final int TYPE_TXT = 0;
    private static final int TYPE_LOCATION = 1;
    private static final int BUILT_IN_TYPE_COUNT = 2;

    private final Context context;
    private final EMConversation conversation;
    private final EaseCustomChatRowProvider provider;
    private final EaseChatFragment.EaseChatFragmentListener itemClickListener;
    /**
     * Empty until refresh is first called; new messages in the conversation show only after
     * another refresh.
     */
    private EMMessage[] messages = new EMMessage[0];

    public EaseMessageAdapter(Context context, EMConversation conversation, EaseCustomChatRowProvider provider,
                              EaseChatFragment.EaseChatFragmentListener itemClickListener) {
        this.context = context;
        this.conversation = conversation;
        this.provider = provider;
        this.itemClickListener = itemClickListener;
    }

    public void refresh() {
        // Copying into an array gives the list a fixed snapshot to read even while the
        // conversation keeps growing.
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        return messages[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across refreshes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every custom type the provider returns, or getItemViewType would go past the
        // declared count.
        return BUILT_IN_TYPE_COUNT + (provider != null ? provider.getCustomChatRowTypeCount() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        int customType = provider != null ? provider.getCustomChatRowType(message) : 0;
        // Custom type t maps to 2 + t − 1: type 1 becomes view type 2 and type 3 becomes 4; 0 or
        // less means no custom row.
        if (customType > 0) {
            return BUILT_IN_TYPE_COUNT + customType - 1;
        }
        return message.getType() == EMMessage.Type.LOCATION ? TYPE_LOCATION : TYPE_TXT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        if (convertView == null) {
            // The list only recycles views of the same view type, so a reused row already fits
            // this message's kind; a provider that returns null falls back to the built-in rows.
            EaseChatRow row = provider != null ? provider.getCustomChatRow(message, position, this) : null;
            if (row == null) {
                row = message.getType() == EMMessage.Type.LOCATION
                        ? new EaseChatRowLocation(context, message, position, this)
                        : new EaseChatRowText(context, message, position, this);
            }
            convertView = row;
        }
        ((EaseChatRow) convertView).setUpView(message, position, itemClickListener);
        return convertView;
    }
}
