/*
 * Shows a one-to-one conversation as a message list, backed by an EaseMessageAdapter over the SDK
 * conversation, and an input bar whose sends and extension-menu taps come back here. Views are
 * looked up in onViewCreated, and the conversation and adapter are built in onActivityCreated. The
 * new-message listener is registered only between onResume and onPause. Text, building and
 * location messages created here all pass through sendMessage, which lets the optional listener
 * add attributes, hands the message to the chat manager and scrolls to the last row.
 * chatFragmentListener must be set before onActivityCreated for its custom row provider to be
 * used.
 */
package com.evrinor.chatlibrary.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.evrinor.chatlibrary.R;
import com.evrinor.chatlibrary.chat.ChatHelper;
import com.evrinor.chatlibrary.easeui.EaseConstant;
import com.evrinor.chatlibrary.easeui.adapter.EaseMessageAdapter;
import com.evrinor.chatlibrary.easeui.model.ChatItemBuilding;
import com.evrinor.chatlibrary.easeui.model.EMCustomerType;
import com.evrinor.chatlibrary.easeui.widget.EaseChatInputMenu;
import com.evrinor.chatlibrary.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * 单聊页面：消息列表和输入栏。参数 "chatId" 为对方的环信用户名
 */
public class EaseChatFragment extends Fragment implements EMEventListener {

    // 扩展菜单：位置
    protected static final int ITEM_LOCATION = 3;
    // 选择位置（MapSimpleActivity）的请求码
    protected static final int REQUEST_CODE_MAP = 1;

    protected String toChatUsername;
    protected EMConversation conversation;
    protected ListView listView;
    protected EaseChatInputMenu inputMenu;
    protected EaseMessageAdapter messageAdapter;
    protected EaseChatFragmentListener chatFragmentListener;

    /**
     * 扩展菜单的点击交给 chatFragmentListener，本类没有默认动作
     */
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener = new EaseChatInputMenu.EaseChatExtendMenuItemClickListener() {
        @Override
        public void onClick(int itemId, View view) {
            // Without a listener, extension taps do nothing, including the default location item.
            if (chatFragmentListener != null) {
                chatFragmentListener.onExtendMenuItemClick(itemId, view);
            }
        }
    };

    public EaseChatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same id is the conversation key, the recipient of every message created here and the
        // sender matched in onEvent.
        toChatUsername = getArguments().getString("chatId");
        listView = (ListView) view.findViewById(R.id.message_list);
        inputMenu = (EaseChatInputMenu) view.findViewById(R.id.input_menu);
        // Text from the input bar becomes a text message to the current peer; the bar itself
        // already drops an empty field.
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
            }
        });
    }

    /**
     * 子类在 onViewCreated 中设置 listener，所以在这里读取自定义行
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        // Opening the chat clears the conversation's unread state before the first refresh.
        conversation.markAllMessagesAsRead();
        // The provider may be null when no listener is set; the same listener is also handed to
        // the adapter.
        EaseCustomChatRowProvider provider = chatFragmentListener != null ? chatFragmentListener.onSetCustomChatRowProvider() : null;
        messageAdapter = new EaseMessageAdapter(getActivity(), conversation, provider, chatFragmentListener);
        listView.setAdapter(messageAdapter);
        // refreshSelectLast dereferences messageAdapter, so it can only run from this point on;
        // onResume calls it again, which comes later in the fragment lifecycle.
        refreshSelectLast();
        // Each call adds one more item to the input bar's extension panel.
        registerExtendMenuItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared again in onPause, so the helper sees this peer only while the chat is in the
        // foreground.
        ChatHelper.getInstance().setChattingUserId(toChatUsername);
        // Only new-message events are subscribed, and only while resumed; onPause removes the
        // listener again.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
        refreshSelectLast();
    }

    @Override
    public void onPause() {
        super.onPause();
        ChatHelper.getInstance().setChattingUserId(null);
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    /**
     * 对方发来的新消息：标为已读并刷新
     */
    @Override
    public void onEvent(EMNotifierEvent event) {
        EMMessage message = (EMMessage) event.getData();
        // Messages from other users are ignored here. The callback is not assumed to arrive on the
        // UI thread, so the list work is posted to it.
        if (toChatUsername.equals(message.getFrom())) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    conversation.markAllMessagesAsRead();
                    refreshSelectLast();
                }
            });
        }
    }

    public void setChatFragmentListener(EaseChatFragmentListener chatFragmentListener) {
        this.chatFragmentListener = chatFragmentListener;
    }

    /**
     * 注册扩展菜单的默认项：位置（id 3）
     */
    protected void registerExtendMenuItem() {
        inputMenu.registerExtendMenuItem(R.string.chat_attach_location, R.drawable.ease_chat_location, ITEM_LOCATION, extendMenuItemClickListener);
    }

    /**
     * 楼盘/写字楼卡片：文本消息，属性 em_custom_type 为类型，em_building_info 为卡片的 JSON
     */
    protected void sendBuildingMsg(ChatItemBuilding building) {
        // Example: a building of type OFFICE picks chat_office_msg, and any other type picks
        // chat_building_msg; the name label fills the string's format argument.
        int textRes = building.getType() == EMCustomerType.OFFICE ? R.string.chat_office_msg : R.string.chat_building_msg;
        EMMessage message = EMMessage.createTxtSendMessage(getString(textRes, building.getName_label()), toChatUsername);
        message.setAttribute(EMCustomerType.KEY_CUSTOM_TYPE, building.getType());
        // EaseChatRowBuilding parses this attribute back into a ChatItemBuilding when the row is
        // shown.
        message.setAttribute(EaseConstant.MESSAGE_ATTR_BUILDING_INFO, JSON.toJSONString(building));
        sendMessage(message);
    }

    protected void sendMessage(EMMessage message) {
        if (chatFragmentListener != null) {
            // The listener runs before the send, so any attribute it sets goes out with the
            // message.
            chatFragmentListener.onSetMessageAttributes(message);
        }
        // No callback is given here; rows follow the send through setMessageSendCallback.
        EMChatManager.getInstance().sendMessage(message, null);
        refreshSelectLast();
    }

    protected void refreshSelectLast() {
        messageAdapter.refresh();
        // Selecting the last index scrolls to the newest message; with 10 messages, position 9 is
        // selected.
        listView.setSelection(messageAdapter.getCount() - 1);
    }

    /**
     * 选好位置后发送位置消息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location item only ends up here if the listener starts the picker with
        // REQUEST_CODE_MAP. A cancelled pick sends nothing, and missing extras fall back to 0
        // coordinates and a null address.
        if (requestCode == REQUEST_CODE_MAP && resultCode == Activity.RESULT_OK) {
            sendMessage(EMMessage.createLocationSendMessage(data.getDoubleExtra("latitude", 0),
                    data.getDoubleExtra("longitude", 0), data.getStringExtra("address"), toChatUsername));
        }
    }

    public void onBackPressed() {
        // Finishes the hosting activity instead of popping a back stack.
        getActivity().finish();
    }

    /**
     * Callbacks used by the fragment itself and, through the adapter, by the message rows.
     */
    public interface EaseChatFragmentListener {
        /**
         * 发送前设置消息的扩展属性
         */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        /**
         * @return true：已处理
         */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /**
         * @return true：已处理
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * Read once, in onActivityCreated; may return null.
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
