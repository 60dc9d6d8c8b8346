/*
 * Runs the app's start under Robolectric against the server's version answer: a launch at the
 * current version reaches MainActivity with the server's tabs, my-center rows and stored filter
 * definitions. Other tests set a newer version to get the update dialog and check that cancel goes
 * on while back does not, null the server's version object to check a success without a result,
 * and leave and return to the welcome screen to check that the main screen opens once. Each test
 * that changes the version restores it in a finally block, so later tests see the current version
 * again.
 */
package com.evrinor.aoffice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evrinor.aoffice.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (welcome screen, version check, definitions, main screen) and the update dialog. */
public class StartTest extends AppTestBase {

    @Test
    public void startOpensMainScreenWithTheServersDefinitions() throws Exception {
        Activity main = launch();
        settle(300);
        assertNull("no update dialog for the current version", ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("上海", main.getTitle().toString());
        List<String> tabs = visibleTexts(main.findViewById(R.id.tabview));
        assertEquals(Arrays.asList("首页", "微聊", "我的"), tabs);
        // the option definitions give my center its extra rows; the filter definitions are kept for the filter bar
        List<String> center = visibleTexts(main.findViewById(R.id.my_center_params_relative_layout));
        assertEquals(Arrays.asList("常见问题", "服务说明"), center);
        // The filter answer is stored under filter_result in the filter_file_name preferences.
        assertTrue(main.getSharedPreferences("filter_file_name", Context.MODE_PRIVATE).contains("filter_result"));
    }

    @Test
    public void newerVersionShowsTheUpdateMessageAndCancelGoesOn() throws Exception {
        // Arguments: latest version 2, support version 1, force_update 0, and the message that the
        // dialog must show.
        SERVER.setVersion("2", "1", 0, "修复了若干问题");
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Built from the launcher intent so that the welcome screen starts as it would on a
            // real launch.
            final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
            assertEquals("V 1.0.0", ((TextView) welcome.findViewById(R.id.app_version_name)).getText().toString());
            waitUntil("the update dialog", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowAlertDialog.getLatestAlertDialog() != null;
                }
            });
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("修复了若干问题", shadowOf(dialog).getMessage().toString());
            assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
            settle(1500);
            // peekNextStartedActivity leaves the queue untouched; after settle(1500) nothing has
            // started, so the screen waits for the user's choice.
            assertNull("waits for the user", shadowOf(welcome).peekNextStartedActivity());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // The main screen is expected only after 1.1 s of idled looper time, so it may be
            // started after a delay shorter than that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
            assertTrue(welcome.isFinishing());
        } finally {
            // Restores version 1 even when an assertion fails, so the dialog does not appear in
            // later tests.
            SERVER.setVersion("1", "1", 0, "");
        }
    }

    @Test
    public void versionCheckWithoutResultGoesOn() throws Exception {
        // 服务器答成功却不带 result：照常进入主页面
        Field version = SERVER.getClass().getDeclaredField("version");
        // Sets the server's private version field to null so the check answers success with no
        // result; the kept value is put back in finally.
        version.setAccessible(true);
        Object kept = version.get(SERVER);
        version.set(SERVER, null);
        try {
            assertEquals(MainActivity.class, launch().getClass());
        } finally {
            version.set(SERVER, kept);
        }
    }

    @Test
    public void backKeepsTheUpdateDialog() throws Exception {
        SERVER.setVersion("2", "1", 0, "");
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup().get();
            waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Back on the dialog must not dismiss it.
            dialog.onBackPressed();
            assertTrue("the user still has to choose", dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        } finally {
            SERVER.setVersion("1", "1", 0, "");
        }
    }

    @Test
    public void leavingAndComingBackOpensTheMainScreenOnce() throws Exception {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup();
        WelcomeActivity welcome = controller.get();
        settle(200);
        // 欢迎页停留期间离开又回来
        controller.pause().stop();
        // restart and then resume bring the welcome screen back to the front while its move to the
        // main screen may still be pending.
        controller.restart().resume();
        // Each poll idles 100 ms of looper time and only peeks, so the started intent is still
        // there for the getNextStartedActivity below.
        waitUntil("the main screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        assertNotNull(shadowOf(welcome).getNextStartedActivity());
        settle(1500);
        // No second start may follow: leaving and coming back must not schedule another one.
        assertNull("opened once", shadowOf(welcome).getNextStartedActivity());
    }

    private static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}
