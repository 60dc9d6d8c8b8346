/*
 * Opens the chat screen from a building or an office detail model. The first two overloads take
 * the chat building summary and the staff info out of their model and hand them to the third. The
 * third builds the chat intent from the staff member's chat username, real name and mobile, then
 * starts it from the given context.
 */
package com.evrinor.aoffice.ui;

import android.content.Context;
import android.content.Intent;

import com.evrinor.aoffice.api.model.OfficeDetailModel;
import com.evrinor.aoffice.api.model.building.BuildingDetails;
import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;
import com.evrinor.aoffice.chat.ui.ChatActivity;
import com.evrinor.chatlibrary.easeui.model.ChatItemBuilding;

public class ChatUtils {
    public static void gotoChatActivity(BuildingDetails buildingDetails,
                                        Context context) {
        gotoChatActivity(buildingDetails.getChatItemBuilding(), buildingDetails.getStaff_info(), context);
    }

    public static void gotoChatActivity(OfficeDetailModel officeInfo,
                                        Context context) {
        gotoChatActivity(officeInfo.getChatItemBuilding(), officeInfo.getStaff_info(), context);
    }

    /**
     * staffInfo is dereferenced directly, so a null value throws NullPointerException before any
     * activity starts.
     */
    public static void gotoChatActivity(ChatItemBuilding chatItemBuilding,
                                        ChatUserStaffInfo staffInfo, Context context) {

        Intent intent = ChatActivity.newIntent(context, staffInfo.getEasemob_username(),staffInfo.getReal_name(),staffInfo.getMobile(),chatItemBuilding);


        context.startActivity(intent);
    }
}
