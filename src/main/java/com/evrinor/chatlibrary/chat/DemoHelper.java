/*
 * Process-wide singleton around the chat SDK's lifecycle: one-time init of the SDK and the UI
 * layer, post-login sync of groups and contacts, switching on event delivery, and logout. After
 * login the expected order is setCurrentUserName and registerGroupAndContactListener, then
 * notifyForRecevingEvents once the syncs are done. Logout clears in-memory and stored contacts and
 * the synced flag before logging out of the SDK.
 */
package com.evrinor.chatlibrary.chat;

import android.app.Application;
import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.evrinor.chatlibrary.chat.server.EMGroupHelper;
import com.evrinor.chatlibrary.easeui.controller.EaseUI;
import com.evrinor.chatlibrary.easeui.domain.EaseUser;

import java.util.ArrayList;

/**
 * 环信SDK的初始化、登录状态和退出
 */
public class DemoHelper {

    private static DemoHelper instance;

    private boolean inited;
    // 当前登录的环信用户
    private String username;

    /**
     * Synchronized so that threads racing on the first call all get the same instance.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 每次登录都会调用，只初始化一次；已保存的登录恢复时同步群组
     */
    public synchronized void init(Context context) {
        // Only the first call's context is used; later calls return at once.
        if (inited) {
            return;
        }
        EMChat.getInstance().init(context);
        EaseUI.getInstance().init(context);
        inited = true;
        // Right after SDK init, true here means a saved session was restored, so groups are loaded
        // without a fresh login.
        if (isLoggedIn()) {
            EMGroupHelper.getInstance().syncGroups();
        }
    }

    public void init(Application context, EMEventListener appEventListener) {
        init(context);
        // Registers the listener for every event type the SDK defines.
        EMChatManager.getInstance().registerEventListener(appEventListener, EMNotifierEvent.Event.values());
    }

    public void setCurrentUserName(String username) {
        this.username = username;
    }

    /**
     * 登录后：同步群组（本应用没有群组），再从服务器同步联系人
     */
    public void registerGroupAndContactListener() {
        EMGroupHelper.getInstance().syncGroups();
        ChatHelper.getInstance().getContactHelper().asyncFetchContactsFromServer();
    }

    /**
     * 联系人和群组同步后才派发消息事件
     */
    public void notifyForRecevingEvents() {
        EMChat.getInstance().setAppInited();
    }

    /**
     * 退出环信，并清空内存和本地的通讯录
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // Local state is cleared before the SDK logout is requested, so it is gone even if the
        // callback later reports failure.
        username = null;
        ChatConstantsHelper.clearContactsList();
        DemoModel.getInstance().saveContactList(new ArrayList<EaseUser>());
        // Stored state no longer marks contacts as synced after logout.
        DemoModel.getInstance().setContactSynced(false);
        EMChatManager.getInstance().logout(unbindDeviceToken, callback);
    }

    /**
     * 初始化之前为false
     */
    public boolean isLoggedIn() {
        return EMChat.getInstance().isLoggedIn();
    }
}
