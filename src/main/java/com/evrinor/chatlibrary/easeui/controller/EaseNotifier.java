/*
 * Posts a system notification for each incoming message, unless it comes from the user currently
 * being chatted with. The title is the sender's nick, or the sender id when no nick is found. The
 * text is the message text for text messages and a fixed string for anything else. The
 * notification id and PendingIntent request code both come from the sender id's hash, so a newer
 * message from the same sender replaces that sender's notification.
 */
package com.evrinor.chatlibrary.easeui.controller;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.evrinor.chatlibrary.R;
import com.evrinor.chatlibrary.chat.ChatHelper;
import com.evrinor.chatlibrary.easeui.EaseConstant;
import com.evrinor.chatlibrary.easeui.domain.EaseUser;
import com.evrinor.chatlibrary.easeui.utils.EaseUserUtils;

/**
 * 新消息通知：正在聊天的人发来的消息不通知；点击通知打开与发送人的聊天页
 */
public class EaseNotifier {

    private static final String CHANNEL_ID = "chat_message";

    private final Context appContext;
    private final NotificationManager notificationManager;

    EaseNotifier(Context appContext) {
        this.appContext = appContext;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0; creating one with an existing id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getString(R.string.chat_notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void onNewMsg(EMMessage message) {
        String from = message.getFrom();
        // When no chat is open the id is null, equals returns false and the notification is
        // posted.
        if (from.equals(ChatHelper.getInstance().getChattingUserId())) {
            return;
        }
        EaseUser user = EaseUserUtils.getUserInfo(from);
        String title = user != null && user.getNick() != null ? user.getNick() : from;
        // Any type other than text, location included, uses the fixed string.
        String text = message.getType() == EMMessage.Type.TXT
                ? ((TextMessageBody) message.getBody()).getMessage() : appContext.getString(R.string.chat_location_msg);

        Intent intent = new Intent(appContext, ChatHelper.getInstance().getChatActivityClass());
        intent.putExtra(EaseConstant.EXTRA_USER_ID, from);
        // Needed because the activity is started from an application context, outside any activity
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Per-sender request codes keep one PendingIntent per sender; FLAG_UPDATE_CURRENT puts the
        // latest extras into it.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, from.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ease_default_avatar)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notificationManager.notify(from.hashCode(), builder.build());
    }
}
