package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's EMGroupManager (2.x). The app has no groups, so there is nothing
 * to load.
 */
public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public void loadAllGroups() {
    }
}
