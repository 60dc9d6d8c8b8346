/*
 * Tests that app-action events are written to SQLite as unfinished rows, posted on a 30-second
 * timer to the customer stat endpoint, and marked sent only after a reply with code "0"; also that
 * a position from the location property reaches MyApp, the home list and the event's geo field.
 * Each test restarts the log module against a chosen host before it runs and shuts it down
 * afterwards. Rows are found by action id together with this install's uuid, so only this app's
 * events match.
 */
package com.evrinor.aoffice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrinor.aoffice.constant.ApiUrls;
import com.evrinor.aoffice.log.LogUtil;
import com.soldalio.commlib.http.applog.ActionLogUtil;
import com.soldalio.commlib.http.applog.AppLog;
import com.soldalio.commlib.http.applog.AppLogModel;
import com.soldalio.commlib.http.applog.db.AppLogDao;
import com.soldalio.commlib.http.configuration.ApiConstant;
import com.soldalio.commlib.http.utils.PhoneInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app-action log (SQLite, then /customer/stat) and the position that reaches the home list and the log. */
public class AppLogTest extends AppTestBase {

    /** The log's threads and timer are statics that outlive a test's app: start them for this app, as MyApp does. */
    @Before
    public void startLog() throws Exception {
        restartLog(ApiUrls.HOST);
    }

    @After
    public void stopLog() {
        // Stopping the log threads keeps them from posting into the next test; clearing the
        // property leaves later tests without the fixed position.
        LogUtil.onAppExit();
        System.clearProperty("baidu.location");
    }

    @Test
    public void mainScreenEventIsStoredThenPostedAndMarkedSent() throws Exception {
        launch();
        final AppLog row = awaitRow("1-100001");
        // awaitRow already saw the row unfinished; this check runs again before any clock moves,
        // and its message prints the first unsent page if it fails.
        assertTrue(AppLogModel.getAppLogsNotFinishedOnePage(MyApp.getInstance()).toString(), unsent(row));
        // Moving the main looper's clock by 30 seconds matches the timer period given to
        // initialize, so the timed post fires without a real wait.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitUntil("the server to keep the event", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The server's stored event must equal the row's JSON object field for field.
                return SERVER.getLogs().contains(JSON.parseObject(row.getData()));
            }
        });
        waitUntil("the row to be marked sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !unsent(row);
            }
        });
    }

    @Test
    public void positionReachesMyAppTheHomeListAndTheLog() throws Exception {
        // The property is set before launch so the app's first position uses it.
        System.setProperty("baidu.location", "31.2304,121.4737"); // building 1
        MainActivity main = (MainActivity) launch();
        assertEquals(31.2304, MyApp.getInstance().get_lat(), 1e-9);
        assertEquals(121.4737, MyApp.getInstance().get_lng(), 1e-9);
        waitForText(main, ">0m");
        // The logged event carries the position as "lat,lng" in its geo field.
        assertEquals("31.2304,121.4737", JSON.parseObject(awaitRow("1-100001").getData()).getString("geo"));
    }

    @Test
    public void rowIsMarkedSentOnlyOnAnOkReply() throws Exception {
        // A capturing server records each request and answers with whatever reply string is set on
        // it.
        RequestRulesTest.Capture capture = new RequestRulesTest.Capture();
        try {
            // Restarting points the log at the capturing server instead of the default host.
            restartLog(capture.url());
            // Any code other than "0" counts as a failed reply here.
            capture.reply = "{\"code\":\"1\",\"message\":\"稍后再试\",\"result\":{}}";
            LogUtil.getBuilder().setActionId("1-150005").setBuildingId("4").commit();
            AppLog row = awaitRow("1-150005");
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
            RequestRulesTest.Captured post = capture.await(1);
            assertEquals("/v1/customer/stat", post.path);
            // The form body's log field holds a JSON array of events, and the row's event must be
            // among them.
            List<JSONObject> events = JSON.parseArray(RequestRulesTest.Capture.decode(post.body).get("log"), JSONObject.class);
            assertTrue(events.contains(JSON.parseObject(row.getData())));
            // The building id set on the builder is stored under propid.
            assertEquals("4", JSON.parseObject(row.getData()).getString("propid"));
            // A short settle lets the failed reply be handled, so the unsent check is not made
            // before the reply arrives.
            settle(300);
            assertTrue("a failed reply leaves the row unsent", unsent(row));

            capture.reply = "{\"code\":\"0\",\"message\":\"成功\",\"result\":{}}";
            // The next timer tick posts the still-unsent row again, this time answered with code
            // "0".
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
            capture.await(2);
            waitUntil("the row to be marked sent", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !unsent(row);
                }
            });
        } finally {
            // The capturing server is stopped even when an assertion fails.
            capture.stop();
        }
    }

    /** Ends the log's threads (they send what is left) and starts them again for this app, posting to the host. */
    private static void restartLog(String host) throws Exception {
        LogUtil.onAppExit();
        // settle(300) gives that last send time to finish before initialize starts new threads.
        settle(300);
        // Timer mode with 30, which matches the 30 seconds the tests move the clock by to reach a
        // post.
        LogUtil.initialize(MyApp.getInstance(), ActionLogUtil.POST_MODE_TIMER, 30, host, ApiConstant.API_VERSION);
    }

    /** The stored row of this app's event with the action id. */
    private static AppLog awaitRow(final String act) throws Exception {
        final AppLog[] found = new AppLog[1];
        waitUntil("the event " + act + " in SQLite", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only unfinished rows are searched, so an event already sent is not found; if
                // several match, the last one wins.
                for (AppLog log : AppLogDao.getInstance(MyApp.getInstance()).getAppLogByStatus(AppLogModel.APPLOG_UNFINISHED)) {
                    JSONObject event = JSON.parseObject(log.getData());
                    // Matching guid against PhoneInfo.uuid keeps rows from other installs out.
                    if (act.equals(event.getString("act")) && PhoneInfo.uuid.equals(event.getString("guid"))) {
                        found[0] = log;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static boolean unsent(AppLog row) {
        for (AppLog log : AppLogDao.getInstance(MyApp.getInstance()).getAppLogByStatus(AppLogModel.APPLOG_UNFINISHED)) {
            // Rows are compared by table id; a row drops out of the unfinished query once it is
            // marked sent.
            if (log.getApplog_table_id() == row.getApplog_table_id()) {
                return true;
            }
        }
        return false;
    }
}
