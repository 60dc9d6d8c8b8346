/*
 * Robolectric tests that drive the home tab of the launched activity and check list rows, started
 * intents, dialogs and data kept by the test server. Each test finds TabHomeFragment in the
 * support fragment manager. Because rows, banners and replies arrive asynchronously, each test
 * polls or settles before it acts. The static helpers make touch gestures, work the filter popup,
 * find views among the list's laid-out children and read server data with the stored token. Steps
 * within a test depend on order: filters, refreshes and paging each change the rows that later
 * steps read.
 */
package com.evrinor.aoffice;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evrinor.aoffice.constant.ApiKeys;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.tools.selectBar.SelectBar;
import com.evrinor.aoffice.tools.selectBar.SelectGroupWrapper;
import com.evrinor.aoffice.tools.selectBar.SelectItemModel;
import com.evrinor.aoffice.ui.activity.BannerDetailActivity;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;
import com.evrinor.aoffice.ui.custom.BannerLayout;
import com.evrinor.aoffice.ui.custom.RefreshLayout;
import com.evrinor.aoffice.ui.fragment.TabHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: banner, paged building list, pull-to-refresh, filter bar, a row's building,
 * call and chat, the header buttons. Its static helpers serve the search, detail and share tests too.
 */
public class HomeTest extends AppTestBase {

    @Test
    public void homeTab() throws Exception {
        Activity main = launch();
        View root = homeTab(main).getView();
        ListView list = (ListView) root.findViewById(R.id.scroll);
        // Wait for the full first page of 10 rows before checking their order.
        waitForRows(list, 10);
        assertEquals("人民广场商务中心", names(list).get(0));

        // 头部按钮
        list.findViewById(R.id.en_help_me_find).performClick();
        // startedClass consumes the started intent, so the next button is checked against its own
        // launch only.
        assertEquals("HelpFindOfficeResultActivity", startedClass(main));
        list.findViewById(R.id.en_launch_office).performClick();
        assertEquals("ReleaseOfficeActivity", startedClass(main));

        // banner：服务器的两张图，点击打开目标页
        final ViewPager pager = (ViewPager) ((BannerLayout) root.findViewById(R.id.banner)).getChildAt(0);
        // Polled because the banner pages load asynchronously; clicking earlier would find no
        // child.
        waitUntil("the two banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.getChildAt(0).performClick();
        // The url extra is the test server's base plus the page path, so the banner link resolves
        // against that server.
        assertEquals(SERVER.getBaseUrl() + "help.html", next(main, BannerDetailActivity.class).getIntent().getStringExtra("url"));

        // 滚到底加载下一页，直到 more 为 0，没有重复
        RefreshLayout refresh = (RefreshLayout) root.findViewById(R.id.pull_refresh);
        // Scrolls to the last row and drags up from y 300 to 100 to load the next page; 12 rows
        // means the second page added 2.
        pullUpAtEnd(list, refresh);
        waitForRows(list, 12);
        // The set has 12 entries only if no name repeats, so a page appended twice fails here.
        assertEquals(12, new HashSet<>(names(list)).size());
        assertEquals(Arrays.asList("华山路商务楼", "福州路文化大厦"), names(list).subList(10, 12));
        // The second pull follows the last page; settle(500) gives any stray request time to land
        // before the count is checked again.
        pullUpAtEnd(list, refresh);
        settle(500);
        assertEquals(12, names(list).size());

        // 下拉刷新重新加载第一页
        list.setSelection(0);
        settle(200);
        // A 350 px downward drag, from y 100 to 450.
        drag(refresh, 100, 450);
        assertTrue(refresh.isRefreshing());
        endSpinnerAnimation(refresh);
        waitForRows(list, 10);
        assertFalse(refresh.isRefreshing());

        // 筛选：区域 浦东-陆家嘴，再加面积 200-500㎡
        SelectBar bar = (SelectBar) root.findViewById(R.id.select_bar_title);
        // Tab 0 opens a two-list popup: group 1, then row 1 within it.
        pick(bar, 0, 1, 1);
        waitForNames(list, "陆家嘴滨江大厦", "陆家嘴金融广场");
        assertEquals("陆家嘴", bar.getTab(0).getText().toString());
        // Tab 1 opens a single list (row 3). The area filter adds to the district filter and
        // narrows two rows to one.
        pick(bar, 1, 3);
        waitForNames(list, "陆家嘴滨江大厦");
        assertEquals("200-500 ㎡", bar.getTab(1).getText().toString());

        // 点一行打开楼盘
        list.performItemClick(null, 1, 0);
        assertEquals("2", next(main, BuildingDetailActivity.class).getIntent().getStringExtra(ApiKeys.BUILDING_ID));

        // 顾问：未登录时微聊先要登录，登录后进入与顾问的聊天
        settle(200);
        viewInList(list, R.id.staff_info_weiliao).performClick();
        logInDialog("13710000001");
        waitStarted(main);
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The package is stripped to leave the simple class name.
        assertEquals("ChatActivity", chat.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("agent_lina", chat.getStringExtra("userId"));

        // 电话：确认后先记录再拨打
        viewInList(list, R.id.staff_info_phone).performClick();
        MaterialDialog confirm = latestDialog();
        // The number in the confirm text must match the one in the tel: URI below.
        assertEquals("确认拨打：13800000002?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
        // The call record reaches the server asynchronously, so the user's contacts are polled
        // until an entry with the phone type label appears.
        waitUntil("the call record", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return get("customer/" + UserInfoController.getId() + "/contact/friends").contains("\"type_label\":\"电话\"");
            }
        });
    }

    @Test
    public void priceAndMoreFilters() throws Exception {
        Activity main = launch();
        View root = homeTab(main).getView();
        ListView list = (ListView) root.findViewById(R.id.scroll);
        SelectBar bar = (SelectBar) root.findViewById(R.id.select_bar_title);
        waitForRows(list, 10);

        // 总价 > 15万元/月，再改单价 < 5元：两者互斥，单价替换总价
        pick(bar, 2, 1, 4);
        waitForNames(list, "陆家嘴滨江大厦", "陆家嘴金融广场", "塘桥世纪中心");
        assertEquals("> 15 万元/月", bar.getTab(2).getText().toString());
        // Group 0 sets the unit price, which replaces the total-price filter rather than adding to
        // it.
        pick(bar, 2, 0, 1);
        waitForNames(list, "老西门商务楼");
        // Row 0 of group 0 clears the price filter: all 10 rows return, and the tab shows its
        // default label.
        pick(bar, 2, 0, 0);
        waitForRows(list, 10);
        assertEquals("单价", bar.getTab(2).getText().toString());

        // 更多：每组各选一项，一起生效，标签显示最后一次的选择
        pick(bar, 3, 0, 3);
        waitForNames(list, "静安寺商务广场", "衡山路创意园", "老西门商务楼");
        pick(bar, 3, 1, 2);
        waitForNames(list, "静安寺商务广场");
        assertEquals("2号线", bar.getTab(3).getText().toString());
    }

    @Test
    public void multiChoiceWithAGroupWithoutRows() throws Exception {
        Activity main = launch();
        // 多选的两组：装修标准有两行，车位没有行
        SelectItemModel decoration = new SelectItemModel("decoration", "装修标准");
        SelectItemModel any = new SelectItemModel("0", "不限");
        List<List<SelectItemModel>> rows = new ArrayList<>();
        rows.add(new ArrayList<>(Arrays.asList(any, new SelectItemModel("1", "精装"))));
        rows.add(new ArrayList<SelectItemModel>());
        // The second group has an empty row list; setMutiChoose must cope with it.
        SelectGroupWrapper wrapper = SelectGroupWrapper.create(main, new ArrayList<>(Arrays.asList(decoration,
                new SelectItemModel("parking", "车位"))), rows, null, 0, 0, 0);
        wrapper.setMutiChoose();
        // The map has exactly one entry, so the group without rows adds nothing and decoration
        // maps to its first row.
        assertEquals(Collections.singletonMap(decoration, any), wrapper.getMutiSelectedModel());
    }

    @Test
    public void bannerPageKeepsOneWebViewAndDestroysIt() throws Exception {
        Activity main = launch();
        final ViewPager pager = (ViewPager) ((BannerLayout) homeTab(main).getView().findViewById(R.id.banner)).getChildAt(0);
        waitUntil("the two banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.getChildAt(0).performClick();
        // The banner click only records an intent, so the detail activity is built from it here.
        ActivityController<BannerDetailActivity> page = Robolectric.buildActivity(BannerDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // 旋转屏幕：恢复的网页之外不再叠加一个
        page.recreate();
        assertEquals(1, ((ViewGroup) page.get().findViewById(R.id.web_view_container)).getChildCount());
        // 离开页面时销毁 WebView
        WebView web = (WebView) page.get().findViewById(R.id.web_view);
        // The WebView is captured before teardown so its destroy call can be checked after the
        // full lifecycle.
        page.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void chatReplyAfterLeavingHome() throws Exception {
        Activity main = launch();
        ListView list = (ListView) homeTab(main).getView().findViewById(R.id.scroll);
        waitForRows(list, 10);
        // Scroll to the last row so the clicked adviser button sits in a row near the end.
        list.setSelection(list.getCount() - 1);
        settle(200);
        viewInList(list, R.id.staff_info_weiliao).performClick();
        logInDialog("13710000002");
        waitStarted(main);
        // Discard the first chat intent so the final assertNull sees only new starts.
        shadowOf(main).getNextStartedActivity();
        // Once chat login is done, the second click goes straight to the server request.
        waitUntil("the chat login", () -> UserInfoController.isChatLoggedIn());

        // 再点微聊，服务器回复前离开首页：不再打开聊天
        viewInList(list, R.id.staff_info_weiliao).performClick();
        // Finish, then pause, stop and destroy in lifecycle order while the reply is still
        // pending; settle(500) lets the reply arrive afterwards.
        main.finish();
        pause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        settle(500);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    static TabHomeFragment homeTab(Activity main) {
        // Scans every attached fragment and fails with a clear message if no home tab is present.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof TabHomeFragment) {
                return (TabHomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    static void waitForNames(final ListView list, final String... expected) throws Exception {
        waitUntil(Arrays.toString(expected), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires the exact names, in order and count. The settle afterwards lets pending
                // UI work finish.
                return names(list).equals(Arrays.asList(expected));
            }
        });
        settle(200);
    }

    /** The shown child of the list that holds the view with this id. */
    static View viewInList(ListView list, int id) {
        // Only laid-out children are searched, so rows scrolled off screen are missed. The first
        // match from the top wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("not in the list: " + id);
    }

    /** Scrolls the list to its end and pulls up there. */
    static void pullUpAtEnd(ListView list, View refresh) throws Exception {
        list.setSelection(list.getCount() - 1);
        settle(200);
        drag(refresh, 300, 100);
    }

    static void drag(View view, float fromY, float toY) {
        // All events share down time t, so they form one gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Five moves, 20 ms apart, interpolate linearly at x 100. For 300→100 they are at 260,
        // 220, 180, 140 and 100.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** The host draws nothing, so the spinner's animation never ends by itself: end it as the view would. */
    static void endSpinnerAnimation(SwipeRefreshLayout refresh) throws Exception {
        // Reads a private field by name. If the support library names it differently, this throws
        // NoSuchFieldException.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        field.setAccessible(true);
        ((Animation.AnimationListener) field.get(refresh)).onAnimationEnd(null);
    }

    /** Taps a filter tab, then the rows of its lists: (row) for one list, (group, row) for two. */
    static void pick(SelectBar bar, int tab, int... rows) throws Exception {
        bar.getTab(tab).performClick();
        settle(400);
        // The popup is taken from the application shadow, since the tab opens it asynchronously.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // One index means the content view is itself the list. Two mean the group list and then
        // the item list.
        ListView[] lists = rows.length == 1 ? new ListView[]{(ListView) content}
                : new ListView[]{(ListView) content.findViewById(R.id.ui_select_group_lv), (ListView) content.findViewById(R.id.ui_select_lv)};
        for (int i = 0; i < rows.length; i++) {
            // getChildAt counts only shown children, so the position is offset: row 4 with first
            // visible 2 is child 2.
            lists[i].getChildAt(rows[i] - lists[i].getFirstVisiblePosition()).performClick();
            settle(200);
        }
        // The last tap must close the popup.
        assertFalse(popup.isShowing());
    }

    /** What the server answers the logged-in user for GET v1/path. */
    static String get(String path) throws Exception {
        // The token is sent as a query parameter.
        InputStream in = new URL(SERVER.getBaseUrl() + "v1/" + path + "?token=" + UserInfoController.getToken()).openStream();
        try {
            // The \A delimiter makes the whole body one token. An empty body makes next() throw
            // NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /** The simple class name of the screen the activity started last (the screen is not opened). */
    static String startedClass(Activity activity) {
        // Consumes the next started intent; for example, ".ui.activity.ReleaseOfficeActivity"
        // becomes "ReleaseOfficeActivity".
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
