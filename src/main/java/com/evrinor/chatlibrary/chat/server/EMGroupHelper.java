/*
 * Singleton that loads every locally stored group through the SDK and then records groups as
 * synced. Nothing in the class resets the flag, so once set it stays true for the process.
 */
package com.evrinor.chatlibrary.chat.server;

import com.easemob.chat.EMGroupManager;

/**
 * 群组同步。本应用没有群组：加载本地群组后即算同步完成，EMContactsHelper 据此开始接收消息事件
 */
public class EMGroupHelper {

    private static EMGroupHelper instance;

    private boolean isSynced;

    public synchronized static EMGroupHelper getInstance() {
        if (instance == null) {
            instance = new EMGroupHelper();
        }
        return instance;
    }

    public void syncGroups() {
        EMGroupManager.getInstance().loadAllGroups();
        isSynced = true;
    }

    public boolean isSynced() {
        return isSynced;
    }
}
