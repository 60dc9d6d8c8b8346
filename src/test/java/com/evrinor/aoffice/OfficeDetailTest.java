/*
 * Exercises an office page reached from its building's popular-offices list, and the report screen
 * opened from it, against the test server SERVER. openOffice treats the page as loaded once its
 * surroundings list holds three rows, then settles before tests read texts. Tests cover favourites
 * and reports that ask for login first, expanding the progress rows, a failed load retried through
 * the state view, and chat that does nothing until the office has loaded. Sent reports are checked
 * from what SERVER recorded, using the count taken before submitting as the index of the new
 * entry.
 */
package com.evrinor.aoffice;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSONObject;
import com.evrinor.aoffice.api.model.ProgressInfo;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;
import com.evrinor.aoffice.ui.activity.office.OfficeDetailActivity;
import com.evrinor.aoffice.ui.activity.office.OfficeReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An office's page from its building's page, and the report of the office.
 */
public class OfficeDetailTest extends AppTestBase {

    @Test
    public void officeDetailAndReport() throws Exception {
        final OfficeDetailActivity office = openOffice(launch());
        assertEquals("人民广场商务中心", office.getSupportActionBar().getTitle());
        // The title is the building; the subtitle joins area and daily price per square metre.
        assertEquals("120 ㎡  6.5 元/㎡·日", office.getSupportActionBar().getSubtitle());
        List<String> texts = visibleTexts(office.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("人民广场商务中心 12层", "101", "120 ㎡", "精装", "装修", "12层", "楼层",
                "业主委托", "实地带看", "3套", "地址：黄浦区西藏中路268号", "人民广场站", "餐饮")));
        assertEquals("3", text(office, R.id.gallery_count_tv));

        // 进度：先显示两条，展开后全部四条
        assertFalse(texts.contains("实地勘察"));
        assertTrue(texts.contains("展开"));
        ((View) office.findViewById(R.id.footer_office_progress_content).getParent()).performClick();
        settle(200);
        assertTrue(visibleTexts(office.findViewById(R.id.office_progress_list)).containsAll(Arrays.asList("实地勘察", "电话核实", "收起")));

        // 收藏：未登录先登录，登录后继续
        office.findViewById(R.id.star_rl).performClick();
        assertEquals("请登录后收藏", ShadowToast.getTextOfLatestToast());
        logInDialog("13710000021");
        // After logInDialog the pending favourite runs without a second tap, so the star turns
        // selected and the server's list holds office 101.
        BuildingDetailTest.waitForStar(office, R.mipmap.ic_action_star_selected);
        assertTrue(HomeTest.get("customer/" + UserInfoController.getId() + "/office/favorites").contains("\"office_id\":\"101\""));

        // 预约和咨询
        office.findViewById(R.id.date_look_btn).performClick();
        // Confirming the appointment books a visit; the agent's sheet appearing marks it done,
        // after which the visits list holds office 101.
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil("the agent's sheet", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog().findViewById(R.id.visit_dialog_name) != null;
            }
        });
        assertTrue(HomeTest.get("customer/" + UserInfoController.getId() + "/office/visits").contains("\"office_id\":\"101\""));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ensure).performClick();
        office.findViewById(R.id.ask_btn).performClick();
        // The consult dialog lists the agent, experience, the two contact choices and cancel, in
        // this order.
        assertEquals(Arrays.asList("张伟", "5年经验", "电话", "微聊", "取消"), visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();

        // 举报：空内容不提交；有内容提交后关闭
        office.findViewById(R.id.office_detail_office_report).performClick();
        final OfficeReportActivity report = next(office, OfficeReportActivity.class);
        TextView text = (TextView) report.findViewById(R.id.office_report_text);
        // Reports stored before submitting; the empty submit must leave this count unchanged, and
        // the sent report is then read at this index.
        int reports = SERVER.getReports().size();
        report.findViewById(R.id.office_report_submit).performClick();
        settle(300);
        assertEquals("请填写举报内容", text.getError().toString());
        assertEquals(reports, SERVER.getReports().size());
        text.setText("房源已租出");
        // This time submits through the action-bar item rather than the button.
        shadowOf(report).clickMenuItem(R.id.action_report_submit);
        waitUntil("the report to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return report.isFinishing();
            }
        });
        assertEquals("房源举报成功", ShadowToast.getTextOfLatestToast());
        JSONObject sent = SERVER.getReports().get(reports);
        assertEquals("101", sent.getString("office"));
        assertEquals("房源已租出", sent.getString("customer_memo"));
        // The report carries the logged-in user's id next to the office and memo.
        assertEquals(UserInfoController.getId(), sent.getString("user"));
    }

    @Test
    public void reportAsksForLoginFirst() throws Exception {
        OfficeDetailActivity office = openOffice(launch());
        office.findViewById(R.id.office_detail_office_report).performClick();
        assertEquals("请登录后再举报房源", ShadowToast.getTextOfLatestToast());
        logInDialog("13710000022");
        // After logging in, the report screen opens for office 101 without a second tap.
        assertEquals("101", next(office, OfficeReportActivity.class).getIntent().getStringExtra("officeId"));

        // 在租房源打开楼盘的全部房源；查看楼盘回到楼盘页
        office.findViewById(R.id.office_detail_renting_office).performClick();
        assertEquals("1", shadowOf(office).getNextStartedActivity().getStringExtra("buildingId"));
        office.findViewById(R.id.office_detail_see_building).performClick();
        assertTrue(office.isFinishing());
    }

    @Test
    public void progressRowWithoutContent() throws Exception {
        OfficeDetailActivity office = openOffice(launch());
        // 没有内容的一条进度：复用的行不留上一条的内容
        ListView progress = (ListView) office.findViewById(R.id.office_progress_list);
        View row = progress.getAdapter().getView(0, null, progress);
        assertTrue(visibleTexts(row).contains("业主委托经纪人 张伟 出租此房源"));
        ((ProgressInfo) progress.getAdapter().getItem(1)).setContent("");
        // Reuses the row just built for item 0, with item 1's content emptied: the old content
        // text must not remain, leaving only title and date.
        row = progress.getAdapter().getView(1, row, progress);
        assertEquals(Arrays.asList("实地带看", "2016-05-22"), visibleTexts(row));
    }

    @Test
    public void failedLoadShowsItsMessageAndRetries() throws Exception {
        BuildingDetailActivity building = openBuilding(launch(), 0);
        // 服务器答失败且不带结果：显示其消息；恢复后重试显示房源
        SERVER.failCalls("/customer/office/\\d+", 200);
        ((ListView) building.findViewById(R.id.building_popular_offices_lv)).performItemClick(null, 0, 0);
        final OfficeDetailActivity office = next(building, OfficeDetailActivity.class);
        waitForText(office, "失败");
        SERVER.clearFailures();
        click(office.findViewById(R.id.state_retry));
        waitForText(office, "人民广场商务中心 12层", "3套");
    }

    @Test
    public void chatWaitsForTheOffice() throws Exception {
        BuildingDetailActivity building = openBuilding(launch(), 0);
        building.findViewById(R.id.star_rl).performClick();
        logInDialog("13710000023");
        // Chat needs the chat login, so the test logs in through the building's star and waits for
        // it before opening the office.
        waitUntil("the chat login", () -> UserInfoController.isChatLoggedIn());
        // 网络错误：房源未载入时微聊不做事；重试载入后微聊打开
        SERVER.failCalls("/customer/office/\\d+", 500);
        ((ListView) building.findViewById(R.id.building_popular_offices_lv)).performItemClick(null, 0, 0);
        final OfficeDetailActivity office = next(building, OfficeDetailActivity.class);
        waitForText(office, "网络请求错误");
        // The chat item is still handled, returning true, but the next assertion shows it starts
        // nothing.
        assertTrue(shadowOf(office).clickMenuItem(R.id.action_chat));
        settle(300);
        assertNull(shadowOf(office).getNextStartedActivity());
        SERVER.clearFailures();
        click(office.findViewById(R.id.state_retry));
        waitForText(office, "人民广场商务中心 12层");
        shadowOf(office).clickMenuItem(R.id.action_chat);
        waitStarted(office);
        // Once loaded, chat opens with the agent's chat user id.
        assertEquals("agent_zhangwei", shadowOf(office).getNextStartedActivity().getStringExtra("userId"));
    }

    /** The page of the first office of the first building of the home list. */
    private static OfficeDetailActivity openOffice(Activity main) throws Exception {
        BuildingDetailActivity building = openBuilding(main, 0);
        ((ListView) building.findViewById(R.id.building_popular_offices_lv)).performItemClick(null, 0, 0);
        final OfficeDetailActivity office = next(building, OfficeDetailActivity.class);
        waitUntil("the office page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three surroundings rows mark the office page as loaded.
                return ((ListView) office.findViewById(R.id.office_detail_around_list)).getAdapter().getCount() == 3;
            }
        });
        settle(300);
        return office;
    }
}
