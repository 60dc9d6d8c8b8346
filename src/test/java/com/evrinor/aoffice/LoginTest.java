/*
 * Robolectric tests of login by SMS code against the test server, the my-center tab, logging out,
 * and a session the server rejects. Each test launches the main activity, switches tabs, then
 * follows started activities and waits on toasts and text. The main looper is idled explicitly
 * wherever timers matter. A restart is stood in for by rerunning MyApp.onCreate and launching
 * again, which checks what survives between runs.
 */
package com.evrinor.aoffice;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrinor.aoffice.constant.ApiUrls;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.ui.activity.BannerDetailActivity;
import com.evrinor.aoffice.ui.activity.LoginActivity;
import com.evrinor.aoffice.ui.activity.MyCollectAndVisitActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by SMS code, my center, log out, and a session the server no longer knows. */
public class LoginTest extends AppTestBase {

    @Test
    public void logInByCodeFromTheChatTab() throws Exception {
        MainActivity main = (MainActivity) launch();
        tab(main, 1);
        // While logged out, switching to tab 1 is refused, so the pager stays on page 0.
        assertEquals("logged out, the chat tab asks for login first", 0, pager(main).getCurrentItem());
        final LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.login_mobile, "13700000001");
        TextView captchaButton = (TextView) login.findViewById(R.id.get_captcha_btn);
        click(captchaButton);
        // The countdown starts at 60 s as soon as the button is tapped, and the button is
        // disabled.
        assertEquals("再次发送(60S)", captchaButton.getText().toString());
        assertFalse(captchaButton.isEnabled());
        waitForToast("发送验证码成功");
        // Idle 61 s so the looper runs past the whole 60-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", captchaButton.getText().toString());
        assertTrue(captchaButton.isEnabled());
        // Submits the code the server issued for this number.
        submit(login, SERVER.getCaptcha("13700000001"));
        waitUntil("the login screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The login's OK result is handed back to main through the intent it started for result.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Give the tab switch time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("the chat tab opens", 1, pager(main).getCurrentItem());
        assertEquals("微聊", main.getTitle().toString());
        assertNull("the chat login started, so no second login screen", shadowOf(main).getNextStartedActivity());

        // the app starts again: the login is kept and my center's request carries the token
        MyApp.getInstance().onCreate();
        // The masked text keeps the first 3 and last 4 digits: 13700000001 shows as "137 ****
        // 0001".
        MainActivity again = (MainActivity) launch();
        tab(again, 2);
        waitForText(again, "137 **** 0001");
    }

    @Test
    public void wrongMobileOrWrongCodeIsRefused() throws Exception {
        MainActivity main = (MainActivity) launch();
        tab(main, 2);
        click(main.findViewById(R.id.my_center_login));
        final LoginActivity login = next(main, LoginActivity.class);
        EditText mobile = type(login, R.id.login_mobile, "1370000002");
        click(login.findViewById(R.id.get_captcha_btn));
        // A ten-digit number is refused locally: an error is set, no countdown starts and submit
        // stays disabled.
        assertEquals("手机号格式不正确", mobile.getError().toString());
        assertTrue("no countdown", login.findViewById(R.id.get_captcha_btn).isEnabled());
        assertFalse("submit waits for a code", login.findViewById(R.id.login_submit).isEnabled());

        type(login, R.id.login_mobile, "13700000002");
        click(login.findViewById(R.id.get_captcha_btn));
        waitForToast("发送验证码成功");
        // The server must have received no code request for the malformed number.
        assertNull(SERVER.getCaptcha("1370000002"));
        String code = SERVER.getCaptcha("13700000002");
        // Picks a six-digit code certain to differ from the issued one.
        submit(login, code.equals("000000") ? "111111" : "000000");
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserInfoController.isLoggedIn());
    }

    @Test
    public void myCenterEntriesAndLogOut() throws Exception {
        MainActivity main = (MainActivity) launch();
        tab(main, 2);
        click(main.findViewById(R.id.my_center_collect));
        // Collect while logged out leads to login; afterwards the collect screen opens.
        logIn(main, "13700000003");
        assertEquals("collect", next(main, MyCollectAndVisitActivity.class).getIntent().getStringExtra("requestType"));
        // Pause and resume return to my center so it reloads the user.
        pause(main); // back on my center
        resume(main);
        waitForText(main, "137 **** 0003");
        final ImageView avatar = (ImageView) main.findViewById(R.id.my_center_icon);
        // The default picture is square and the user's is 120×80, so width > height tells them
        // apart.
        waitUntil("the user's picture (120×80) in place of the square default", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
                return shown.getWidth() > shown.getHeight();
            }
        });
        assertTrue(visibleTexts(main.findViewById(R.id.my_center_logout)).contains("退出登录"));

        click(main.findViewById(R.id.my_center_ordered));
        assertEquals("visit", next(main, MyCollectAndVisitActivity.class).getIntent().getStringExtra("requestType"));
        click(main.findViewById(R.id.my_center_about_3laz));
        assertEquals(ApiUrls.ABOUT_3LAZ, next(main, BannerDetailActivity.class).getIntent().getStringExtra("url"));
        click(((ViewGroup) main.findViewById(R.id.my_center_params_relative_layout)).getChildAt(0));
        assertEquals(SERVER.getBaseUrl() + "help.html", next(main, BannerDetailActivity.class).getIntent().getStringExtra("url"));

        click(main.findViewById(R.id.my_center_logout));
        // Logging out first asks for confirmation.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出登录吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("退出登录成功");
        assertFalse(UserInfoController.isLoggedIn());
        // Page 2 of the pager is my center: the login prompt is back and the logout entry is gone.
        List<String> texts = visibleTexts(pager(main).getChildAt(2));
        assertTrue(texts.contains("立即登录"));
        assertFalse(texts.contains("退出登录"));
        // After logout, collect asks for login again.
        click(main.findViewById(R.id.my_center_collect));
        next(main, LoginActivity.class);
    }

    @Test
    public void replyCode2001LogsOut() throws Exception {
        MainActivity main = (MainActivity) launch();
        tab(main, 2);
        click(main.findViewById(R.id.my_center_login));
        logIn(main, "13700000004");
        waitForText(main, "137 **** 0004");
        // The server drops the token while the app still holds it.
        SERVER.dropToken(MyApp.getInstance().getId());

        // the user opens the app again: its requests for the user's data get code 2001
        MainActivity again = (MainActivity) launch();
        // The relaunch's data request gets code 2001, which logs the user out with this toast.
        waitForToast("登录已失效，请重新登录");
        assertFalse(UserInfoController.isLoggedIn());
        click(again.findViewById(R.id.my_center_collect));
        next(again, LoginActivity.class);
        // Rerunning onCreate shows the kept login was cleared as well.
        MyApp.getInstance().onCreate();
        assertFalse("the kept login is gone too", UserInfoController.isLoggedIn());
    }
}
