/*
 * Shows a phone-number and SMS-captcha login dialog and reports success through
 * LoginSuccessCallBack. getLoginDialog() builds the dialog, binds the views, creates the shared
 * click listener and attaches it, in that order, storing each piece in the instance fields the
 * listener reads later. The captcha button validates the number, starts a 60-second countdown and
 * posts the captcha request. Submit validates both fields, posts the login, stores the result in
 * UserInfoController and only then calls the callback. Every request is queued under TAG, so the
 * cancel button can drop them from the Volley queue.
 */
package com.evrinor.aoffice.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.soldalio.commlib.http.network.toolbox.MyVolley;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.response.login.LoginResponse;
import com.evrinor.aoffice.controller.UserInfoController;
import com.github.premnirmal.textcounter.CommaSeparatedDecimalFormatter;
import com.github.premnirmal.textcounter.CounterView;

/**
 * 登录弹出框工具类
 */
public class LoginDialogUtils {
    /**
     * TAG is also the request-queue tag, so the cancel button cancels these requests by it.
     */
    private static final String TAG = "LoginDialogUtils";
    /**
     * Used to build the dialog, read the error strings, show toasts and run the countdown's UI
     * updates.
     */
    private Activity activity;
    /**
     * Replaced on every getLoginDialog() call; the listener's callbacks dismiss whichever dialog
     * was built last.
     */
    private MaterialDialog dialog;
    private EditText mLoginMobile;
    private EditText mLoginCaptcha;
    private Button mLoginCancel;
    private Button mLoginSubmit;
    /**
     * A CounterView that is both the get-captcha button and the countdown display; its text is the
     * formatted count.
     */
    private CounterView mGetCaptchaBtn;
    /**
     * Built by initListener and shared by all three buttons, which it tells apart by view id.
     */
    private View.OnClickListener listener;

    /**
     * Called after a successful login response without a null check, so it must be supplied.
     */
    private LoginSuccessCallBack callBack;

    /**
     * Null when the two-argument constructor is used, which is why every use is guarded.
     */
    private ActionCallBack actionCallBack;

    /**
     * 构造方法
     *
     * @param activity
     */
    public LoginDialogUtils(Activity activity, LoginSuccessCallBack callBack, ActionCallBack actionCallBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.actionCallBack = actionCallBack;
    }

    public LoginDialogUtils(Activity activity, LoginSuccessCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    /**
     * Must be called before any tap can happen, since it creates the view and listener fields.
     * initView fills the fields that addListener uses, and initListener must run before
     * addListener, or the buttons would get a null listener.
     */
    public MaterialDialog getLoginDialog() {
        this.dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_login, false)
                .build();
        View view = dialog.getCustomView();
        initView(view);
        initListener();
        addListener();
        return dialog;
    }

    private void addListener() {
        mGetCaptchaBtn.setOnClickListener(listener);
        mLoginCancel.setOnClickListener(listener);
        mLoginSubmit.setOnClickListener(listener);
    }

    private void initListener() {
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The action callback is told about the tap before validation, so it fires
                    // even for an empty or malformed number.
                    case R.id.dialog_get_captcha_btn:
                        if (actionCallBack != null) {
                            actionCallBack.onClickGetCaptcha();
                        }
                        if (isPhoneNumberValid()) {
                            // The countdown starts and the button is disabled before the request
                            // is sent.
                            startCount((CounterView) v);

                            // The typed number fills the {mobile} placeholder in the path, and
                            // "from" is sent as CUSTOMER_LOGIN.
                            new MyRequestBuilder<BaseResponse>("/sms/{mobile}/captcha", mLoginMobile.getText().toString())
                                    .addParam("from", "CUSTOMER_LOGIN")
                                    .setResponseListener(new DefaultResponseListener<BaseResponse>() {
                                        @Override
                                        public void onOk(BaseResponse response) {
                                            Toast.makeText(activity, "发送验证码成功", Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onFail(BaseResponse response) {
                                            // A failed or errored captcha request closes the whole
                                            // login dialog, not just the countdown.
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onError(VolleyError error) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .build(BaseResponse.class)
                                    .addToRequestQueue(TAG);
                        }
                        break;

                    case R.id.dialog_login_cancel:
                        dialog.dismiss();
                        // The captcha and login requests are both queued with TAG, so this one
                        // call covers any that are still pending.
                        MyVolley.cancelPendingRequests(TAG);
                        break;

                    case R.id.dialog_login_submit:
                        if (actionCallBack != null) {
                            actionCallBack.onClickCommit();
                        }
                        // The && short-circuits: the captcha is checked only when the number is
                        // valid, so at most one field shows an error at a time.
                        if (isPhoneNumberValid() && validateCaptcha()) {
                            String mobile = mLoginMobile.getText().toString();
                            String captcha = mLoginCaptcha.getText().toString();
                            new MyRequestBuilder<LoginResponse>("/customer/login")
                                    .addParam("mobile", mobile)
                                    .addParam("captcha", captcha)
                                    .setResponseListener(new DefaultResponseListener<LoginResponse>() {
                                        @Override
                                        public void onOk(LoginResponse response) {
                                            // The user is stored before callBack runs, so code in
                                            // loginSuccess, such as the ChatApi.startChat calls in
                                            // AZDialogUtil, reads the new user id.
                                            UserInfoController.onLogin(response.getResult());
                                            callBack.loginSuccess();

                                            dialog.dismiss();
                                        }

                                        // A rejected login leaves the dialog open for another try,
                                        // while a network error closes it.
                                        @Override
                                        public void onFail(LoginResponse response) {

                                        }

                                        @Override
                                        public void onError(VolleyError error) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .build(LoginResponse.class)
                                    .addToRequestQueue(TAG);

                        }
                        break;
                }
            }
        };
    }

    private void initView(View view) {
        if (view != null) {
            mGetCaptchaBtn = (CounterView) view.findViewById(R.id.dialog_get_captcha_btn);
            mLoginMobile = (EditText) view.findViewById(R.id.dialog_login_mobile);
            mLoginCaptcha = (EditText) view.findViewById(R.id.dialog_login_captcha);
            mLoginCancel = (Button) view.findViewById(R.id.dialog_login_cancel);
            mLoginSubmit = (Button) view.findViewById(R.id.dialog_login_submit);

            mGetCaptchaBtn.setFormatter(new CommaSeparatedDecimalFormatter() {

                @Override
                public String format(String prefix, String suffix, float number) {
                    String time;
                    if (number == 0) {
                        time = "获取验证码";
                        // The enable, colour and text changes are posted with runOnUiThread, so
                        // they run on the UI thread whichever thread calls format.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mGetCaptchaBtn.setEnabled(true);
                                mGetCaptchaBtn.setTextColor(Color.parseColor("#FF4081"));
                                mGetCaptchaBtn.setText("获取验证码");
                            }
                        });
                    } else {
                        // The float count is truncated to whole seconds, so 59.0 becomes 59.
                        int second = (int) number;
                        time = "再次发送(" + second + "S)";
                    }
                    return time;
                }
            });
        }
    }


    //开始倒数
    void startCount(CounterView v) {
        // Counts from 60 to 0 in steps of -1 every 1000 ms, so the label changes once a second for
        // one minute.
        v.setStartValue(60);
        v.setEndValue(0);
        v.setIncrement(-1);
        v.setTimeInterval(1000);
        v.start();

        // The button stays grey and disabled until the formatter sees 0 and restores it.
        v.setTextColor(Color.parseColor("#999999"));
        v.setEnabled(false);
        mLoginCaptcha.requestFocus();
    }

    /**
     * 手机号格式验证
     */
    private boolean isPhoneNumberValid() {

        boolean cancel = false;
        View focusView = null;
        String number = mLoginMobile.getText().toString();
        // Matches a "1" followed by exactly ten digits, and String.matches needs the whole string
        // to match. "10000000000" passes, while "1000000000" (ten digits) and "20000000000" fail.
        String regex = "[1]\\d{10}";
        // Empty and malformed input get different error messages; either way the error is set on
        // the field and the field takes focus.
        if (TextUtils.isEmpty(number)) {
            mLoginMobile.setError(activity.getResources().getString(R.string.login_mobile_is_empty));
            focusView = mLoginMobile;
            focusView.requestFocus();
            cancel = true;

        } else if (!number.matches(regex)) {
            mLoginMobile.setError(activity.getResources().getString(R.string.login_mobile_is_wrong));
            focusView = mLoginMobile;
            focusView.requestFocus();
            cancel = true;
        }

        return !cancel;
    }

    /**
     * Checks only that the captcha is non-empty; any length or characters pass.
     */
    private boolean validateCaptcha() {

        boolean cancel = false;
        View focusView = null;
        String code = mLoginCaptcha.getText().toString();
        if (TextUtils.isEmpty(code)) {
            mLoginCaptcha.setError(activity.getResources().getString(R.string.login_captcha_is_empty));
            focusView = mLoginCaptcha;
            focusView.requestFocus();
            cancel = true;
        }

        return !cancel;
    }

    /**
     * 实现登录成功的回调方法
     */
    public interface LoginSuccessCallBack {
        /**
         * Called after each successful login, after UserInfoController.onLogin and before the
         * dialog is dismissed.
         */
        void loginSuccess();
    }

    /**
     * 其他对话框的回调方式
     */
    public interface ActionCallBack {
        /**
         * Reported on each tap of the get-captcha button, before the number is validated.
         */
        void onClickGetCaptcha();

        /**
         * Reported on each tap of submit, before either field is validated.
         */
        void onClickCommit();
    }

}
