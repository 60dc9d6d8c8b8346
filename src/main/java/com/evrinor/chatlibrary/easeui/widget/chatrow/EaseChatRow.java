/*
 * Base view for one message row in a list adapter. The constructor inflates the shared frame, then
 * lets the subclass inflate its content into the bubble and look up its views. setUpView rebinds
 * the row to a message each time the adapter shows it: the shared parts (time header, side,
 * colour, avatar, click handlers) are filled before the subclass's onSetUpView fills the content.
 * Subclasses call handleMessageStatus, which shows send progress or failure for outgoing messages
 * and sends a read ack for incoming one-to-one messages. Send results are turned into a
 * notifyDataSetChanged posted to the main looper.
 */
package com.evrinor.chatlibrary.easeui.widget.chatrow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.evrinor.chatlibrary.R;
import com.evrinor.chatlibrary.chat.ChatHelper;
import com.evrinor.chatlibrary.easeui.domain.EaseUser;
import com.evrinor.chatlibrary.easeui.ui.EaseChatFragment;
import com.evrinor.chatlibrary.easeui.utils.EaseUserUtils;

/**
 * 聊天列表的一行：时间、头像、气泡（内容由子类填入）、发送进度和失败图标
 */
public abstract class EaseChatRow extends LinearLayout {

    // 与上一条消息相隔超过5分钟时显示时间
    private static final long TIME_GAP = 5 * 60 * 1000;

    protected LayoutInflater inflater;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected LinearLayout contentLayout;
    protected ViewGroup bubbleLayout;
    protected View progressBar;
    protected View statusView;

    protected EaseChatFragment.EaseChatFragmentListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.ease_row_base, this);
        timeStampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        contentLayout = (LinearLayout) findViewById(R.id.row_content);
        bubbleLayout = (ViewGroup) findViewById(R.id.bubble);
        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        // onInflateView must run first so the content layout is in the tree when onFindViewById
        // looks views up. Both run inside this constructor, before subclass field initializers, so
        // subclass fields assigned here must not have initializers or they would be overwritten.
        onInflateView();
        onFindViewById();
    }

    /**
     * 适配器每次显示这一行时调用
     */
    public void setUpView(EMMessage message, int position, EaseChatFragment.EaseChatFragmentListener itemClickListener) {
        // Rows are reused by the adapter, so message, position and listener are replaced on every
        // bind.
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        setUpBaseView();
        onSetUpView();
    }

    private void setUpBaseView() {
        // adapter.getItem must return EMMessage. Example: the previous message at 10:00:00 and
        // this one at 10:04:59 give 299000 ms, so the time is hidden; at 10:05:01 it shows. The
        // first row always shows its time.
        EMMessage prev = position > 0 ? (EMMessage) adapter.getItem(position - 1) : null;
        if (prev == null || message.getMsgTime() - prev.getMsgTime() > TIME_GAP) {
            timeStampView.setText(DateFormat.format("MM-dd HH:mm", message.getMsgTime()));
            timeStampView.setVisibility(VISIBLE);
        } else {
            timeStampView.setVisibility(GONE);
        }

        boolean send = message.direct == EMMessage.Direct.SEND;
        // Sent messages align to the end, received ones to the start.
        contentLayout.setGravity(send ? Gravity.END : Gravity.START);
        bubbleLayout.setBackgroundResource(send ? R.color.ease_bubble_sent : R.color.ease_bubble_received);
        EaseUser contact = send ? null : EaseUserUtils.getUserInfo(message.getFrom());
        // Sent rows use the helper's own avatar; received rows use the contact's, or null for an
        // unknown sender. Null or empty falls back to the default drawable, which Glide also shows
        // while loading.
        String avatar = send ? ChatHelper.getInstance().getAvatar() : contact != null ? contact.getAvatar() : null;
        if (TextUtils.isEmpty(avatar)) {
            userAvatarView.setImageResource(R.drawable.ease_default_avatar);
        } else {
            Glide.with(getContext()).load(avatar).placeholder(R.drawable.ease_default_avatar).into(userAvatarView);
        }
        // Reset on every bind because rows are reused; handleMessageStatus shows them again for
        // outgoing messages.
        progressBar.setVisibility(GONE);
        statusView.setVisibility(GONE);

        // The handlers read the message field at click time, so a reused row reports the message
        // it was last bound to.
        bubbleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onMessageBubbleClick(message);
                }
            }
        });
        bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onMessageBubbleLongClick(message);
                }
                // The long click is consumed even without a listener, so it does not also fire a
                // click.
                return true;
            }
        });
        userAvatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onAvatarClick(message.getFrom());
                }
            }
        });
    }

    /**
     * 发出的消息按状态显示进度或失败图标；收到的单聊消息发送已读回执
     */
    protected void handleMessageStatus() {
        if (message.direct == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // CREATE and INPROGRESS show the spinner, FAIL shows the failure icon, and any other
            // status shows neither.
            boolean sending = message.status == EMMessage.Status.CREATE || message.status == EMMessage.Status.INPROGRESS;
            progressBar.setVisibility(sending ? VISIBLE : GONE);
            statusView.setVisibility(message.status == EMMessage.Status.FAIL ? VISIBLE : GONE);
        } else if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                message.isAcked = true;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送结束时刷新列表
     */
    protected void setMessageSendCallback() {
        // Success and error both just redraw; the new status is read again by handleMessageStatus
        // on the next bind.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                updateView();
            }

            @Override
            public void onError(int code, String error) {
                updateView();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void updateView() {
        // The callback thread is not assumed, and adapter changes must be notified on the UI
        // thread, so the notify is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 把内容布局填入 bubbleLayout
     */
    protected abstract void onInflateView();

    /**
     * Called from the constructor right after onInflateView.
     */
    protected abstract void onFindViewById();

    /**
     * 显示消息内容
     */
    protected abstract void onSetUpView();
}
