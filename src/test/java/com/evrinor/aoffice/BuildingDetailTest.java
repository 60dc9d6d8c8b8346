/*
 * Drives a building's detail page, opened from a home list row, against the test server: its
 * facts, gallery and office counts, surroundings, similar buildings and each action on it.
 * Favourite and visit first ask for a login through the dialog and then finish the action; the
 * server's favourites and visits lists are checked through HomeTest.get. Other tests cover a
 * similar-building row rebound without a subway line, failed loads that show the server's message
 * and recover on retry, and the mini map built without an address.
 */
package com.evrinor.aoffice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.baidu.mapapi.model.LatLng;
import com.evrinor.aoffice.api.model.BuildingSearchResultModel;
import com.evrinor.aoffice.constant.ApiKeys;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.ui.activity.BuildingAllOfficeActivity;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;
import com.evrinor.aoffice.ui.fragment.building.MiniMapFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A building's page from a home list row: its facts, surroundings, offices and similar
 * buildings; favourite, visit, ask, chat, all offices, an office, a similar building, the mini map.
 */
public class BuildingDetailTest extends AppTestBase {

    @Test
    public void buildingDetail() throws Exception {
        // Row 0 opens building 1, the id that the favourite and visit checks look for below.
        final BuildingDetailActivity detail = openBuilding(launch(), 0);
        // The surroundings load on their own; three rows in the around list mean that load is
        // done.
        waitUntil("the surroundings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) detail.findViewById(R.id.building_detail_around_list)).getAdapter().getCount() == 3;
            }
        });
        // A little more clock time lets the remaining parts bind before the texts are read.
        settle(200);
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                "人民广场商务中心", "6.5-7.5 元/㎡·日", "黄浦-人民广场 黄浦区西藏中路268号", "位于人民广场核心，交通便利，配套成熟。",
                "物业费", "2006年", "38层", "人民广场站", "(1号线 2号线 8号线)", "公交", "18路, 23路等", "餐饮", "南京东路时代大厦", "老西门商务楼")));
        assertEquals("2", text(detail, R.id.gallery_count_tv));
        // The office count text and the popular offices list both show the server's 3 offices.
        assertEquals("3", text(detail, R.id.building_offices_num_tv));
        assertEquals(3, ((ListView) detail.findViewById(R.id.building_popular_offices_lv)).getAdapter().getCount());

        // 收藏：未登录先登录，登录后继续；星标跟随服务器的状态
        detail.findViewById(R.id.star_rl).performClick();
        // Logged out, the tap shows this toast and a login dialog instead of saving the favourite.
        assertEquals("请登录后收藏", ShadowToast.getTextOfLatestToast());
        logInDialog("13710000011");
        // Waits for the selected icon, which the page shows once the favourite has gone through
        // after the login.
        waitForStar(detail, R.mipmap.ic_action_star_selected);
        // The favourites path includes the customer id assigned at login.
        String favorites = "customer/" + UserInfoController.getId() + "/building/favorites";
        assertTrue(HomeTest.get(favorites).contains("\"building_id\":\"1\""));
        // A second tap removes the favourite, so the icon returns to the plain star and the server
        // list drops building 1.
        detail.findViewById(R.id.star_rl).performClick();
        waitForStar(detail, R.mipmap.ic_action_star);
        assertFalse(HomeTest.get(favorites).contains("\"building_id\":\"1\""));

        // 预约看房：确认后记录，并显示顾问
        detail.findViewById(R.id.date_look_btn).performClick();
        // The positive button confirms the visit; the sheet that follows shows the agent's name
        // and experience.
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil("the agent's sheet", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog().findViewById(R.id.visit_dialog_name) != null;
            }
        });
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList("张伟", "5年经验")));
        // The visit is recorded on the server for building 1.
        assertTrue(HomeTest.get("customer/" + UserInfoController.getId() + "/building/visits").contains("\"building_id\":\"1\""));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ensure).performClick();

        // 咨询：电话和微聊
        detail.findViewById(R.id.ask_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The ask dialog's visible texts, in layout order, are exactly the agent, phone, chat and
        // cancel.
        assertEquals(Arrays.asList("张伟", "5年经验", "电话", "微聊", "取消"), visibleTexts(ask.getWindow().getDecorView()));
        ask.findViewById(R.id.dialog_cancel).performClick();

        // 登录后，微聊直接进入与顾问的聊天
        waitUntil("the chat login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserInfoController.isChatLoggedIn();
            }
        });
        // The chat menu item is tapped only after the chat login above; the started screen's
        // userId extra is the agent's chat id.
        shadowOf(detail).clickMenuItem(R.id.action_chat);
        waitStarted(detail);
        assertEquals("agent_zhangwei", shadowOf(detail).getNextStartedActivity().getStringExtra("userId"));

        // 查看全部房源：服务器的总数
        detail.findViewById(R.id.building_all_office_ll).performClick();
        // next asserts that the started screen is BuildingAllOfficeActivity before building it.
        final BuildingAllOfficeActivity all = next(detail, BuildingAllOfficeActivity.class);
        waitUntil("all offices", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count text comes from the server's total of 3 offices.
                return "共3套房源".equals(text(all, R.id.building_all_office_count));
            }
        });
        assertEquals(3, ((ListView) all.findViewById(R.id.building_all_office_list)).getAdapter().getCount());

        // 房源、相似楼盘、小地图
        ((ListView) detail.findViewById(R.id.building_popular_offices_lv)).performItemClick(null, 0, 0);
        // Position 0 of the popular offices starts a screen whose officeId is 101.
        Intent office = shadowOf(detail).getNextStartedActivity();
        assertEquals("101", office.getStringExtra("officeId"));
        RecyclerView similar = (RecyclerView) detail.findViewById(R.id.building_similar_list);
        // The first similar building opens building 9.
        similar.getChildAt(0).performClick();
        assertEquals("9", shadowOf(detail).getNextStartedActivity().getStringExtra(ApiKeys.BUILDING_ID));
        detail.findViewById(R.id.map_container).performClick();
        assertEquals("MapDetailActivity", HomeTest.startedClass(detail));
    }

    @Test
    public void visitAndChatAskForLoginFirst() throws Exception {
        BuildingDetailActivity detail = openBuilding(launch(), 1);
        // Logged out, the chat menu item shows the login dialog instead of starting a chat.
        shadowOf(detail).clickMenuItem(R.id.action_chat);
        assertNotNull(latestDialog().getCustomView().findViewById(R.id.dialog_login_mobile));
        // Cancelling leaves the user logged out, so the visit button below still asks for a login.
        latestDialog().getCustomView().findViewById(R.id.dialog_login_cancel).performClick();

        detail.findViewById(R.id.date_look_btn).performClick();
        assertEquals("请登录后预约", ShadowToast.getTextOfLatestToast());
        logInDialog("13710000012");
        // 登录后接着预约：先确认
        assertEquals("预约看房", latestDialog().getTitleView().getText().toString());
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil("the visit", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Row 1 is building 2, so the visit must be recorded with building_id 2.
                return HomeTest.get("customer/" + UserInfoController.getId() + "/building/visits").contains("\"building_id\":\"2\"");
            }
        });
    }

    @Test
    public void similarRowWithoutSubway() throws Exception {
        BuildingDetailActivity detail = openBuilding(launch(), 0);
        final RecyclerView similar = (RecyclerView) detail.findViewById(R.id.building_similar_list);
        waitUntil("the similar buildings", () -> similar.getAdapter().getItemCount() == 2);
        // 第二个相似楼盘没有地铁：复用的行不留第一个的地铁线路
        RecyclerView.Adapter adapter = similar.getAdapter();
        // One view holder is created by hand and bound to several positions, so it acts as a
        // recycled row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(similar, 0);
        // Binding position 1 first puts its model on the row's tag, where its subway label is then
        // cleared.
        adapter.bindViewHolder(row, 1);
        ((BuildingSearchResultModel) row.itemView.getTag()).setSubway_label("");
        // Position 0 fills the subway text; rebinding the same holder to position 1 must then not
        // keep that text.
        adapter.bindViewHolder(row, 0);
        assertTrue(visibleTexts(row.itemView).contains("距2号线南京东路站400米"));
        adapter.bindViewHolder(row, 1);
        // The name shows the rebind to the second building took place before the subway text is
        // checked.
        assertEquals("老西门商务楼", ((TextView) row.itemView.findViewById(R.id.building_name)).getText().toString());
        assertFalse(visibleTexts(row.itemView).contains("距2号线南京东路站400米"));
    }

    @Test
    public void failedLoadShowsItsMessageAndRetries() throws Exception {
        Activity main = launch();
        ListView list = (ListView) main.findViewById(R.id.scroll);
        // The list must hold its ten buildings before an item is tapped.
        waitForRows(list, 10);
        // 服务器答失败且不带结果：显示其消息；恢复后重试显示楼盘
        SERVER.failCalls("/customer/building/[^/]+", 200);
        // openBuilding maps row r to item position 1 + 2r, so position 1 is the first building.
        list.performItemClick(null, 1, 0);
        final BuildingDetailActivity detail = next(main, BuildingDetailActivity.class);
        waitForText(detail, "失败");
        SERVER.clearFailures();
        click(detail.findViewById(R.id.state_retry));
        waitUntil("the building page", () -> text(detail, R.id.building_title_tv).length() > 0);
        // The area line shows that the retry filled the page with building 1's data.
        assertEquals("黄浦-人民广场 黄浦区西藏中路268号", text(detail, R.id.building_area_block_tv));
    }

    @Test
    public void allOfficesShowAFailedLoadAndRetry() throws Exception {
        BuildingDetailActivity detail = openBuilding(launch(), 0);
        // The pattern covers only the offices path, so the building page itself still loads.
        SERVER.failCalls("/customer/building/[^/]+/offices", 200);
        detail.findViewById(R.id.building_all_office_ll).performClick();
        final BuildingAllOfficeActivity all = next(detail, BuildingAllOfficeActivity.class);
        waitForText(all, "失败", "重试");
        // A 500 status shows the network error text instead of the server's message.
        SERVER.failCalls("/customer/building/[^/]+/offices", 500);
        click(all.findViewById(R.id.state_retry));
        waitForText(all, "网络请求错误", "重试");
        // 服务器恢复后重试
        SERVER.clearFailures();
        click(all.findViewById(R.id.state_retry));
        waitUntil("all offices", () -> "共3套房源".equals(text(all, R.id.building_all_office_count)));
        assertEquals(3, ((ListView) all.findViewById(R.id.building_all_office_list)).getAdapter().getCount());
    }

    @Test
    public void miniMapWithoutAnAddress() throws Exception {
        BuildingDetailActivity detail = openBuilding(launch(), 0);
        // Both factories get the same position and name, and neither is given an address.
        LatLng position = new LatLng(31.2336, 121.4747);
        // 不带地址的两个工厂方法：地址行不显示 "null"
        for (MiniMapFragment map : new MiniMapFragment[]{MiniMapFragment.newInstance(position, "人民广场商务中心"),
                MiniMapFragment.newInstance(position, "人民广场商务中心", false)}) {
            // commitNow attaches each fragment at once, so its view exists before the address text
            // is read.
            detail.getSupportFragmentManager().beginTransaction().replace(R.id.map_container, map).commitNow();
            assertEquals("", text(detail, R.id.mimi_map_building_address));
        }
    }

    /**
     * Polls until the star is clickable again and its image was created from the given drawable
     * resource id; both must hold at the same time.
     */
    static void waitForStar(final Activity detail, final int icon) throws Exception {
        waitUntil("the star", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.star_rl).isClickable()
                        && shadowOf(((ImageView) detail.findViewById(R.id.star_iv)).getDrawable()).getCreatedFromResId() == icon;
            }
        });
    }
}
