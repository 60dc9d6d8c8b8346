package com.evrinor.aoffice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.easemob.chat.EMChatManager;
import com.evrinor.aoffice.ui.activity.WelcomeActivity;
import com.soldalio.commlib.http.network.toolbox.MyVolley;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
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
            else if (!Modifier.isFinal(f.getModifiers())) f.set(sdk, f.getType() == boolean.class ? (Object) false : null);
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

    /** Runs the main looper for the given real time, and its clock as far. */
    protected static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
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
}
