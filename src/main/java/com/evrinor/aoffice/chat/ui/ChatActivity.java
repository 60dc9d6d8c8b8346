/*
 * Hosts one AZChatFragment for a conversation with a single user. It reads the target id, name,
 * phone and optional building from the intent, fills a missing name or phone from the cached
 * contact, then creates the fragment on first launch or reuses the restored one, and asks the
 * server for fresh contact data. The title and the call menu use the name and phone gathered this
 * way. A new intent for a different user replaces this screen with a fresh one.
 */
package com.evrinor.aoffice.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.tools.AZPhoneUtils;
import com.evrinor.chatlibrary.chat.ChatConstantsHelper;
import com.evrinor.chatlibrary.easeui.EaseConstant;
import com.evrinor.chatlibrary.easeui.domain.EaseUser;
import com.evrinor.chatlibrary.easeui.model.ChatItemBuilding;
import com.evrinor.chatlibrary.easeui.utils.EaseUserUtils;

public class ChatActivity extends BaseActivity {

    /**
     * Used by onBackPressed, so both branches of onCreate must assign it.
     */
    private AZChatFragment chatFragment;
    String toChatUserId;
    String toChatUserName;
    String toChatUserPhone;
    ChatItemBuilding chatUserFromOfficeInfo;
    int chatType;

    /**
     * Points to the open chat screen, or null. Set in onCreate and cleared in onDestroy of the
     * screen it points to.
     */
    public static ChatActivity activityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);

        activityInstance = this;
        // Every newIntent variant sets at least "userId", so the extras bundle is present when
        // launched through them.
        toChatUserId = getIntent().getExtras().getString("userId");
        toChatUserName = getIntent().getExtras().getString("userName");
        toChatUserPhone = getIntent().getExtras().getString("phone");
        // Falls back to a single chat (1) when the extra is absent; none of the newIntent variants here set it.
        chatType = getIntent().getExtras().getInt("chatType", EaseConstant.CHATTYPE_SINGLE);
        chatUserFromOfficeInfo = getIntent().getParcelableExtra("building");
        attemptGetStaffInfo();

        // After a restore the fragment manager has already re-added the fragment; adding a new one
        // would stack a second copy, so the existing one is looked up by container id.
        if (savedInstanceState == null) {
            chatFragment = AZChatFragment.newInstance(toChatUserId, toChatUserName, chatType, chatUserFromOfficeInfo);
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        } else {
            chatFragment = (AZChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        initNewStaffInfo();
    }

    private void attemptGetStaffInfo() {

        // 这个地方，极有可能没有数据，所以需要手动再获取一次
        if (TextUtils.isEmpty(toChatUserName) || TextUtils.isEmpty(toChatUserPhone)) {
            EaseUser easeUser = EaseUserUtils.getUserInfo(toChatUserId);
            if (easeUser != null && easeUser.getStaffInfo() != null) {
                toChatUserName = easeUser.getNick();
                toChatUserPhone = easeUser.getStaffInfo().getMobile();
            }
        }

    }

    private void initNewStaffInfo() {
        // Runs on every create, including after a restore.
        ChatConstantsHelper.getInstance().attemptFetchNewContactFromServer(toChatUserId);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the title uses the name attemptGetStaffInfo may have filled in.
        setPageTitle(toChatUserName);
    }

    public static Intent newIntent(Context context, String chatId, String userName, String phoneNumber) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", chatId);
        intent.putExtra("userName", userName);
        intent.putExtra("phone", phoneNumber);

        return intent;
    }

    public static Intent newIntent(Context context, String chatId, String userName, String phoneNumber, ChatItemBuilding itemBuilding) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", chatId);
        intent.putExtra("userName", userName);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("building", itemBuilding);

        return intent;
    }


    /**
     * Minimal variant used by the contact list; name and phone are looked up from the cache in
     * onCreate.
     */
    public static Intent newIntent(Context context, String chatId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", chatId);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_call:
                EaseUser staff = EaseUserUtils.getUserInfo(toChatUserId);
                // The staff id is null when the contact is not cached with staff info; the phone
                // is whatever the intent or the cache supplied.
                AZPhoneUtils.callPhoneAfterEnsure(ChatActivity.this, toChatUserPhone, staff != null && staff.getStaffInfo() != null ? staff.getStaffInfo().getId() : null);
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String username = intent.getStringExtra("userId");
        // The same user keeps this screen; a different user finishes it and starts a new one so
        // onCreate rebuilds everything from the new extras.
        if (toChatUserId.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed only to the fragment; super.onBackPressed is not called here, so the
        // fragment decides whether the screen closes.
        chatFragment.onBackPressed();
    }

    public String getToChatUserId() {
        return toChatUserId;
    }
}
