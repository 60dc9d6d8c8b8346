/*
 * Base for helpers that fetch data such as contacts from the app server. It holds syncing and
 * synced flags for subclasses to set and a listener list guarded by this object's lock. A subclass
 * implements asyncFetchContactsFromServer and calls notifySyncListener with the outcome when it
 * finishes.
 */
package com.evrinor.chatlibrary.chat.server;

import com.evrinor.chatlibrary.chat.DataSyncListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 从应用服务器同步数据（如通讯录）：同步状态和同步监听
 */
public abstract class EMServerHelper {

    protected boolean isSyncing;
    protected boolean isSynced;

    private final List<DataSyncListener> syncListeners = new ArrayList<>();

    public abstract void asyncFetchContactsFromServer();

    public boolean isSyncing() {
        return isSyncing;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public synchronized void addSyncListener(DataSyncListener listener) {
        // Duplicates are ignored, so a listener hears each completion only once.
        if (!syncListeners.contains(listener)) {
            syncListeners.add(listener);
        }
    }

    public synchronized void removeSyncListener(DataSyncListener listener) {
        syncListeners.remove(listener);
    }

    protected void notifySyncListener(boolean success) {
        List<DataSyncListener> listeners;
        synchronized (this) {
            // Copying the list under the lock and calling outside it lets listeners add or remove
            // themselves during a callback without a concurrent-modification failure. Callbacks
            // run on whichever thread calls this method.
            listeners = new ArrayList<>(syncListeners);
        }
        for (DataSyncListener listener : listeners) {
            listener.onSyncComplete(success);
        }
    }
}
