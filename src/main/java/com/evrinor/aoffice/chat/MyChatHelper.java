/*
 * Configures the shared ChatHelper with this app's contact helper, chat and main activity classes,
 * and the signed-in user's avatar, real name and chat id, then initialises it with the application
 * object. Every setting is applied before init() so the helper starts with them in place.
 */
package com.evrinor.aoffice.chat;

import com.evrinor.aoffice.MainActivity;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.chat.ui.ChatActivity;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.chatlibrary.chat.ChatHelper;

public class MyChatHelper extends ChatHelper {

    static MyChatHelper instance;

    public static synchronized MyChatHelper getInstance() {
        if (instance == null) {
            instance = new MyChatHelper();
        }
        return instance;
    }

    @Override
    public void initWithListener() {
        // The setters act on the object returned by ChatHelper.getInstance(), a lookup separate
        // from this class's own singleton field.
        ChatHelper.getInstance().setContactHelper(EMContactsHelper.getInstance());
        ChatHelper.getInstance().setChatActivity(ChatActivity.class);
        ChatHelper.getInstance().setMainActivity(MainActivity.class);
        ChatHelper.getInstance().setAvatar(MyApp.getInstance().getUserInfo().getLogo());
        ChatHelper.getInstance().setNickName(MyApp.getInstance().getUserInfo().getReal_name());
        ChatHelper.getInstance().setChatId(UserInfoController.getChatId());
        // Runs last, after all values above are set; MyApp's user info must already be loaded or
        // the earlier getLogo call fails.
        ChatHelper.getInstance().init(MyApp.getInstance());
    }

}
