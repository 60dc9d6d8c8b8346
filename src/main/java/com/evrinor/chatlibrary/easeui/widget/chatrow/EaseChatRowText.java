/*
 * Row for plain text messages: it inflates a text view into the bubble, shows the TextMessageBody
 * text, then applies the shared status handling.
 */
package com.evrinor.chatlibrary.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.evrinor.chatlibrary.R;

/**
 * 文本消息
 */
public class EaseChatRowText extends EaseChatRow {

    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_text, bubbleLayout);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // The cast holds only for messages with a text body.
        contentView.setText(((TextMessageBody) message.getBody()).getMessage());
        handleMessageStatus();
    }
}
