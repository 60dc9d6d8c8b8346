/*
 * Holds the chat library's process-wide settings behind a singleton: the application context, the
 * current user's chat id, nick and avatar, the activity classes to open and the helper that syncs
 * contacts from the server. One of the init overloads must run first, since getAppContext throws
 * until a context is stored; both forward setup to DemoHelper. login signs in through
 * EMChatManager and, on success, finishes setup on a new thread. Login state, logout and event
 * notification pass straight through to DemoHelper.
 */
package com.evrinor.chatlibrary.chat;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.evrinor.chatlibrary.chat.server.EMServerHelper;
import com.evrinor.chatlibrary.easeui.domain.EaseUser;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

public class ChatHelper {

    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from each
     * creating one.
     */
    private static ChatHelper chatHelper = null;
    private Context context;
    // 当前正在聊天人的环信id
    private String chattingUserId;
    private String chatId; // 环信用户id
    private String nickName; // 环信用户昵称
    private String avatar; // 环信用户头像
    Class<? extends Context> chatActivityClass; // 聊天activitiy
    Class<? extends Context> mainActivityClass; // 跳转activity
    EMServerHelper contactHelper; // 服务器通讯录更新

    public synchronized static ChatHelper getInstance() {
        if (chatHelper == null) {
            chatHelper = new ChatHelper();
        }

        return chatHelper;
    }

    public void initWithListener() {
        // 接收联系人监听放在DemoHelper
    }

    /**
     * 初始化
     *
     * @param applicationContext
     */
    public void init(Application applicationContext) {
        context = applicationContext;
        DemoHelper.getInstance().init(applicationContext);
    }

    /**
     * Same as init(Application), but it also hands appEventListener to DemoHelper.
     */
    public void init(Application applicationContext, EMEventListener appEventListener) {
        context = applicationContext;
        DemoHelper.getInstance().init(applicationContext, appEventListener);
    }

    /**
     * 设置跳转activity
     *
     * @param mainActivityClass
     */
    public void setMainActivity(Class<? extends Context> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    /**
     * 设置聊天activity
     *
     * @param chatActivityClass
     */
    public void setChatActivity(Class<? extends Context> chatActivityClass) {
        this.chatActivityClass = chatActivityClass;
    }

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    public Class<? extends Context> getChatActivityClass() {
        return chatActivityClass;
    }

    public String getChatId() {
        return chatId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Context getAppContext() {
        if (context == null) {
            throw new IllegalStateException("请先初始化聊天库");
        }
        return context;
    }

    /**
     * Builds a new EaseUser on every call from the values set through setChatId, setNickName and
     * setAvatar. login does not set them, so they stay null until those setters run.
     */
    public EaseUser getCurrentEaseUser() {
        EaseUser easeUser = new EaseUser(getChatId());
        easeUser.setNick(getNickName());
        easeUser.setAvatar(getAvatar());

        return easeUser;
    }

    /**
     * Returns at once, with the outcome arriving in the callback below; the caller is never told
     * of success or failure.
     */
    public void login(final String chatId, final String password, final String nickName) {
        initWithListener();

        // call login method
        EMChatManager.getInstance().login(chatId, password, new EMCallBack() {

            // The loading and the nick update run on a new thread, so this success callback
            // returns without waiting for them.
            @Override
            public void onSuccess() {
                // 注册群组和联系人监听
                // ** manually load all local groups and conversation
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // ** manually load all local groups and conversations

                        DemoHelper.getInstance().setCurrentUserName(chatId);

                        // 注册群组和联系人监听
                        DemoHelper.getInstance().registerGroupAndContactListener();
                        // 加载本地群组和会话
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();

                        // update current user's display name
                        boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(nickName);
                        // A failed nick update is only logged, and the login still stands.
                        if (!updatenick) {
                            Log.e("LoginActivity", "update current user nick fail");
                        }

                        Log.d("main", "登陆聊天服务器成功！");
                    }
                }).start();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // The error code and message are dropped; only a fixed log line is written.
                Log.d("main", "登陆聊天服务器失败！");
            }
        });
    }

    /**
     * chattingUserId is only stored and returned here; nothing in this class reads it.
     */
    public String getChattingUserId() {
        return chattingUserId;
    }

    public void setChattingUserId(String chattingUserId) {
        this.chattingUserId = chattingUserId;
    }

    public void gotoChatActivity(Context context, String chatId, String nickName, String mobile) {
    }

    /**
     * These two methods read contactHelper directly, so without setContactHelper they throw
     * NullPointerException rather than the IllegalStateException from getContactHelper.
     */
    public boolean isContactSyncing() {
        return contactHelper.isSyncing();
    }

    public boolean isContactSynced() {
        return contactHelper.isSynced();
    }

    /**
     * Throws IllegalStateException until setContactHelper has supplied a helper;
     * ChatConstantsHelper's server sync goes through this method.
     */
    public EMServerHelper getContactHelper() {
        if (contactHelper == null) {
            throw new IllegalStateException("请设置ChatHelper的ContactHelper");
        }
        return contactHelper;
    }

    public void setContactHelper(EMServerHelper contactHelper) {
        this.contactHelper = contactHelper;
    }

    public void notifyForRecevingEvents() {
        DemoHelper.getInstance().notifyForRecevingEvents();
    }

    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        DemoHelper.getInstance().logout(unbindDeviceToken, callback);
    }

    public boolean isLoggedIn() {
        return DemoHelper.getInstance().isLoggedIn();
    }

    public static class Builder {

    }
}
