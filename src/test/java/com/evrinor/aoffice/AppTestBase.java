package com.evrinor.aoffice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.easemob.chat.EMChatManager;
import com.evrinor.aoffice.api.model.BuildingSearchResultModel;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;
import com.evrinor.aoffice.ui.activity.LoginActivity;
import com.evrinor.aoffice.ui.activity.WelcomeActivity;
import com.soldalio.commlib.http.network.toolbox.MyVolley;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the app: one stand-in server on a free port of 127.0.0.1 for the whole run, the app's
 * host setting pointed at it before the app starts, and the app started the way the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer SERVER;

    /** Runs in the test's sandbox before its application is created, so the app reads the setting. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (SERVER == null) {
            SERVER = BackendServer.start(0);
            System.setProperty("aoffice.host", SERVER.getBaseUrl());
        }
    }

    private static final String[] CHAT_SINGLETONS = {"com.evrinor.chatlibrary.chat.ChatHelper",
            "com.evrinor.aoffice.chat.MyChatHelper", "com.evrinor.chatlibrary.chat.DemoHelper",
            "com.evrinor.chatlibrary.chat.DemoModel", "com.evrinor.chatlibrary.easeui.controller.EaseUI",
            "com.evrinor.chatlibrary.chat.server.EMGroupHelper", "com.evrinor.chatlibrary.chat.ChatConstantsHelper",
            "com.evrinor.aoffice.chat.EMContactsHelper"};

    /** Each test ends its process: no reply of its requests, and no chat state, reaches the next test's app. */
    @After
    public void endProcess() throws Exception {
        MyVolley.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        MyVolley.getRequestQueue().stop();
        SERVER.clearFailures();
        freshProcess();
    }

    /** A new process: the chat singletons and the chat SDK stand-in's memory start empty. */
    protected static void freshProcess() throws Exception {
        for (String name : CHAT_SINGLETONS) {
            Class<?> c = Class.forName(name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType().isAssignableFrom(c)) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Object sdk = EMChatManager.getInstance();
        for (Field f : EMChatManager.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Object v = f.get(sdk);
            if (v instanceof Map) ((Map<?, ?>) v).clear();
            else if (v instanceof Collection) ((Collection<?>) v).clear();
            else if (!Modifier.isFinal(f.getModifiers())) f.set(sdk, f.getType() == boolean.class ? false : null);
        }
    }

    /** Runs the main looper, letting real time pass for the network, until the condition holds. */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Moves the main looper's clock on by the given time, in steps, letting as much real time pass for the network. */
    protected static void settle(long millis) throws Exception {
        for (long step = 0; step < millis; step += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Launches the manifest's launcher activity and returns the screen it goes on to. */
    protected static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        waitUntil("the welcome screen to go on", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return shadowOf(welcome).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    /** Opens the screen that the activity started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** A user's tap, which a listener takes; the main looper then runs (ButterKnife drops a second tap until it does). */
    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the screen's field with this id. */
    protected static EditText type(Activity screen, int id, String text) {
        EditText field = (EditText) screen.findViewById(id);
        field.setText(text);
        return field;
    }

    /** The text of the screen's TextView with this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The dialog shown last (the app's dialogs are MaterialDialogs). */
    protected static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the main screen's bottom tab at the position (0 home, 1 chat, 2 my center) and lets it settle. */
    protected static void tab(MainActivity main, int position) throws Exception {
        ((ViewGroup) main.findViewById(R.id.tabview)).getChildAt(position).performClick();
        settle(100);
    }

    /** The main screen's pager of its tabs. */
    protected static ViewPager pager(MainActivity main) {
        return (ViewPager) main.findViewById(R.id.view_pager);
    }

    /** The user leaves the screen: it pauses (the main screen stops its location updates). */
    protected static void pause(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
    }

    /** The user is back on the screen: it resumes. */
    protected static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Waits until the activity has started a screen (which stays unopened). */
    protected static void waitStarted(final Activity from) throws Exception {
        waitUntil("a screen to open", () -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /** Waits until the toast shown last has this text. */
    protected static void waitForToast(final String text) throws Exception {
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the screen shows all these texts. */
    protected static void waitForText(final Activity screen, final String... texts) throws Exception {
        waitUntil("the texts " + Arrays.asList(texts), () -> visibleTexts(screen.getWindow().getDecorView()).containsAll(Arrays.asList(texts)));
    }

    /**
     * On the login screen the activity opened: the mobile, the code the server sent, submit; once the screen
     * has closed, its result goes back to the activity if the activity asked for one.
     */
    protected static void logIn(Activity from, final String mobile) throws Exception {
        ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
        final LoginActivity login = next(from, LoginActivity.class);
        type(login, R.id.login_mobile, mobile);
        click(login.findViewById(R.id.get_captcha_btn));
        submit(login, awaitCode(mobile));
        waitUntil("the login screen to close", () -> login.isFinishing());
        if (forResult != null) {
            shadowOf(from).receiveResult(forResult.intent, shadowOf(login).getResultCode(), null);
        }
    }

    /** The code the server sent the mobile, once the app has shown that it was sent. */
    private static String awaitCode(final String mobile) throws Exception {
        waitUntil("the captcha", () -> SERVER.getCaptcha(mobile) != null);
        waitForToast("发送验证码成功");
        return SERVER.getCaptcha(mobile);
    }

    /** Types the code on the login screen and taps submit. */
    protected static void submit(LoginActivity login, String code) {
        type(login, R.id.login_captcha, code);
        click(login.findViewById(R.id.login_submit));
    }

    /** Logs in through the login dialog that is showing, with the code the server sent; waits until it closes. */
    protected static void logInDialog(final String mobile) throws Exception {
        final MaterialDialog dialog = latestDialog();
        View form = dialog.getCustomView();
        ((TextView) form.findViewById(R.id.dialog_login_mobile)).setText(mobile);
        click(form.findViewById(R.id.dialog_get_captcha_btn));
        ((TextView) form.findViewById(R.id.dialog_login_captcha)).setText(awaitCode(mobile));
        click(form.findViewById(R.id.dialog_login_submit));
        waitUntil("the login", () -> UserInfoController.isLoggedIn() && !dialog.isShowing());
    }

    /** The building names in the list, in order. */
    protected static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof BuildingSearchResultModel) {
                names.add(((BuildingSearchResultModel) item).getName_label());
            }
        }
        return names;
    }

    /** Waits until the list holds this many buildings. */
    protected static void waitForRows(final ListView list, final int count) throws Exception {
        waitUntil(count + " rows", () -> names(list).size() == count);
    }

    /** Opens the building of the home list's row (0-based) and waits for its page. */
    protected static BuildingDetailActivity openBuilding(Activity main, int row) throws Exception {
        ListView list = (ListView) main.findViewById(R.id.scroll);
        waitForRows(list, 10);
        list.performItemClick(null, 1 + 2 * row, 0);
        final BuildingDetailActivity detail = next(main, BuildingDetailActivity.class);
        waitUntil("the building page", () -> text(detail, R.id.building_title_tv).length() > 0);
        settle(300);
        return detail;
    }
}
