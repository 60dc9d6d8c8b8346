/*
 * Stores contacts in one SharedPreferences file, with one entry per username holding a JSON object
 * of nick, avatar, initial letter and staff info. A second file holds the contact-synced flag. The
 * singleton is built from ChatHelper's application context, so ChatHelper must have that context
 * before the first getInstance call.
 */
package com.evrinor.chatlibrary.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrinor.chatlibrary.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地保存的通讯录（按环信用户名），和联系人同步标志
 */
public class DemoModel {

    private static DemoModel instance;

    private final SharedPreferences contacts;
    private final SharedPreferences settings;

    private DemoModel(Context context) {
        // Separate files mean clearing contacts in saveContactList leaves the synced flag
        // untouched.
        contacts = context.getSharedPreferences("chat_contacts", Context.MODE_PRIVATE);
        settings = context.getSharedPreferences("chat_model", Context.MODE_PRIVATE);
    }

    public synchronized static DemoModel getInstance() {
        if (instance == null) {
            instance = new DemoModel(ChatHelper.getInstance().getAppContext());
        }
        return instance;
    }

    /**
     * 从本地读取的联系人不带员工信息，等下次从服务器同步
     */
    public Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new HashMap<>();
        for (Map.Entry<String, ?> entry : contacts.getAll().entrySet()) {
            // Each value is expected to be a string written by toJson; fields that are missing
            // come back as null.
            JSONObject json = JSON.parseObject((String) entry.getValue());
            EaseUser user = new EaseUser(entry.getKey());
            user.setNick(json.getString("nick"));
            user.setAvatar(json.getString("avatar"));
            user.setInitialLetter(json.getString("initialLetter"));
            users.put(entry.getKey(), user);
        }
        return users;
    }

    public void saveContactList(List<EaseUser> users) {
        // Clearing and putting in one editor replaces the whole stored set, so an empty list
        // erases every contact, as logout does; for duplicate usernames the last one wins.
        SharedPreferences.Editor editor = contacts.edit().clear();
        for (EaseUser user : users) {
            editor.putString(user.getUsername(), toJson(user));
        }
        // commit writes synchronously on the calling thread, so the data is stored when the method
        // returns.
        editor.commit();
    }

    public void saveContact(EaseUser user) {
        // Adds one contact or overwrites the entry with the same username, leaving the others as
        // they are.
        contacts.edit().putString(user.getUsername(), toJson(user)).commit();
    }

    public void setContactSynced(boolean synced) {
        settings.edit().putBoolean("contact_synced", synced).commit();
    }

    private String toJson(EaseUser user) {
        JSONObject json = new JSONObject();
        json.put("nick", user.getNick());
        json.put("avatar", user.getAvatar());
        json.put("initialLetter", user.getInitialLetter());
        json.put("staffInfo", user.getStaffInfoJsonStr());
        return json.toJSONString();
    }
}
