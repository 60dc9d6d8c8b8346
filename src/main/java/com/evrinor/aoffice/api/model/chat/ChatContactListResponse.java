/*
 * Wraps a contact list reply. Its BaseResponse payload is a nested holder whose data field lists
 * ChatUser entries.
 */
package com.evrinor.aoffice.api.model.chat;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;

import java.util.ArrayList;

public class ChatContactListResponse extends BaseResponse<ChatContactListResponse.ChatContactListResult> {

    /**
     * Because the class is static, it can be created without an enclosing response instance. The
     * data list stays null until set.
     */
    public static class ChatContactListResult {
        ArrayList<ChatUser> data;

        public ArrayList<ChatUser> getData() {
            return data;
        }

        public void setData(ArrayList<ChatUser> data) {
            this.data = data;
        }
    }
}
