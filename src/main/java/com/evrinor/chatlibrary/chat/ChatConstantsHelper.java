/*
 * Keeps the chat contacts in memory as a lazily built map behind a singleton and writes them to
 * DemoModel's database. The static methods all reach the map through getInstance().getContacts().
 * That call loads the map from DemoModel once a user is logged in and otherwise falls back to an
 * empty HashMap. saveNewContact updates the cached map and the database together.
 */
package com.evrinor.chatlibrary.chat;

import com.evrinor.chatlibrary.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatConstantsHelper {

    /**
     * Keyed by username, as saveNewContact shows.
     */
    private Map<String, EaseUser> contactList;

    private static ChatConstantsHelper instance = null;

    public synchronized static ChatConstantsHelper getInstance() {
        if (instance == null) {
            instance = new ChatConstantsHelper();
        }
        return instance;
    }

    /**
     * 在内存中清空通讯录
     */
    public static void clearContactsList() {
        if (getAllContacts() != null && !getAllContacts().isEmpty()) {
            getAllContacts().clear();
        }
    }

    public static Map<String, EaseUser> getAllContacts() {
        return getInstance().getContacts();
    }

    /**
     * Loads from DemoModel only while logged in and the map is still null. An empty map created
     * while logged out stays in place, so a later login does not reload it.
     */
    private Map<String, EaseUser> getContacts() {

        // 已登陆操作
        if (DemoHelper.getInstance().isLoggedIn() && contactList == null) {
            contactList = DemoModel.getInstance().getContactList();
        }

        // 确保不返回null
        if (contactList == null) {
            contactList = new HashMap<>();
        }

        return contactList;
    }

    public void setContactList(Map<String, EaseUser> contactList) {
        this.contactList = contactList;
    }

    /**
     * 在内存中刷新通讯录用户列表
     *
     * @param newUsersMap 新的通讯录用户
     */
    public static void refreshContactsListInMemory(Map<String, EaseUser> newUsersMap) {
        // Clears and refills the same map object instead of replacing it, so callers that kept a
        // reference from getAllContacts see the new entries.
        clearContactsList();
        getAllContacts().putAll(newUsersMap);
    }

    /**
     * 保存联系人到数据库
     *
     */
    public static void saveContactsToDB(Map<String, EaseUser> contactList) {
        // save the contact list to database
        List<EaseUser> users = new ArrayList<>(contactList.values());
        users.addAll(contactList.values());

        DemoModel.getInstance().saveContactList(users);
    }

    /**
     * 刷新缓存并保存到数据库
     */
    public void saveNewContact(EaseUser user) {
        // The cache is updated only if it was already built, while the database write always
        // happens.
        if (contactList != null) {
            contactList.put(user.getUsername(), user);
        }

        DemoModel.getInstance().saveContact(user);
    }

    public void clear() {
        if (contactList != null) {
            contactList.clear();
        }
    }

    /**
     * 从服务器同步通讯录
     */
    public void attemptFetchNewContactFromServer(String toChatUserId) {
        // A server sync starts only for an id not yet in the contacts; getContactHelper throws if
        // no helper was set.
        if (!getAllContacts().containsKey(toChatUserId)) {
            ChatHelper.getInstance().getContactHelper().asyncFetchContactsFromServer();
        }
    }

}
