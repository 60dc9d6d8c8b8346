/*
 * Drives the building search screen under Robolectric: each test opens it from the main screen's
 * search menu item, types or submits text in its SearchView, and checks the hot-word and history
 * flow layouts, the hint list and the result activity that the search starts. The result screen is
 * checked for paging near the end of its list, for filtering through HomeTest.pick, for recreation
 * and for a failed page load. Several tests destroy an activity while a server reply is still due
 * and check that the late reply neither throws nor adds rows nor starts a screen. The helpers at
 * the end open the screen, read the history and hint names, and assert the started result.
 */
package com.evrinor.aoffice;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evrinor.aoffice.api.model.SearchBuildingTipsModel;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.tools.selectBar.SelectBar;
import com.evrinor.aoffice.ui.activity.BuildingSearchResultActivity;
import com.evrinor.aoffice.ui.activity.SearchBuildingActivity;
import com.soldalio.commlib.http.network.toolbox.MyVolley;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: hot words, history, hints, and the result list for a hint, a hot word, a history
 * entry or the submitted text.
 */
public class SearchTest extends AppTestBase {

    /**
     * Walks one session through every way of starting a search. The final history shows that a
     * hint, a hot word, a history entry and submitted text each record their keyword, newest
     * first, and that picking an existing entry moves it to the front instead of adding a copy.
     */
    @Test
    public void search() throws Exception {
        final SearchBuildingActivity search = openSearch();
        final ViewGroup hot = (ViewGroup) search.findViewById(R.id.flowlayout);
        waitUntil("the hot words", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hot.isShown();
            }
        });
        // The list comparison checks both the eight words and their order.
        assertEquals(Arrays.asList("陆家嘴", "人民广场", "静安寺", "徐家汇", "南京西路", "衡山路", "塘桥", "老西门"), visibleTexts(hot));
        // No search has run yet in this test, so the history layout is expected to be hidden.
        assertFalse(search.findViewById(R.id.search_history_flowlayout).isShown());

        // 输入时显示服务器的提示，点一条提示按楼盘 id 搜索
        SearchView searchView = (SearchView) search.findViewById(R.id.action_search);
        // With submit false, setQuery only changes the text, which is what asks for hints; true
        // would submit and open the result screen.
        searchView.setQuery("陆家嘴", false);
        final ListView tips = (ListView) search.findViewById(R.id.listview);
        waitUntil("the hints", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly two hints are expected for 陆家嘴, so any change in which buildings match
                // shows up here.
                return tips.getAdapter().getCount() == 2;
            }
        });
        settle(200);
        // Once the hints are shown, the hot words are hidden.
        assertFalse(hot.isShown());
        // The click goes to the building_tips view inside the first row, not to the row itself, so
        // that view must keep the click handler.
        tips.getChildAt(0).findViewById(R.id.building_tips).performClick();
        assertResult(search, "陆家嘴滨江大厦", "陆家嘴滨江大厦");

        // 清空后显示热词和历史；点热词、点历史
        searchView.setQuery("", false);
        settle(200);
        // Clearing the text brings the hot words back and shows a history holding only the
        // building just opened from a hint.
        assertTrue(hot.isShown());
        assertEquals(Arrays.asList("陆家嘴滨江大厦"), history(search));
        // Index 2 is the third hot word, 静安寺; its result screen is titled with the word and lists
        // 静安寺商务广场.
        hot.getChildAt(2).performClick();
        assertResult(search, "静安寺", "静安寺商务广场");
        ((ViewGroup) search.findViewById(R.id.search_history_flowlayout)).getChildAt(1).performClick();
        // History index 1 is 陆家嘴滨江大厦 because the 静安寺 search was put in front of it.
        assertResult(search, "陆家嘴滨江大厦", "陆家嘴滨江大厦");

        // 提交的文字：结果分页，并可筛选
        searchView.setQuery("区", true);
        // Submitting 区 searches by text; the first page holds ten rows.
        BuildingSearchResultActivity result = next(search, BuildingSearchResultActivity.class);
        ListView list = (ListView) result.findViewById(R.id.building_search_result_list);
        waitForRows(list, 10);
        // Selecting the second-to-last row scrolls near the end, which loads the next page; the
        // list grows to twelve rows.
        list.setSelection(list.getCount() - 2);
        settle(300);
        waitForRows(list, 12);
        // Only three buildings remain after the pick, so the filter narrows the keyword's results
        // rather than starting a new list.
        HomeTest.pick((SelectBar) result.findViewById(R.id.select_bar), 0, 1, 0);
        HomeTest.waitForNames(list, "陆家嘴滨江大厦", "陆家嘴金融广场", "塘桥世纪中心");

        searchView.setQuery("", false);
        settle(200);
        // 区 comes first, and the history click has moved 陆家嘴滨江大厦 ahead of 静安寺 without duplicating
        // it.
        assertEquals(Arrays.asList("区", "陆家嘴滨江大厦", "静安寺"), history(search));
    }

    /**
     * The six submissions hold five distinct words; the second 徐汇 moves that word to the front,
     * giving 徐汇, 陆家嘴, 黄浦, 浦东, 静安.
     */
    @Test
    public void historyKeepsFiveNewestFirst() throws Exception {
        SearchBuildingActivity search = openSearch();
        SearchView searchView = (SearchView) search.findViewById(R.id.action_search);
        for (String word : new String[]{"静安", "徐汇", "浦东", "黄浦", "陆家嘴", "徐汇"}) {
            searchView.setQuery(word, true);
            // getNextStartedActivity also removes the intent from the queue, so each pass of the
            // loop reads the intent its own submission started.
            assertEquals(word, shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
        }
        searchView.setQuery("", false);
        settle(200);
        assertEquals(Arrays.asList("徐汇", "陆家嘴", "黄浦", "浦东", "静安"), history(search));

        search.findViewById(R.id.search_history_clear).performClick();
        settle(200);
        assertFalse(search.findViewById(R.id.search_history_flowlayout).isShown());
        // Typing and clearing again rebuilds the empty-text state; the history must not come back
        // from before the clear.
        searchView.setQuery("x", false);
        searchView.setQuery("", false);
        settle(200);
        assertFalse(search.findViewById(R.id.search_history_flowlayout).isShown());
    }

    /**
     * Builds the result activity from the started intent with an ActivityController so that it can
     * be recreated, as on a rotation.
     */
    @Test
    public void resultKeepsOneListWhenRecreated() throws Exception {
        SearchBuildingActivity search = openSearch();
        ((SearchView) search.findViewById(R.id.action_search)).setQuery("区", true);
        ActivityController<BuildingSearchResultActivity> controller = Robolectric.buildActivity(BuildingSearchResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup();
        waitForRows((ListView) controller.get().findViewById(R.id.building_search_result_list), 10);
        // 旋转屏幕后只有恢复的一个列表，筛选作用于它
        controller.recreate();
        BuildingSearchResultActivity result = controller.get();
        // After recreate the fragment container must hold exactly one child; a new fragment added
        // on top of the restored one would make this 2.
        assertEquals(1, ((ViewGroup) result.findViewById(R.id.home_search_result_fragment)).getChildCount());
        HomeTest.pick((SelectBar) result.findViewById(R.id.select_bar), 0, 1, 0);
        HomeTest.waitForNames((ListView) result.findViewById(R.id.building_search_result_list), "陆家嘴滨江大厦", "陆家嘴金融广场", "塘桥世纪中心");
    }

    @Test
    public void hintsFollowTheLastKeyword() throws Exception {
        SearchBuildingActivity search = openSearch();
        SearchView searchView = (SearchView) search.findViewById(R.id.action_search);
        final ListView tips = (ListView) search.findViewById(R.id.listview);
        // 快速输入：只显示最后一个关键词的提示
        searchView.setQuery("陆家嘴", false);
        // The second setQuery comes before any reply, so hints for 陆家嘴 may still arrive; after
        // settling, only 衡山路创意园 may be listed.
        searchView.setQuery("衡山路", false);
        waitUntil("the hints", () -> tips.getAdapter().getCount() > 0);
        settle(300);
        assertEquals(Arrays.asList("衡山路创意园"), hints(tips));

        // 没有结果的关键词：旧提示消失，显示无结果
        final TextView empty = (TextView) search.findViewById(R.id.empty_content);
        searchView.setQuery("无此楼", false);
        // Waits on the empty view's text rather than on the list, because the hint count for this
        // word stays at zero.
        waitUntil("no hints", () -> "没有找到相关楼盘".equals(empty.getText().toString()));
        settle(200);
        assertTrue(empty.isShown());
        assertFalse(tips.isShown());
    }

    /**
     * Has no assertion: the test passes as long as the hint reply that arrives after destroy
     * throws nothing.
     */
    @Test
    public void leavingWhileAHintIsPending() throws Exception {
        Activity main = launch();
        assertTrue(shadowOf(main).clickMenuItem(R.id.search_view));
        // Built with an ActivityController so the test can drive the lifecycle through to destroy.
        ActivityController<SearchBuildingActivity> screen = Robolectric.buildActivity(SearchBuildingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ((SearchView) screen.get().findViewById(R.id.action_search)).setQuery("无此楼", false);
        // 回复在离开后到达：不再碰已解绑的视图
        screen.pause().stop().destroy();
        settle(500);
    }

    @Test
    public void leavingTheResultsWhileAPageIsPending() throws Exception {
        SearchBuildingActivity search = openSearch();
        ((SearchView) search.findViewById(R.id.action_search)).setQuery("区", true);
        ActivityController<BuildingSearchResultActivity> screen = Robolectric.buildActivity(BuildingSearchResultActivity.class, shadowOf(search).getNextStartedActivity()).setup();
        ListView list = (ListView) screen.get().findViewById(R.id.building_search_result_list);
        waitForRows(list, 10);
        // 滚到底加载下一页，回复前离开：回复不再碰已解绑的列表（请求先压住，离开后才发出）
        MyVolley.getRequestQueue().stop();
        list.setSelection(list.getCount() - 2);
        // Idling 50 ms of main-looper time lets the scroll handling run and enqueue the page
        // request before the screen is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        screen.pause().stop().destroy();
        MyVolley.getRequestQueue().start();
        settle(500);
        // The list keeps the ten rows of the first page, and the late page is not appended.
        assertEquals(10, names(list).size());
    }

    @Test
    public void loadMoreAfterAFailure() throws Exception {
        SearchBuildingActivity search = openSearch();
        ((SearchView) search.findViewById(R.id.action_search)).setQuery("区", true);
        BuildingSearchResultActivity result = next(search, BuildingSearchResultActivity.class);
        ListView list = (ListView) result.findViewById(R.id.building_search_result_list);
        waitForRows(list, 10);
        // From here the building list call answers HTTP 500, so the next-page load fails and shows
        // the error toast.
        SERVER.failCalls("/customer/buildings", 500);
        list.setSelection(list.getCount() - 2);
        waitForToast("网络请求错误");
        settle(200);
        // A failed page adds no rows.
        assertEquals(10, names(list).size());

        // 失败后再滚到底，仍可加载下一页
        SERVER.clearFailures();
        // Scrolling back to the top and then down again gives a fresh end-of-list scroll; the
        // second page then loads, so the failure did not leave loading blocked.
        list.setSelection(0);
        settle(200);
        list.setSelection(list.getCount() - 2);
        settle(300);
        waitForRows(list, 12);
    }

    @Test
    public void chatReplyAfterLeavingTheResults() throws Exception {
        SearchBuildingActivity search = openSearch();
        ((SearchView) search.findViewById(R.id.action_search)).setQuery("陆家嘴", true);
        ActivityController<BuildingSearchResultActivity> screen = Robolectric.buildActivity(BuildingSearchResultActivity.class, shadowOf(search).getNextStartedActivity()).setup();
        BuildingSearchResultActivity result = screen.get();
        ListView list = (ListView) result.findViewById(R.id.building_search_result_list);
        // The 陆家嘴 search gives two rows.
        waitForRows(list, 2);
        list.setSelection(list.getCount() - 2);
        settle(200);
        HomeTest.viewInList(list, R.id.staff_info_weiliao).performClick();
        // The first chat tap asks for a login, which is completed here through the login dialog.
        logInDialog("13710000031");
        waitStarted(result);
        // Removes the intent started by the first tap, so the final assertNull sees only what the
        // second tap might start.
        shadowOf(result).getNextStartedActivity();
        // The second tap then finds the user already logged in to chat.
        waitUntil("the chat login", () -> UserInfoController.isChatLoggedIn());

        // 再点微聊，服务器回复前离开结果页：不再打开聊天
        HomeTest.viewInList(list, R.id.staff_info_weiliao).performClick();
        screen.pause().stop().destroy();
        settle(500);
        // Nothing was started after destroy, so the late reply did not open the chat.
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    /**
     * Opens the search from the main screen's menu item and returns the activity that it started.
     */
    private static SearchBuildingActivity openSearch() throws Exception {
        Activity main = launch();
        assertTrue(shadowOf(main).clickMenuItem(R.id.search_view));
        return next(main, SearchBuildingActivity.class);
    }

    /**
     * Asserts that the history layout is visible before reading its texts, so a caller fails here
     * if the history is hidden.
     */
    private static List<String> history(SearchBuildingActivity search) {
        assertTrue(search.findViewById(R.id.search_history_flowlayout).isShown());
        return visibleTexts(search.findViewById(R.id.search_history_flowlayout));
    }

    /** The building names of the hints the list shows. */
    private static List<String> hints(ListView tips) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tips.getAdapter().getCount(); i++) {
            // Reads the model behind each adapter position, so rows that are not laid out are
            // still included.
            names.add(((SearchBuildingTipsModel) tips.getAdapter().getItem(i)).getName_label());
        }
        return names;
    }

    /** The result screen the search opened: its title and its buildings. */
    private static void assertResult(SearchBuildingActivity search, String title, String... names) throws Exception {
        BuildingSearchResultActivity result = next(search, BuildingSearchResultActivity.class);
        // The title is the clicked hot word for a hot-word search and the building name for a hint
        // or history search.
        assertEquals(title, result.getSupportActionBar().getTitle());
        HomeTest.waitForNames((ListView) result.findViewById(R.id.building_search_result_list), names);
    }
}
