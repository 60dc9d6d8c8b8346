/*
 * Compound input bar inflated from a layout. The send button passes non-empty text to a single
 * ChatInputMenuListener and clears the field. The more button shows or hides an extension panel.
 * Items are added to that panel at runtime by registerExtendMenuItem; tapping one hides the panel
 * before calling that item's own click listener with its id.
 */
package com.evrinor.chatlibrary.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrinor.chatlibrary.R;

/**
 * 聊天输入栏：文字输入、发送按钮，"+" 展开扩展菜单（位置等）
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private final EditText editText;
    private final LinearLayout extendMenu;
    /**
     * Only one listener is kept; while it is null, taps on send are ignored.
     */
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        extendMenu = (LinearLayout) findViewById(R.id.extend_menu);
        findViewById(R.id.btn_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything other than VISIBLE, including INVISIBLE, switches to VISIBLE.
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Only an empty field is skipped, so spaces alone still count as content. The
                // field is cleared only after a send, so with no listener the typed text stays.
                if (!TextUtils.isEmpty(content) && listener != null) {
                    listener.onSendMessage(content);
                    editText.setText("");
                }
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * 在扩展菜单中加一项：图标在上、文字在下
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, final int itemId,
                                       final EaseChatExtendMenuItemClickListener clickListener) {
        TextView item = new TextView(getContext());
        item.setText(nameRes);
        item.setGravity(Gravity.CENTER);
        // The drawable goes in the top slot, above the text.
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        // Zero width with weight 1 gives every item an equal share when the panel lays out
        // horizontally; for example, four items each take a quarter.
        item.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden before the callback, so a callback that opens another screen
                // leaves the bar collapsed.
                extendMenu.setVisibility(GONE);
                clickListener.onClick(itemId, v);
            }
        });
        extendMenu.addView(item);
    }
}
