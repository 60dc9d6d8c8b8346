/*
 * Chat tab with two panes that header tabs switch between: a conversation list and a contacts
 * list. refresh rebuilds the list from the chat SDK, keeps conversations that have messages and
 * orders them by last message time, newest first. It runs on resume and when the tab becomes
 * visible. The adapter shares mConversations, so refresh only has to notify it. Tapping a row
 * opens a chat with that conversation's user name, and the contacts pane is added once, on first
 * use, only when chat is logged in.
 */
package com.evrinor.aoffice.chat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.base.BaseFragment;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.chatlibrary.easeui.domain.EaseUser;
import com.evrinor.chatlibrary.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 微聊页：会话列表（最新的在前），点击打开聊天；顶部可切换到联系人列表
 */
public class TabConversationListFragment extends BaseFragment {

    /**
     * Backing list handed to the adapter; refresh clears and refills it in place rather than
     * replacing it, so the adapter keeps seeing the same list.
     */
    private final List<EMConversation> mConversations = new ArrayList<>();
    private ConversationAdapter mAdapter;
    private View mConversationFrame;
    private View mContactsContainer;
    private TextView mTabConversations;
    private TextView mTabContacts;

    public TabConversationListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_conversation_list, container, false);
        mConversationFrame = view.findViewById(R.id.conversation_frame);
        mContactsContainer = view.findViewById(R.id.contacts_container);
        mTabConversations = (TextView) view.findViewById(R.id.tab_conversations);
        mTabContacts = (TextView) view.findViewById(R.id.tab_contacts);
        // Starts on the conversations tab; the selected states of the two tabs follow whichever
        // pane is visible.
        mTabConversations.setSelected(true);
        mTabConversations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContacts(false);
            }
        });
        mTabContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 联系人需要聊天已登录
                if (UserInfoController.isChatLoggedIn()) {
                    // Taps before chat login do nothing, and the conversations pane stays visible.
                    showContacts(true);
                }
            }
        });

        ListView listView = (ListView) view.findViewById(R.id.conversation_list);
        // Shown whenever refresh leaves no conversation that has messages.
        listView.setEmptyView(view.findViewById(R.id.conversation_empty));
        mAdapter = new ConversationAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's conversation user name identifies the chat partner passed to
                // ChatActivity.
                startActivity(ChatActivity.newIntent(getActivity(), mAdapter.getItem(position).getUserName()));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also covers returning from another activity, such as an opened chat.
        refresh();
    }

    /**
     * 切换到微聊页时刷新：在别的页时收到的消息不会刷新本页
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreateView; the mAdapter null check skips
        // refresh until the views exist.
        if (isVisibleToUser && mAdapter != null) {
            refresh();
        }
    }

    /**
     * 重新读取会话
     */
    public void refresh() {
        mConversations.clear();
        // getAllConversations returns a map, and only its values are used.
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            // Conversations with no messages are skipped; both the sort and each row read the last
            // message.
            if (conversation.getMsgCount() > 0) {
                mConversations.add(conversation);
            }
        }
        Collections.sort(mConversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // The arguments are swapped to sort descending: for a at 100 and b at 200 the
                // result is 1, so b, the newer one, goes first.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    private void showContacts(boolean show) {
        // The contacts fragment is added the first time contacts are shown and reused after that;
        // the lookup by container id prevents a second copy.
        if (show && getChildFragmentManager().findFragmentById(R.id.contacts_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.contacts_container, new AZContactListFragment()).commit();
        }
        // Both panes switch together, so exactly one of them is visible.
        mContactsContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        mConversationFrame.setVisibility(show ? View.GONE : View.VISIBLE);
        mTabContacts.setSelected(show);
        mTabConversations.setSelected(!show);
    }

    private class ConversationAdapter extends ArrayAdapter<EMConversation> {

        ConversationAdapter() {
            // Resource 0 because getView inflates its rows itself; passing mConversations makes
            // the adapter read the shared list.
            super(getActivity(), 0, mConversations);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view is inflated only when none is offered for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_chat_conversation, parent, false);
            }
            EMConversation conversation = getItem(position);
            // The last message drives the preview and the time: a text body shows its text, any
            // other type shows the chat_location_msg string, and the time is formatted as MM-dd
            // HH:mm.
            EMMessage lastMessage = conversation.getLastMessage();
            // Profile lookup by chat user name; when it returns null, the row shows the default
            // avatar and the raw user name.
            EaseUser user = EaseUserUtils.getUserInfo(conversation.getUserName());
            ImageView avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            if (user == null || TextUtils.isEmpty(user.getAvatar())) {
                avatarView.setImageResource(R.drawable.ease_default_avatar);
            } else {
                Glide.with(getContext()).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar).into(avatarView);
            }
            ((TextView) convertView.findViewById(R.id.name)).setText(
                    user != null && user.getNick() != null ? user.getNick() : conversation.getUserName());
            ((TextView) convertView.findViewById(R.id.message)).setText(lastMessage.getType() == EMMessage.Type.TXT
                    ? ((TextMessageBody) lastMessage.getBody()).getMessage() : getString(R.string.chat_location_msg));
            ((TextView) convertView.findViewById(R.id.time)).setText(DateFormat.format("MM-dd HH:mm", lastMessage.getMsgTime()));
            TextView unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);
            int unread = conversation.getUnreadMsgCount();
            // The count is set even at zero but then hidden, so 3 unread shows "3" while 0 hides
            // the badge.
            unreadView.setText(String.valueOf(unread));
            unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
