package com.easemob.chat;

import android.content.Context;

/**
 * Stand-in for the Easemob chat SDK's EMChat (2.x): init gives the SDK the app context and brings back
 * the login kept on the device; events reach listeners only after setAppInited.
 */
public class EMChat {

    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        EMChatManager.getInstance().init(context.getApplicationContext());
    }

    /**
     * false before init: the kept login is read by init.
     */
    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }

    public void setAppInited() {
        EMChatManager.getInstance().setAppInited();
    }
}
