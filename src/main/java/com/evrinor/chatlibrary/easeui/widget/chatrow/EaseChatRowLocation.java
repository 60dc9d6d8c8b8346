/*
 * Row for location messages: it inflates one text view into the bubble, shows the address from the
 * message's LocationMessageBody, then applies the shared send-status and read-ack handling.
 */
package com.evrinor.chatlibrary.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.LocationMessageBody;
import com.evrinor.chatlibrary.R;

/**
 * 位置消息：显示地址，点击由 EaseChatFragmentListener.onMessageBubbleClick 处理
 */
public class EaseChatRowLocation extends EaseChatRow {

    private TextView locationView;

    public EaseChatRowLocation(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_location, bubbleLayout);
    }

    @Override
    protected void onFindViewById() {
        locationView = (TextView) findViewById(R.id.tv_location);
    }

    @Override
    protected void onSetUpView() {
        // The cast holds only when this row is used for location messages.
        locationView.setText(((LocationMessageBody) message.getBody()).getAddress());
        handleMessageStatus();
    }
}
