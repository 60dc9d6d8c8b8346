/*
 * Runs the help-find-office, release-office, favourites and visits flows from a fresh launch,
 * including the login each asks for partway through. Forms are filled with click, pick and
 * setText. Submissions are checked through toasts, field errors, the result screens and the test
 * server's records. List rows are read only after layOut has measured their list. Dialog lists are
 * tapped through their RecyclerView, with the main looper idled after each tap.
 */
package com.evrinor.aoffice;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.evrinor.aoffice.chat.ui.ChatActivity;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.tools.helper.ConstantOptionsHelper;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;
import com.evrinor.aoffice.ui.activity.MyCollectAndVisitActivity;
import com.evrinor.aoffice.ui.activity.office.HaveReleaseOfficeActivity;
import com.evrinor.aoffice.ui.activity.office.HelpFindOfficeActivity;
import com.evrinor.aoffice.ui.activity.office.HelpFindOfficeResultActivity;
import com.evrinor.aoffice.ui.activity.office.OfficeDetailActivity;
import com.evrinor.aoffice.ui.activity.office.ReleaseOfficeActivity;
import com.evrinor.aoffice.ui.activity.office.ReleaseOfficeResultActivity;
import com.evrinor.aoffice.ui.activity.office.ReleaseOfficeSearchActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Help me find an office, release an office, my favourites and my visits: each from the app's start.
 */
public class FindReleaseCollectTest extends AppTestBase {

    @Test
    public void helpFindOffice() throws Exception {
        final Activity main = launch();
        // The form's blocks, prices and tags come from the option definitions, so the test waits
        // for them first.
        waitUntil("the option definitions", () -> ConstantOptionsHelper.getAllOptions() != null);
        // logged out: the result screen leads to the form
        click(main.findViewById(R.id.en_help_me_find));
        HelpFindOfficeResultActivity start = next(main, HelpFindOfficeResultActivity.class);
        // While logged out, the result screen finishes at once and hands over to the form.
        assertTrue(start.isFinishing());
        final HelpFindOfficeActivity form = next(start, HelpFindOfficeActivity.class);
        TagFlowLayout tags = (TagFlowLayout) form.findViewById(R.id.help_find_office_flow_layout);
        assertEquals(Arrays.asList("近地铁", "精装修", "可注册", "有车位", "景观好"), visibleTexts(tags));

        // submit asks for a login first, then refuses the form without blocks
        click(form.findViewById(R.id.help_find_office_submit));
        // The login comes before validation; after it, the still empty form is refused for having
        // no region.
        logInDialog("13740000001");
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());

        // logged in, no request yet: the result screen leads to the form again
        click(main.findViewById(R.id.en_help_me_find));
        final HelpFindOfficeResultActivity empty = next(main, HelpFindOfficeResultActivity.class);
        // Once logged in, the result screen finishes only after it finds no requests.
        waitUntil("the empty list to open the form", () -> empty.isFinishing());
        assertEquals(HelpFindOfficeActivity.class.getName(),
                shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        // six blocks picked, five kept; no price: refused
        click(form.findViewById(R.id.help_find_office_location));
        MaterialDialog blocks = latestDialog();
        // Six blocks are picked but the field shows five, so the picker keeps at most five.
        pick(blocks, 0, 1, 2, 3, 4, 5);
        click(blocks.getActionButton(DialogAction.POSITIVE));
        assertEquals("陆家嘴,张江,塘桥,人民广场,南京东路", text(form, R.id.help_find_office_location));
        click(form.findViewById(R.id.help_find_office_submit));
        assertEquals("请选择价格", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.help_find_office_price));
        pick(latestDialog(), 1);
        click(form.findViewById(R.id.help_find_office_person));
        pick(latestDialog(), 2);
        click(tags.getChildAt(0));
        click(tags.getChildAt(2));
        assertTrue(tags.getChildAt(0).isSelected());
        // A selected tag must change its background colour, compared through colour().
        assertNotEquals(colour(tags.getChildAt(1)), colour(tags.getChildAt(0)));
        ((EditText) form.findViewById(R.id.help_find_office_other_need)).setText("靠近地铁站");
        click(form.findViewById(R.id.help_find_office_submit));
        // The positive button confirms the submission.
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        waitStarted(form);

        // my requests: the new request with its labels and its agent
        final HelpFindOfficeResultActivity list = next(form, HelpFindOfficeResultActivity.class);
        final ListView rows = (ListView) list.findViewById(R.id.help_find_office_result_list);
        waitUntil("my requests", () -> rows.getCount() > 1);
        View row = layOut(rows).getChildAt(0);
        // The row joins the blocks with spaces, then shows the price, the headcount, only the
        // picked tags (first and third), then the agent.
        assertEquals(Arrays.asList("陆家嘴 张江 塘桥 人民广场 南京东路", "3-5万元/月", "30-50人", "近地铁", "可注册",
                "您的专属顾问", "张伟", "5年经验", "微聊", "电话"), visibleTexts(row));
        assertTrue(visibleTexts(list.getWindow().getDecorView()).contains("需求已提交，顾问会尽快与您联系"));

        click(row.findViewById(R.id.staff_info_phone));
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
        click(row.findViewById(R.id.staff_info_weiliao));
        waitStarted(list);
        assertEquals(ChatActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // the request's detail: read only
        click(row.findViewById(R.id.request_info_ll));
        HelpFindOfficeActivity detail = next(list, HelpFindOfficeActivity.class);
        // The detail reuses the form screen with submit hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.help_find_office_submit).getVisibility());
        assertEquals("靠近地铁站", text(detail, R.id.help_find_office_other_need));
        assertEquals("3-5万元/月", text(detail, R.id.help_find_office_price));

        // a second request, with no favourites: a row that showed the first one shows none of its tags
        assertTrue(shadowOf(list).clickMenuItem(R.id.action_add_new_help));
        HelpFindOfficeActivity second = next(list, HelpFindOfficeActivity.class);
        click(second.findViewById(R.id.help_find_office_location));
        pick(latestDialog(), 0);
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        click(second.findViewById(R.id.help_find_office_price));
        pick(latestDialog(), 1);
        click(second.findViewById(R.id.help_find_office_person));
        pick(latestDialog(), 2);
        click(second.findViewById(R.id.help_find_office_submit));
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        waitStarted(second);
        final ListView both = (ListView) next(second, HelpFindOfficeResultActivity.class).findViewById(R.id.help_find_office_result_list);
        waitUntil("both requests", () -> both.getCount() > 2);
        // Row 1 (the first request) is built with its tag. Rebinding that view for row 0, the
        // tagless second request, must clear the old tags.
        View recycled = both.getAdapter().getView(1, null, both);
        assertTrue(visibleTexts(recycled).contains("近地铁"));
        recycled = both.getAdapter().getView(0, recycled, both);
        assertEquals("陆家嘴", ((TextView) recycled.findViewById(R.id.find_office_result_location)).getText().toString());
        assertFalse(visibleTexts(recycled).contains("近地铁"));
    }

    @Test
    public void helpFindOfficeTagPickedThenUnpicked() throws Exception {
        final Activity main = launch();
        waitUntil("the option definitions", () -> ConstantOptionsHelper.getAllOptions() != null);
        click(main.findViewById(R.id.en_help_me_find));
        HelpFindOfficeActivity form = next(next(main, HelpFindOfficeResultActivity.class), HelpFindOfficeActivity.class);
        click(form.findViewById(R.id.help_find_office_location));
        pick(latestDialog(), 0);
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        click(form.findViewById(R.id.help_find_office_price));
        pick(latestDialog(), 1);
        // 选中一个标签后又取消：提交的需求不带标签
        TagFlowLayout tags = (TagFlowLayout) form.findViewById(R.id.help_find_office_flow_layout);
        click(tags.getChildAt(0));
        click(tags.getChildAt(0));
        click(form.findViewById(R.id.help_find_office_submit));
        logInDialog("13740000004");
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        waitStarted(form);
        // HomeTest.get reads the raw request JSON from the server, which must hold an empty
        // favourite label.
        String requests = HomeTest.get("customer/" + UserInfoController.getId() + "/office/requests");
        assertTrue(requests, requests.contains("\"favorite_label\":\"\""));
    }

    /**
     * Opening released offices while logged out logs in and goes straight there. The form is not
     * posted, so the provides count stays unchanged.
     */
    @Test
    public void releasedOfficesAskForLoginFirst() throws Exception {
        Activity main = launch();
        click(main.findViewById(R.id.en_launch_office));
        ReleaseOfficeActivity form = next(main, ReleaseOfficeActivity.class);
        int provides = SERVER.getProvides().size();
        // 未登录点“已发布”：登录后打开我发布的房源，不提交表单
        assertTrue(shadowOf(form).clickMenuItem(R.id.have_release));
        logIn(form, "13740000005");
        next(form, HaveReleaseOfficeActivity.class);
        assertEquals(provides, SERVER.getProvides().size());
    }

    @Test
    public void releaseOffice() throws Exception {
        Activity main = launch();
        click(main.findViewById(R.id.en_launch_office));
        final ReleaseOfficeActivity form = next(main, ReleaseOfficeActivity.class);
        click(form.findViewById(R.id.release_office_submit));
        assertEquals("请选择大楼名称", ShadowToast.getTextOfLatestToast());

        // the name field opens the hint search
        click(form.findViewById(R.id.release_office_name));
        ReleaseOfficeSearchActivity search = next(form, ReleaseOfficeSearchActivity.class);
        final Toolbar bar = (Toolbar) search.findViewById(R.id.toolbar);
        waitUntil("the search field", () -> bar.getMenu().findItem(R.id.action_search) != null);
        SearchView query = (SearchView) bar.getMenu().findItem(R.id.action_search).getActionView();
        final TextView none = (TextView) search.findViewById(R.id.empty_content);
        query.setQuery("不存在", false);
        // Both conditions are needed so that an empty view shown before the search finishes does
        // not satisfy the wait.
        waitUntil("no hints", () -> none.isShown() && none.getText().length() > 0);
        assertEquals("没有找到相关楼盘", none.getText().toString());
        query.setQuery("陆家嘴", false);
        final ListView hints = (ListView) search.findViewById(R.id.listview);
        // The matching query gives two hints, and the second is picked.
        waitUntil("the hints", () -> hints.getCount() == 2);
        assertFalse(none.isShown());
        View second = layOut(hints).getChildAt(1);
        // The district line ends with a dash and nothing after it.
        assertEquals(Arrays.asList("陆家嘴金融广场", "浦东 - ", "浦东新区世纪大道100号"), visibleTexts(second));
        click(second.findViewById(R.id.building_tips));
        assertTrue(search.isFinishing());
        // The search's result is played back to the form as the answer to its request.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("陆家嘴金融广场", text(form, R.id.release_office_name));

        // no floor: refused; with the floor: login, then posted
        EditText floor = (EditText) form.findViewById(R.id.release_office_floor);
        click(form.findViewById(R.id.release_office_submit));
        // A missing floor is reported as an error on the field, not as a toast.
        assertEquals("请填写楼层", floor.getError().toString());
        floor.setText("18");
        click(form.findViewById(R.id.release_office_submit));
        logInDialog("13740000002");
        waitStarted(form);
        ReleaseOfficeResultActivity result = next(form, ReleaseOfficeResultActivity.class);
        assertTrue(visibleTexts(result.getWindow().getDecorView()).contains("投放成功，顾问会尽快与您联系"));
        // The newest entry on the server is the one just posted; its area and block ids come from
        // the picked building.
        JSONObject posted = SERVER.getProvides().get(SERVER.getProvides().size() - 1);
        assertEquals(UserInfoController.getId(), posted.getString("user"));
        assertEquals(Arrays.asList("陆家嘴金融广场", "18", "2", "3", "浦东新区世纪大道100号"), Arrays.asList(posted.getString("building_name"),
                posted.getString("floor"), posted.getString("area_id"), posted.getString("block_id"), posted.getString("address")));

        // my released offices, from the release screen's menu
        assertTrue(shadowOf(form).clickMenuItem(R.id.have_release));
        HaveReleaseOfficeActivity released = next(form, HaveReleaseOfficeActivity.class);
        final ListView list = (ListView) released.findViewById(R.id.have_release_office_list);
        waitUntil("my released offices", () -> list.getCount() > 0);
        List<String> row = visibleTexts(layOut(list).getChildAt(0));
        // A newly released office shows as under review.
        assertEquals(Arrays.asList("陆家嘴金融广场", "18", "审核中"), row.subList(0, 3));
    }

    @Test
    public void favouritesAndVisits() throws Exception {
        final Activity main = launch();
        // logged out: my favourites asks for a login, then opens, still empty
        click(main.findViewById(R.id.my_center_collect));
        logIn(main, "13740000003");
        MyCollectAndVisitActivity favourites = next(main, MyCollectAndVisitActivity.class);
        assertEquals("我的收藏", favourites.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("房源", "楼盘"), visibleTexts(favourites.findViewById(R.id.schedule_tabs)));
        // tab() waits for the page and for any progress dialog to close, so an empty page already
        // shows its placeholder.
        assertEquals(Arrays.asList("暂无记录"), visibleTexts(tab(favourites, "office")));
        assertEquals(Arrays.asList("暂无记录"), visibleTexts(tab(favourites, "building")));

        // favourite and book a visit on a building page and on one of its offices' pages
        final BuildingDetailActivity building = openBuilding(main, 0);
        final ListView offices = (ListView) building.findViewById(R.id.building_popular_offices_lv);
        waitUntil("the building page", () -> offices.getCount() > 0);
        String buildingName = text(building, R.id.building_title_tv);
        favouriteAndVisit(building);
        offices.performItemClick(null, 0, 0);
        final OfficeDetailActivity office = next(building, OfficeDetailActivity.class);
        waitUntil("the office page", () -> office.findViewById(R.id.date_look_btn).isShown());
        favouriteAndVisit(office);
        String officeId = office.getIntent().getStringExtra("officeId");

        // my favourites and my visits list them; a row opens its page
        for (int entry : new int[]{R.id.my_center_collect, R.id.my_center_ordered}) {
            click(main.findViewById(entry));
            MyCollectAndVisitActivity mine = next(main, MyCollectAndVisitActivity.class);
            ListView officeRows = layOut((ListView) tab(mine, "office").findViewById(R.id.report_and_visit_list));
            ListView buildingRows = layOut((ListView) tab(mine, "building").findViewById(R.id.report_and_visit_list));
            assertEquals(1, officeRows.getCount());
            assertEquals(1, buildingRows.getCount());
            assertEquals(buildingName, ((TextView) officeRows.getChildAt(0).findViewById(R.id.collect_and_visit_name)).getText().toString());
            assertEquals(buildingName, ((TextView) buildingRows.getChildAt(0).findViewById(R.id.collect_and_visit_name)).getText().toString());
            officeRows.performItemClick(officeRows.getChildAt(0), 0, 0);
            assertEquals(officeId, next(mine, OfficeDetailActivity.class).getIntent().getStringExtra("officeId"));
            buildingRows.performItemClick(buildingRows.getChildAt(0), 0, 0);
            next(mine, BuildingDetailActivity.class);
        }
    }

    /** Taps the star, then books a visit (confirmed) on a building or office page. */
    private static void favouriteAndVisit(Activity page) throws Exception {
        click(page.findViewById(R.id.star_rl));
        final View star = page.findViewById(R.id.star_rl);
        // The star is waited on until it is clickable again before the visit is booked.
        waitUntil("the favourite", () -> star.isClickable());
        click(page.findViewById(R.id.date_look_btn));
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        // The visit counts as booked once the latest dialog's texts contain the success message.
        waitUntil("the visit", () -> visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("预约成功，顾问"));
    }

    /** The page of the tab of the given type ("office" or "building"), once the lists have loaded. */
    private static View tab(final MyCollectAndVisitActivity activity, final String type) throws Exception {
        // A one-element array lets the lambda hand the page back.
        final View[] page = new View[1];
        waitUntil("the " + type + " tab", () -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Fragments are matched by the type string in their arguments.
                if (type.equals(fragment.getArguments().getString("type"))) page[0] = fragment.getView();
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // A showing progress dialog means the lists are still loading, so the wait goes
                // on.
                if (dialog instanceof ProgressDialog && dialog.isShowing()) return false;
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The colour a view's background shows in its current state. */
    private static int colour(View view) {
        // getCurrent gives the drawable for the view's present state. Colour drawables and
        // gradient shapes are both read; any other drawable fails the cast.
        Drawable shown = view.getBackground().getCurrent();
        return shown instanceof ColorDrawable ? ((ColorDrawable) shown).getColor()
                : ((GradientDrawable) shown).getColor().getDefaultColor();
    }

    /** Taps the items of a list dialog at the given positions. */
    private static void pick(MaterialDialog dialog, int... positions) {
        RecyclerView items = dialog.getRecyclerView();
        for (int position : positions) {
            // The list is laid out before each tap so getChildAt finds the item. Idling the main
            // looper then runs the dialog's selection callbacks.
            layOut(items).getChildAt(position).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Measures and lays out a list (the test's windows are not laid out), so its rows exist. */
    private static <T extends ViewGroup> T layOut(T list) {
        // Exactly 480 wide and up to 4000 high, so the rows these tests read get created.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list;
    }
}
