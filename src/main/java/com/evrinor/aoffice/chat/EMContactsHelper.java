/*
 * Fetches the current user's chat contacts from the server and turns each entry that has staff
 * info into an EaseUser keyed by its chat username, then stores that map in the memory cache and
 * the database. The isSyncing flag keeps a second request from starting while one is in flight. On
 * success it sets the synced flags, notifies sync listeners, and starts event delivery through
 * MyChatHelper only if group sync has already finished. On failure or a network error it clears
 * isSyncing and notifies listeners with false, leaving isSynced unchanged.
 */
package com.evrinor.aoffice.chat;

import com.android.volley.VolleyError;
import com.evrinor.aoffice.api.ChatApi;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.chat.ChatContactListResponse;
import com.evrinor.aoffice.api.model.chat.ChatUser;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.chatlibrary.chat.ChatConstantsHelper;
import com.evrinor.chatlibrary.chat.DemoModel;
import com.evrinor.chatlibrary.chat.server.EMGroupHelper;
import com.evrinor.chatlibrary.chat.server.EMServerHelper;
import com.evrinor.chatlibrary.easeui.domain.EaseUser;
import com.evrinor.chatlibrary.easeui.utils.EaseCommonUtils;
import com.easemob.util.EMLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EMContactsHelper extends EMServerHelper {

    private static final String TAG = "EMContactsHelper";

    private static EMContactsHelper instance;

    /**
     * Lazily created singleton; synchronized so two threads calling it for the first time still
     * share one instance.
     */
    public static synchronized EMContactsHelper getInstance() {
        if (instance == null) {
            instance = new EMContactsHelper();
        }
        return instance;
    }

    @Override
    public void asyncFetchContactsFromServer() {
        // A call made while a request is pending returns at once without notifying listeners; the
        // flag is cleared only inside one of the three callbacks below.
        if (isSyncing) {
            return;
        }
        isSyncing = true;
        ChatApi.getAllContacts(UserInfoController.getId(), new DefaultResponseListener<ChatContactListResponse>() {
            @Override
            public void onOk(ChatContactListResponse response) {
                ArrayList<ChatUser> contacts = response.getResult().getData();
                Map<String, EaseUser> tmpContactsList = new HashMap<>();
                for (ChatUser item : contacts) {
                    // 没有经纪人信息的联系人（如已离职的经纪人）无法作为聊天联系人
                    if (item.getStaff_info() == null) {
                        continue;
                    }
                    // The chat username is the map key, so if two entries share a username the
                    // later one replaces the earlier.
                    String userName = item.getStaff_info().getEasemob_username();
                    EaseUser contact = new EaseUser(userName);
                    contact.setNick(item.getStaff_info().getReal_name());
                    contact.setStaffInfo(item);
                    EaseCommonUtils.setUserInitialLetter(contact);
                    tmpContactsList.put(userName, contact);
                }
                // 缓存
                ChatConstantsHelper.refreshContactsListInMemory(tmpContactsList);
                // 保存数据
                // The memory cache is refreshed before the database write, so readers see the new
                // list first.
                ChatConstantsHelper.saveContactsToDB(tmpContactsList);
                DemoModel.getInstance().setContactSynced(true);
                EMLog.d(TAG, "set contact syn status to true");

                // isSynced is set before isSyncing is cleared and before listeners are told, so a
                // listener that checks state on notification sees the finished sync.
                isSynced = true;
                isSyncing = false;
                notifySyncListener(true);

                if (EMGroupHelper.getInstance().isSynced()) { // 联系人和群组都同步完成后再接收事件
                    MyChatHelper.getInstance().notifyForRecevingEvents();
                }
            }

            @Override
            public void onFail(ChatContactListResponse response) {
                // TODO 同步失败
                isSyncing = false;
                notifySyncListener(false);
            }

            @Override
            public void onError(VolleyError volleyError) {
                // TODO 同步失败
                isSyncing = false;
                notifySyncListener(false);
            }
        }, "contacts");

    }
}
