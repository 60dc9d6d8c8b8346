/*
 * Keeps the chat state of the whole process in one singleton with no server behind it: any
 * non-empty name and password log in, and a sent message is written straight into both users'
 * conversation files. Every callback and listener call runs on the thread that made the request,
 * before that call returns, whereas the Easemob SDK reports login and send results later from its
 * own threads.
 */
package com.easemob.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Easemob chat SDK's EMChatManager (2.x). There is no chat server: the login is kept in
 * SharedPreferences "easemob_sdk" until logout, and the conversations of every user of this device are
 * stored in the app's files dir as easemob/&lt;user&gt;.json. sendMessage stores the message in the
 * sender's conversation (SEND) and in the receiver's (RECEIVE, unread); when the receiver is the user
 * logged in, the received copy goes to the listeners as EventNewMessage. Events wait until
 * EMChat.setAppInited.
 */
public class EMChatManager {

    private static final String TAG = "EMChatManager";
    private static final EMChatManager instance = new EMChatManager();

    private Context context;
    private String currentUser;
    private boolean appInited;
    private final Map<String, Hashtable<String, EMConversation>> stores = new Hashtable<>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners = new LinkedHashMap<>();
    private final List<EMNotifierEvent> pendingEvents = new ArrayList<>();

    public static EMChatManager getInstance() {
        return instance;
    }

    synchronized void init(Context appContext) {
        if (context == null) {
            context = appContext;
            currentUser = prefs().getString("user", null);
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("easemob_sdk", Context.MODE_PRIVATE);
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(1, "user name or password is empty");
            return;
        }
        // No password check is made here, unlike the Easemob SDK, which verifies the account with
        // its server.
        synchronized (this) {
            currentUser = username;
            prefs().edit().putString("user", username).commit();
        }
        callback.onSuccess();
    }

    /**
     * unbindDeviceToken is ignored here; the Easemob SDK uses it to decide whether to unbind the
     * device from push notifications.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
            prefs().edit().remove("user").commit();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        return prefs().edit().putString("nick_" + currentUser, nick).commit();
    }

    public synchronized void loadAllConversations() {
        if (currentUser != null) {
            conversationsOf(currentUser);
        }
    }

    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return currentUser == null ? new Hashtable<String, EMConversation>() : conversationsOf(currentUser);
    }

    public synchronized EMConversation getConversation(String username) {
        return conversationOf(currentUser, username);
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        EMMessage received;
        synchronized (this) {
            message.status = EMMessage.Status.INPROGRESS;
            conversationOf(message.from, message.to).getAllMessages().add(message);
            received = message.copyReceived();
            conversationOf(message.to, message.from).getAllMessages().add(received);
            message.status = EMMessage.Status.SUCCESS;
            save(message.from);
            save(message.to);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        if (message.statusCallback != null) {
            message.statusCallback.onSuccess();
        }
        if (message.to.equals(getCurrentUser())) {
            fire(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, received));
        }
        fire(new EMNotifierEvent(EMNotifierEvent.Event.EventConversationListChanged, null));
    }

    /**
     * Marks the received message acked, and its sent copy as read by the peer.
     */
    public synchronized void ackMessageRead(String from, String msgId) throws EaseMobException {
        if (currentUser == null) {
            throw new EaseMobException("not logged in");
        }
        markAcked(currentUser, from, msgId);
        markAcked(from, currentUser, msgId);
    }

    private void markAcked(String owner, String peer, String msgId) {
        for (EMMessage message : conversationOf(owner, peer).getAllMessages()) {
            if (message.msgId.equals(msgId)) {
                message.isAcked = true;
                save(owner);
            }
        }
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        listeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    void setAppInited() {
        List<EMNotifierEvent> pending;
        synchronized (this) {
            appInited = true;
            pending = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
        }
        for (EMNotifierEvent event : pending) {
            fire(event);
        }
    }

    private void fire(EMNotifierEvent event) {
        List<EMEventListener> targets = new ArrayList<>();
        synchronized (this) {
            if (!appInited) {
                pendingEvents.add(event);
                return;
            }
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : listeners.entrySet()) {
                if (entry.getValue().contains(event.getEvent())) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : targets) {
            listener.onEvent(event);
        }
    }

    private EMConversation conversationOf(String owner, String peer) {
        Hashtable<String, EMConversation> conversations = conversationsOf(owner);
        EMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(owner, peer);
            conversations.put(peer, conversation);
        }
        return conversation;
    }

    private Hashtable<String, EMConversation> conversationsOf(String user) {
        Hashtable<String, EMConversation> conversations = stores.get(user);
        if (conversations == null) {
            conversations = load(user);
            stores.put(user, conversations);
        }
        return conversations;
    }

    private File fileOf(String user) {
        return new File(new File(context.getFilesDir(), "easemob"), Uri.encode(user) + ".json");
    }

    private Hashtable<String, EMConversation> load(String user) {
        Hashtable<String, EMConversation> conversations = new Hashtable<>();
        File file = fileOf(user);
        if (!file.exists()) {
            return conversations;
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> peers = json.keys(); peers.hasNext(); ) {
                String peer = peers.next();
                EMConversation conversation = new EMConversation(user, peer);
                JSONArray messages = json.getJSONArray(peer);
                for (int i = 0; i < messages.length(); i++) {
                    conversation.getAllMessages().add(EMMessage.fromJson(messages.getJSONObject(i)));
                }
                conversations.put(peer, conversation);
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "cannot read " + file, e);
        }
        return conversations;
    }

    synchronized void save(String user) {
        File file = fileOf(user);
        try {
            JSONObject json = new JSONObject();
            for (EMConversation conversation : conversationsOf(user).values()) {
                JSONArray messages = new JSONArray();
                for (EMMessage message : conversation.getAllMessages()) {
                    messages.put(message.toJson());
                }
                json.put(conversation.getUserName(), messages);
            }
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e(TAG, "cannot write " + file, e);
        }
    }
}
