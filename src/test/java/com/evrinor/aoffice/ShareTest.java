/*
 * Checks the share sheet of a building page and of an office page by reading the last log entry
 * under the WechatShareManager tag, which records the share type, title, content, page URL and
 * image URL built on the server's base URL. A second test checks that
 * MDDialogUtils.getTransparentDialog inflates the layout it is given as its custom view.
 */
package com.evrinor.aoffice;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evrinor.aoffice.tools.MDDialogUtils;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;
import com.evrinor.aoffice.ui.activity.office.OfficeDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Share: the sheet of a building's page and of an office's page hands the page to the WeChat
 * stand-in, to a friend and to the moments.
 */
public class ShareTest extends AppTestBase {

    @Test
    public void shareBuildingAndOffice() throws Exception {
        String host = SERVER.getBaseUrl();
        BuildingDetailActivity building = openBuilding(launch(), 0);
        share(building, R.id.dialog_share_friend);
        // The friend target logs type=0 and the moments target logs type=1, as the two checks
        // show.
        assertEquals("share type=0 title=人民广场商务中心, content=黄浦区西藏中路268号, url=" + host + "about.html?building=1, imageUrl="
                + host + "img/building1.png", lastShare());

        ((ListView) building.findViewById(R.id.building_popular_offices_lv)).performItemClick(null, 0, 0);
        final OfficeDetailActivity office = next(building, OfficeDetailActivity.class);
        // Waits until the building name is filled in, so the share data comes from a loaded page.
        waitUntil("the office page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(office, R.id.office_detail_building_name).length() > 0;
            }
        });
        share(office, R.id.dialog_share_friends_circle);
        assertEquals("share type=1 title=人民广场商务中心 12层, content=120 ㎡ 6.5 元/㎡·日, url=" + host + "about.html?office=101, imageUrl="
                + host + "img/office101.png", lastShare());
    }

    @Test
    public void transparentDialogShowsTheLayoutItIsGiven() throws Exception {
        MaterialDialog dialog = MDDialogUtils.getTransparentDialog(launch(), R.layout.dialog_ask);
        assertNotNull(dialog.getCustomView().findViewById(R.id.ask_dialog_weiliao));
        // Because the share sheet's view is absent, the dialog holds only the given layout.
        assertNull(dialog.getCustomView().findViewById(R.id.dialog_share_friend));
    }

    /** Opens the page's share sheet and taps the target; the sheet closes. */
    private static void share(Activity page, int target) {
        page.findViewById(R.id.share_rl).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(target).performClick();
        // Picking a target must close the sheet.
        assertFalse(sheet.isShowing());
    }

    private static String lastShare() {
        // Takes the last entry, so only the newest share is compared.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WechatShareManager");
        return logs.get(logs.size() - 1).msg;
    }
}
