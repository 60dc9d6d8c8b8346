/*
 * Contact list in which tapping a row does nothing and each contact's own buttons act instead. The
 * chat button opens ChatActivity with only the contact's username, and the phone button dials the
 * staff mobile after a confirmation step.
 */
package com.evrinor.aoffice.chat.ui;

import android.content.Intent;

import com.evrinor.aoffice.tools.AZPhoneUtils;
import com.evrinor.chatlibrary.chat.ui.ContactListFragment;
import com.evrinor.chatlibrary.easeui.adapter.EaseContactAdapter;
import com.evrinor.chatlibrary.easeui.domain.EaseUser;

public class AZContactListFragment extends ContactListFragment {
    @Override
    protected EaseContactAdapter.OnContactChildClickListener getContactSubItemClickListener() {
        return new EaseContactAdapter.OnContactChildClickListener() {
            @Override
            public void onClickWeTalk(EaseUser easeUser) {
                // Only the id is passed; ChatActivity fills in the name and phone from the cached
                // contact.
                Intent intent = ChatActivity.newIntent(getActivity(), easeUser.getUsername());
                startActivity(intent);
            }

            @Override
            public void onClickPhone(EaseUser easeUser) {
                // Contacts without staff info have no mobile or staff id, so the phone tap is
                // ignored for them.
                if (easeUser.getStaffInfo() != null) {
                    AZPhoneUtils.callPhoneAfterEnsure(getActivity(), easeUser.getStaffInfo().getMobile(), easeUser.getStaffInfo().getId());
                }
            }
        };
    }

    /**
     * 点击人物时，不派发事件
     */
    @Override
    public void onListItemClicked(EaseUser contact) {

    }
}
