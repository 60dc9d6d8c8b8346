/*
 * Drives the app's chat flows end to end under Robolectric, most tests first logging in through
 * the chat tab with their own mobile number. A test then reaches a ChatActivity from a building
 * page menu, an office ask dialog, a home list row or the conversation list, and checks the
 * message list, the toolbar, the notifications and the contacts the test server recorded. The
 * helpers read list contents by asking each adapter for fresh row views, so the checks need no
 * drawn window. Incoming messages come from agentSays, and restart relaunches the application to
 * check what persists. Screens are switched by hand with pause, resume and back, and a screen that
 * starts another is paused before the next one is built.
 */
package com.evrinor.aoffice;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.evrinor.aoffice.chat.ui.AZChatFragment;
import com.evrinor.aoffice.chat.ui.ChatActivity;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;
import com.evrinor.aoffice.ui.activity.LoginActivity;
import com.evrinor.aoffice.ui.activity.MapSimpleActivity;
import com.evrinor.aoffice.ui.activity.MyCollectAndVisitActivity;
import com.evrinor.aoffice.ui.activity.office.OfficeDetailActivity;
import com.evrinor.chatlibrary.chat.ChatHelper;
import com.evrinor.chatlibrary.easeui.model.EMCustomerType;
import com.evrinor.chatlibrary.easeui.utils.EaseUserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat: the chat login, chats with agents from building and office pages, text, location and
 * favourite messages, the chat tab with its conversations and contacts, calls, new messages.
 * The agent 张伟 (chat name agent_zhangwei, staff id 1, 13800000001) looks after building 1, the
 * first row of the home list.
 */
public class ChatTest extends AppTestBase {

    /**
     * Logging in from the chat tab keeps the pager on that tab and logs the chat session in under
     * the user's chat id. Switching tabs afterwards starts no login screen. After a restart, the
     * kept session still opens the chat tab without asking for a login.
     */
    @Test
    public void chatLogin() throws Exception {
        MainActivity main = loginFromChatTab("13730000010");
        assertEquals(1, pager(main).getCurrentItem());
        assertTrue(UserInfoController.isChatLoggedIn());
        assertEquals(UserInfoController.getChatId(), EMChatManager.getInstance().getCurrentUser());
        tab(main, 0);
        tab(main, 1);
        assertEquals(1, pager(main).getCurrentItem());
        // No started activity here means the chat tab did not ask for a login a second time.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The second half only passes if the chat login survives the cleared in-memory user that
        // restart leaves behind.
        restart();
        main = (MainActivity) launch();
        tab(main, 1);
        assertEquals(1, pager(main).getCurrentItem());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Chat from the building menu, from the office ask dialog and from a home list row all lead to
     * the same agent's single conversation. Only the first two of these routes add a card to it.
     */
    @Test
    public void chatAboutBuildingOrOffice() throws Exception {
        MainActivity main = loginFromChatTab("13730000011");
        BuildingDetailActivity building = openFirstBuilding(main);
        ChatActivity chat = chatFromMenu(building);
        // The server keeps each contact as staff id and channel, so one chat from the building
        // page gives exactly one entry for staff 1.
        assertEquals(Arrays.asList("1:微聊"), SERVER.getContacts(UserInfoController.getId()));
        assertEquals("张伟", title(chat));
        // The first bubble is the building card: name, price range and district, in that order.
        assertEquals(Arrays.asList("人民广场商务中心", "6.5-7.5 元/㎡·日", "黄浦"), messages(chat).get(0));
        assertNotNull(((ImageView) bubbles(chat).get(0).findViewById(R.id.iv_building)).getDrawable());
        // Tapping the card opens the building page again, keyed by the building id extra.
        bubbles(chat).get(0).performClick();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(BuildingDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("building_id"));
        back(chat, building);

        ((ListView) building.findViewById(R.id.building_popular_offices_lv)).performItemClick(null, 0, 0);
        pause(building);
        OfficeDetailActivity office = next(building, OfficeDetailActivity.class);
        settle(1500);
        office.findViewById(R.id.ask_btn).performClick();
        // The ask dialog's chat button is the office page's way into chat; waitStarted waits for
        // the chat screen to be started.
        latestDialog().getCustomView().findViewById(R.id.ask_dialog_weiliao).performClick();
        waitStarted(office);
        pause(office);
        chat = next(office, ChatActivity.class);
        assertEquals("张伟", title(chat));
        // The office card is appended last in the same conversation. It carries floor, a single
        // price and the area instead of a price range and district.
        assertEquals(Arrays.asList("人民广场商务中心 12层", "6.5 元/㎡·日", "120 ㎡"), last(messages(chat)));
        back(chat, office);
        back(office, building);
        back(building, main);

        // 列表中经纪人的微聊：没有卡片
        tab(main, 0);
        rowWith(homeList(main), R.id.staff_info_weiliao).performClick();
        waitStarted(main);
        pause(main);
        chat = next(main, ChatActivity.class);
        assertEquals("张伟", title(chat));
        // Two messages means the home-row chat added no third card to the conversation the two
        // earlier cards built.
        assertEquals(2, messages(chat).size());
    }

    /**
     * Sends a text and checks the bubble, the cleared input and the sent state of the last adapter
     * item. It then reopens the conversation from the chat tab, and once more after a restart.
     */
    @Test
    public void sendText() throws Exception {
        MainActivity main = loginFromChatTab("13730000012");
        ChatActivity chat = chatFromHomeRow(main);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("你好，想看房");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(Arrays.asList("你好，想看房"), last(messages(chat)));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
        // The message adapter's items are the chat messages themselves, so the last row can be
        // cast to read its direction and status.
        EMMessage sent = (EMMessage) lastRow(chat);
        assertEquals(EMMessage.Direct.SEND, sent.direct);
        assertEquals(EMMessage.Status.SUCCESS, sent.status);
        back(chat, main);

        tab(main, 1);
        ((ListView) main.findViewById(R.id.conversation_list)).performItemClick(null, 0, 0);
        pause(main);
        chat = next(main, ChatActivity.class);
        assertEquals(Arrays.asList("你好，想看房"), last(messages(chat)));

        restart();
        main = (MainActivity) launch();
        // After the restart, the title assertion below needs the agent's profile from the contact
        // sync, so the test waits for it before opening the list.
        waitForContact("agent_zhangwei");
        tab(main, 1);
        ((ListView) main.findViewById(R.id.conversation_list)).performItemClick(null, 0, 0);
        pause(main);
        chat = next(main, ChatActivity.class);
        assertEquals("张伟", title(chat));
        assertEquals(Arrays.asList("你好，想看房"), last(messages(chat)));
    }

    /**
     * The first extend-menu item starts the map for a result in locate mode. The result is played
     * back into the chat by hand, and the new location bubble must open the map again in show mode
     * with the address and coordinates.
     */
    @Test
    public void sendLocation() throws Exception {
        MainActivity main = loginFromChatTab("13730000013");
        ChatActivity chat = chatFromHomeRow(main);
        chat.findViewById(R.id.btn_more).performClick();
        extendItem(chat, 0).performClick();
        // peek leaves the started intent queued, so next can still build the map from it and
        // receiveResult can answer the same request.
        Intent pick = shadowOf(chat).peekNextStartedActivityForResult().intent;
        assertEquals(MapSimpleActivity.LOCATE_MODE, pick.getIntExtra("mapMode", 0));
        pause(chat);
        MapSimpleActivity map = next(chat, MapSimpleActivity.class);
        settle(1000);
        shadowOf(map).clickMenuItem(R.id.action_send);
        assertTrue(map.isFinishing());
        // Results are not delivered between these hand-driven activities, so the map's result code
        // and intent are passed to the chat as the reply to the request intent.
        shadowOf(chat).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        resume(chat);
        assertEquals(Arrays.asList("上海市黄浦区淮海东路"), last(messages(chat)));

        last(bubbles(chat)).performClick();
        Intent show = shadowOf(chat).getNextStartedActivity();
        assertEquals(MapSimpleActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(MapSimpleActivity.SHOW_MODE, show.getIntExtra("mapMode", 0));
        assertEquals("上海市黄浦区淮海东路", show.getStringExtra("address"));
        // The coordinates travel as doubles and are compared with a tolerance of 1e-9.
        assertEquals(31.227, show.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(121.481, show.getDoubleExtra("lng", 0), 1e-9);
    }

    /**
     * Favouriting the building first gives the favourites picker a row to send. The second extend
     * item opens that picker in collect mode.
     */
    @Test
    public void shareFavourite() throws Exception {
        MainActivity main = loginFromChatTab("13730000014");
        BuildingDetailActivity building = openFirstBuilding(main);
        building.findViewById(R.id.star_rl).performClick();
        settle(500);
        ChatActivity chat = chatFromMenu(building);
        chat.findViewById(R.id.btn_more).performClick();
        extendItem(chat, 1).performClick();
        Intent pick = shadowOf(chat).peekNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("collect_mode", false));
        pause(chat);
        MyCollectAndVisitActivity favourites = next(chat, MyCollectAndVisitActivity.class);
        settle(800);
        ((ViewPager) favourites.findViewById(R.id.schedule_pager)).setCurrentItem(1);
        List<View> lists = new ArrayList<>();
        findAll(favourites.getWindow().getDecorView(), R.id.report_and_visit_list, lists);
        ((ListView) lists.get(1)).performItemClick(null, 0, 0);
        assertTrue(favourites.isFinishing());
        shadowOf(chat).receiveResult(pick, shadowOf(favourites).getResultCode(), shadowOf(favourites).getResultIntent());
        resume(chat);
        // Two messages: the card from opening the chat and the shared favourite.
        assertEquals(2, messages(chat).size());
        assertEquals("人民广场商务中心", last(messages(chat)).get(0));
        // The shared building is sent as a custom-typed message, read from its type attribute with
        // plain text as the default.
        assertEquals(EMCustomerType.BUILDING, ((EMMessage) lastRow(chat)).getIntAttribute(EMCustomerType.KEY_CUSTOM_TYPE, EMCustomerType.DEFAULT_TXT));
    }

    /**
     * Three incoming messages from two agents. The list puts the latest conversation first, and
     * each row shows name, last text, time and unread count.
     */
    @Test
    public void chatTab() throws Exception {
        MainActivity main = loginFromChatTab("13730000015");
        back(chatFromHomeRow(main), main);
        waitForContact("agent_zhangwei");
        agentSays("agent_zhangwei", "明天可以看房");
        agentSays("agent_lina", "您好，我是李娜");
        agentSays("agent_lina", "有新房源");
        tab(main, 1);
        ListView list = (ListView) main.findViewById(R.id.conversation_list);
        List<List<String>> rows = rows(list);
        assertEquals(2, rows.size());
        // The newest conversation comes first and is shown under its raw chat name, with the
        // unread count 2 as its last text.
        assertEquals(Arrays.asList("agent_lina", "有新房源"), rows.get(0).subList(0, 2));
        assertEquals("2", last(rows.get(0)));
        assertEquals(Arrays.asList("张伟", "明天可以看房"), rows.get(1).subList(0, 2));
        // The time column is two digits each for month, day, hour and minute, e.g. 05-12 09:30.
        assertTrue(rows.get(1).get(2).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("1", last(rows.get(1)));

        // Opening the conversation at position 1 marks it read.
        list.performItemClick(null, 1, 0);
        pause(main);
        ChatActivity chat = next(main, ChatActivity.class);
        assertEquals("张伟", title(chat));
        assertEquals(Arrays.asList("明天可以看房"), last(messages(chat)));
        back(chat, main);
        // After reading, the row holds three texts instead of four because the unread badge is
        // gone.
        assertEquals(3, rows(list).get(1).size());

        // 显示时收到新消息即刷新
        agentSays("agent_zhangwei", "在吗");
        // No tab switch here: a message arriving while the list is shown must reorder it and count
        // one new unread.
        rows = rows(list);
        assertEquals(Arrays.asList("张伟", "在吗"), rows.get(0).subList(0, 2));
        assertEquals("1", last(rows.get(0)));
    }

    /**
     * The contacts tab lists the one synced agent with the chat label. Its chat button opens the
     * chat, and its phone button leads to a confirmed call.
     */
    @Test
    public void contacts() throws Exception {
        MainActivity main = loginFromChatTab("13730000016");
        back(chatFromHomeRow(main), main);
        waitForContact("agent_zhangwei");
        tab(main, 1);
        main.findViewById(R.id.tab_contacts).performClick();
        settle(300);
        ListView list = (ListView) find(main.findViewById(R.id.contacts_container), R.id.list);
        List<List<String>> rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals("张伟", rows.get(0).get(0));
        assertEquals("微聊", rows.get(0).get(2));

        rowWith(list, R.id.btn_wetalk).performClick();
        pause(main);
        ChatActivity chat = next(main, ChatActivity.class);
        assertEquals("张伟", title(chat));
        back(chat, main);

        rowWith(list, R.id.btn_phone).performClick();
        confirmCall(main);
        // The earlier chat entry is replaced, not added, so the server still holds one item for
        // staff 1, now with the phone kind.
        assertEquals(Arrays.asList("1:电话"), SERVER.getContacts(UserInfoController.getId()));
    }

    /**
     * Calls from the home row, the building ask dialog and the chat menu, checking how each
     * switches the server's recorded contact for staff 1 between phone and chat.
     */
    @Test
    public void callAgent() throws Exception {
        MainActivity main = loginFromChatTab("13730000017");
        tab(main, 0);
        rowWith(homeList(main), R.id.staff_info_phone).performClick();
        confirmCall(main);
        assertEquals(Arrays.asList("1:电话"), SERVER.getContacts(UserInfoController.getId()));

        BuildingDetailActivity building = openFirstBuilding(main);
        building.findViewById(R.id.ask_btn).performClick();
        MaterialDialog ask = latestDialog();
        // The ask dialog shows the agent, his experience, then the phone, chat and cancel choices
        // in this order.
        assertEquals(Arrays.asList("张伟", "5年经验", "电话", "微聊", "取消"), visibleTexts(ask.getCustomView()));
        ask.getCustomView().findViewById(R.id.ask_dialog_phone).performClick();
        confirmCall(building);

        ChatActivity chat = chatFromMenu(building);
        assertEquals(Arrays.asList("1:微聊"), SERVER.getContacts(UserInfoController.getId()));
        waitForContact("agent_zhangwei");
        shadowOf(chat).clickMenuItem(R.id.action_call);
        confirmCall(chat);
        assertEquals(Arrays.asList("1:电话"), SERVER.getContacts(UserInfoController.getId()));
    }

    /**
     * A message into the open chat appears in place with no notification. Once the chat is left,
     * the next message raises a notification titled with the agent's name and leaves one unread.
     */
    @Test
    public void newMessage() throws Exception {
        MainActivity main = loginFromChatTab("13730000018");
        ChatActivity chat = chatFromHomeRow(main);
        agentSays("agent_zhangwei", "您好，我是张伟");
        assertEquals(Arrays.asList("您好，我是张伟"), last(messages(chat)));
        assertEquals(0, notifications().size());
        back(chat, main);

        tab(main, 0);
        agentSays("agent_zhangwei", "楼下见");
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("张伟", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("楼下见", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, EMChatManager.getInstance().getConversation("agent_zhangwei").getUnreadMsgCount());
        tab(main, 1);
        assertEquals(Arrays.asList("张伟", "楼下见"), rows((ListView) main.findViewById(R.id.conversation_list)).get(0).subList(0, 2));
    }

    /**
     * While logged out, choosing chat in the ask dialog prompts a login. After it, the chat still
     * opens with the building card first.
     */
    @Test
    public void askSheetKeepsTheCardAfterLogin() throws Exception {
        MainActivity main = (MainActivity) launch();
        BuildingDetailActivity building = openFirstBuilding(main);
        building.findViewById(R.id.ask_btn).performClick();
        latestDialog().getCustomView().findViewById(R.id.ask_dialog_weiliao).performClick();
        logInDialog("13730000019");
        waitStarted(building);
        pause(building);
        ChatActivity chat = next(building, ChatActivity.class);
        assertEquals("张伟", title(chat));
        assertEquals(Arrays.asList("人民广场商务中心", "6.5-7.5 元/㎡·日", "黄浦"), messages(chat).get(0));
    }

    /**
     * Closing the login started by the chat tab sends the pager back to the home tab. Moving to
     * the chat tab again starts the login again.
     */
    @Test
    public void chatTabWhileLoggedOut() throws Exception {
        MainActivity main = (MainActivity) launch();
        tab(main, 1);
        // The intent is peeked, not taken, so next can build the login screen and receiveResult
        // can answer the same request.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.login_close).performClick();
        shadowOf(main).receiveResult(intent, shadowOf(login).getResultCode(), null);
        settle(1100);
        assertEquals(0, pager(main).getCurrentItem());
        pager(main).setCurrentItem(1);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactsReloadAfterAFailedFetch() throws Exception {
        // 会话过期：启动时同步联系人失败（2001，退出登录），再次登录后联系人照常同步
        MainActivity main = loginFromChatTab("13730000020");
        back(chatFromHomeRow(main), main);
        // The token is dropped before the relaunch, so the launch below runs against the server
        // without it.
        SERVER.dropToken(UserInfoController.getId());
        restart();
        main = (MainActivity) launch();
        // waitUntil polls until the app has logged the user out; the chat login must have ended
        // along with it.
        waitUntil("the session to end", () -> !UserInfoController.isLoggedIn());
        assertFalse(UserInfoController.isChatLoggedIn());
        tab(main, 1);
        logInFromChatTab(main, "13730000020");
        waitForContact("agent_zhangwei");
        main.findViewById(R.id.tab_contacts).performClick();
        settle(300);
        assertEquals("张伟", rows((ListView) find(main.findViewById(R.id.contacts_container), R.id.list)).get(0).get(0));
    }

    /**
     * A contact kept for staff id 99, which has no agent behind it, must not stop the sync from
     * loading the real agent.
     */
    @Test
    public void contactsLoadBesideAContactWithoutAgent() throws Exception {
        MainActivity main = loginFromChatTab("13730000021");
        SERVER.addContact(UserInfoController.getId(), "99", "电话");
        chatFromHomeRow(main);
        waitForContact("agent_zhangwei");
    }

    /**
     * Recreating the chat keeps a single chat fragment and does not append the building card a
     * second time, so the list holds exactly one message.
     */
    @Test
    public void recreatedChatHasOneFragmentAndTheCardOnce() throws Exception {
        MainActivity main = loginFromChatTab("13730000022");
        BuildingDetailActivity building = openFirstBuilding(main);
        shadowOf(building).clickMenuItem(R.id.action_chat);
        waitStarted(building);
        pause(building);
        // The chat is built by a controller from the building's started intent, so recreate can
        // stand in for a rotation.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(building).getNextStartedActivity()).setup();
        controller.recreate();
        ChatActivity chat = controller.get();
        int chats = 0;
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            chats += f instanceof AZChatFragment ? 1 : 0;
        }
        assertEquals(1, chats);
        assertEquals(1, messages(chat).size());
    }

    /**
     * Recreating the picker, as a rotation would, leaves one map view in its container, and
     * sending still returns the address the map located.
     */
    @Test
    public void locationPickerKeepsOneMapWhenRecreated() throws Exception {
        MainActivity main = loginFromChatTab("13730000023");
        ChatActivity chat = chatFromHomeRow(main);
        chat.findViewById(R.id.btn_more).performClick();
        extendItem(chat, 0).performClick();
        pause(chat);
        ActivityController<MapSimpleActivity> controller = Robolectric.buildActivity(MapSimpleActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup();
        settle(500);
        // 旋转屏幕：只有恢复的一个地图，发送它定到的位置
        controller.recreate();
        MapSimpleActivity map = controller.get();
        assertEquals(1, ((ViewGroup) map.findViewById(R.id.map_container)).getChildCount());
        settle(1000);
        shadowOf(map).clickMenuItem(R.id.action_send);
        assertEquals("上海市黄浦区淮海东路", shadowOf(map).getResultIntent().getStringExtra("address"));
    }

    /**
     * The main screen is built and recreated through a controller, and its shown conversation list
     * must still refresh when a message arrives.
     */
    @Test
    public void chatTabRefreshesAfterRecreation() throws Exception {
        MainActivity main = loginFromChatTab("13730000024");
        pause(main);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tab(controller.get(), 1);
        // 旋转屏幕后，显示中的微聊页照样随新消息刷新
        controller.recreate();
        main = controller.get();
        tab(main, 1);
        agentSays("agent_lina", "有新房源");
        assertEquals(Arrays.asList("agent_lina", "有新房源"), rows((ListView) main.findViewById(R.id.conversation_list)).get(0).subList(0, 2));
    }

    // ---- helpers ----

    /** The app restarts with what it kept on the device. */
    private static void restart() throws Exception {
        // The in-memory user is cleared before onCreate runs again, so the relaunch can only use
        // what was stored.
        freshProcess();
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        app.setUserInfo(null);
        app.onCreate();
    }

    /** A message from the agent (another user of the chat stand-in) to the user logged in. */
    private static void agentSays(String agent, String text) throws Exception {
        // A callback that ignores every outcome, since these logins and the send only set up the
        // incoming message.
        EMCallBack none = new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        };
        // The message is created while logged in as the agent, so it carries the agent as sender.
        // It is sent only after the user is logged back in, so it arrives as a received message.
        String me = EMChatManager.getInstance().getCurrentUser();
        EMChatManager.getInstance().login(agent, "x", none);
        EMMessage message = EMMessage.createTxtSendMessage(text, me);
        EMChatManager.getInstance().login(me, "x", none);
        EMChatManager.getInstance().sendMessage(message, null);
        // settle lets the delivery and the screens' listeners run before the caller asserts.
        settle(100);
    }

    /**
     * Launches the app and taps the chat tab, which starts the login for a result, then logs in
     * with the given mobile.
     */
    private static MainActivity loginFromChatTab(String mobile) throws Exception {
        MainActivity main = (MainActivity) launch();
        tab(main, 1);
        logInFromChatTab(main, mobile);
        return main;
    }

    private static void logInFromChatTab(MainActivity main, String mobile) throws Exception {
        // Request code 2 is the one the chat tab's login is started with.
        assertEquals(2, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        pause(main);
        logIn(main, mobile);
        resume(main);
        // Waits for the contact sync so later chats and lists find agent profiles.
        waitUntil("the contacts", () -> ChatHelper.getInstance().isContactSynced());
        settle(1000);
    }

    /** Waits until the contacts from the server hold the agent with his staff info. */
    private static void waitForContact(final String chatName) throws Exception {
        // Both checks are needed: the contact can exist before its staff info has arrived.
        waitUntil("the contact " + chatName, () -> EaseUserUtils.getUserInfo(chatName) != null && EaseUserUtils.getUserInfo(chatName).getStaffInfo() != null);
    }

    /** Back on the home tab, the main screen (paused under the page) opens the first building. */
    private static BuildingDetailActivity openFirstBuilding(MainActivity main) throws Exception {
        // The home tab must be showing so that position 0 of its list is the first building.
        tab(main, 0);
        pause(main);
        final BuildingDetailActivity building = openBuilding(main, 0);
        // The toolbar title becomes the building name only once the detail has loaded.
        waitUntil("the building", () -> "人民广场商务中心".equals(title(building)));
        return building;
    }

    private static ChatActivity chatFromMenu(Activity page) throws Exception {
        // Picks the chat item of a page's menu; waitStarted waits for the start, and the page is
        // paused before the chat screen is built.
        shadowOf(page).clickMenuItem(R.id.action_chat);
        waitStarted(page);
        pause(page);
        return next(page, ChatActivity.class);
    }

    private static ChatActivity chatFromHomeRow(MainActivity main) throws Exception {
        tab(main, 0);
        // rowWith returns the first chat button found, which is on the agent row of the home list.
        rowWith(homeList(main), R.id.staff_info_weiliao).performClick();
        waitStarted(main);
        pause(main);
        return next(main, ChatActivity.class);
    }

    private static void confirmCall(Activity from) throws Exception {
        // Every call route ends in this same confirm dialog with the agent's number, and accepting
        // it starts ACTION_CALL with a tel URI.
        MaterialDialog confirm = latestDialog();
        assertEquals("确认拨打：13800000001?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        settle(500);
        Intent call = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }

    private static ListView homeList(final MainActivity main) throws Exception {
        final ListView list = (ListView) main.findViewById(R.id.scroll);
        // The list counts as ready only when its adapter holds more than three rows.
        waitUntil("the home list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        return list;
    }

    /** Leaves the screen on top and goes back to the one below. */
    private static void back(Activity top, Activity below) {
        // Finishing and pausing the top screen, then resuming the one below, reproduces a back
        // press by hand.
        top.finish();
        pause(top);
        resume(below);
    }

    private static String title(Activity activity) {
        // String.valueOf turns a null title into the text null instead of throwing.
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    private static View extendItem(ChatActivity chat, int index) {
        // Index 0 of the extend menu is the location item and index 1 the favourites, as the tests
        // use them.
        return ((ViewGroup) chat.findViewById(R.id.extend_menu)).getChildAt(index);
    }

    /** The bubble texts of the chat's messages, as the list shows them. */
    private static List<List<String>> messages(ChatActivity chat) {
        List<List<String>> messages = new ArrayList<>();
        for (View bubble : bubbles(chat)) {
            messages.add(visibleTexts(bubble));
        }
        return messages;
    }

    private static List<View> bubbles(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.message_list);
        List<View> bubbles = new ArrayList<>();
        // Each row is built fresh with a null convertView, so these are new views, not the ones on
        // screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            bubbles.add(list.getAdapter().getView(i, null, list).findViewById(R.id.bubble));
        }
        return bubbles;
    }

    private static Object lastRow(ChatActivity chat) {
        ListAdapter adapter = ((ListView) chat.findViewById(R.id.message_list)).getAdapter();
        // Throws on an empty list; callers use it only after a message exists.
        return adapter.getItem(adapter.getCount() - 1);
    }

    private static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private static View rowWith(ListView list, int id) {
        // Returns the first matching view in adapter order, or null when no row has the id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View found = list.getAdapter().getView(i, null, list).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, int id) {
        List<View> found = new ArrayList<>();
        findAll(view, id, found);
        // Returns the first match in the depth-first order of findAll, or null.
        return found.isEmpty() ? null : found.get(0);
    }

    private static void findAll(View view, int id, List<View> found) {
        // Pre-order walk: a group is added before its children, and the search continues below a
        // match.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads every notification posted to the manager, through its shadow.
        return shadowOf(manager).getAllNotifications();
    }

    private static <T> T last(List<T> list) {
        // Throws IndexOutOfBoundsException on an empty list.
        return list.get(list.size() - 1);
    }
}
