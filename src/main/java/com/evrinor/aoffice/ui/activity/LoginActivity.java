/*
 * Logs a customer in with a mobile number and an SMS captcha. onCreate binds the views, sets up
 * the captcha button's countdown label, and adds a watcher that enables submit only while the
 * captcha field holds text. Tapping the captcha button checks the number, starts a 60-second
 * countdown with the button disabled, and requests an SMS. Submitting checks the captcha and posts
 * both values. On success it stores the result through UserInfoController, sets RESULT_OK and
 * finishes. Every request is queued under TAG.
 */
package com.evrinor.aoffice.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.response.login.LoginResponse;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.controller.UserInfoController;
import com.github.premnirmal.textcounter.CommaSeparatedDecimalFormatter;
import com.github.premnirmal.textcounter.CounterView;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.login_mobile)
    EditText mLoginMobile;

    @Bind(R.id.get_captcha_btn)
    CounterView mGetCaptchaBtn;

    @Bind(R.id.login_captcha)
    EditText mLoginCaptcha;

    @Bind(R.id.login_submit)
    Button mLoginSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView because the views come from the inflated layout,
        // and both init calls below use the bound fields.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initGetCaptchaBtn();
        addListener();
    }

    private void addListener() {
        mLoginCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is checked, so a single character enables submit and clearing the
                // field disables it again.
                if (TextUtils.isEmpty(s)) {
                    mLoginSubmit.setEnabled(false);
                } else {
                    mLoginSubmit.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.get_captcha_btn)
    void onClickGetCaptcha() {
        // On an invalid number the button stays enabled and the error appears on the mobile field,
        // and no countdown or request starts.
        if (!isPhoneNumberValid()) return;
        // The countdown starts before the request is sent, and neither onFail nor onError resets
        // it.
        startCount();
        // The typed number is handed to the builder together with a path template holding
        // {mobile}, plus a from parameter.
        new MyRequestBuilder<>("/sms/{mobile}/captcha", mLoginMobile.getText().toString()).addParam("from", "CUSTOMER_LOGIN")
                .setResponseListener(new DefaultResponseListener<BaseResponse>() {
                    @Override
                    public void onOk(BaseResponse response) {
                        showToast("发送验证码成功");
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                    }
                }).build(BaseResponse.class).addToRequestQueue(TAG);
    }

    @OnClick(R.id.login_submit)
    void onClickLogin() {
        // Only the captcha is checked here. The mobile number is sent as it currently reads, even
        // if it was edited after the captcha was requested.
        if (!validateCaptcha()) return;
        final String phoneNumber = mLoginMobile.getText().toString();
        String captcha = mLoginCaptcha.getText().toString();

        new MyRequestBuilder<LoginResponse>("/customer/login").addParam("mobile", phoneNumber)
                .addParam("captcha", captcha).setResponseListener(new DefaultResponseListener<LoginResponse>() {
            @Override
            public void onOk(LoginResponse response) {
                // The login result is stored before RESULT_OK is set, so the caller only sees
                // RESULT_OK after a successful response.
                UserInfoController.onLogin(response.getResult());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(LoginResponse response) {

            }

            @Override
            public void onError(VolleyError volleyError) {

            }
        }).build(LoginResponse.class).addToRequestQueue(TAG);
    }

    @OnClick(R.id.login_close)
    void onLClickClose() {
        finish();
    }

    private boolean validateCaptcha() {
        String captcha = mLoginCaptcha.getText().toString();
        // An empty captcha gets an error message and focus, so the user sees which field is
        // missing.
        if (TextUtils.isEmpty(captcha)){
            mLoginCaptcha.setError(getResources().getString(R.string.login_captcha_is_empty));
            mLoginCaptcha.requestFocus();
            return false;
        }else {
            return true;
        }
    }

    private boolean isPhoneNumberValid() {
        boolean isValid = false;
        String phoneNumber = mLoginMobile.getText().toString();
        // String.matches must cover the whole input. For example, 13800138000 passes (11 digits),
        // while a 10-digit number, a leading +86 or embedded spaces all fail.
        String telRegex = "[1]\\d{10}";// "[1]"代表第1位为数字1，"\\d{10}"代表后面是可以是0～9的数字，有10位。
        // Empty and malformed numbers get different error strings, and both move focus back to the
        // number field.
        if (TextUtils.isEmpty(phoneNumber)) {
            mLoginMobile.setError(getResources().getString(R.string.login_mobile_is_empty));
            mLoginMobile.requestFocus();
        } else if (!phoneNumber.matches(telRegex)) {
            mLoginMobile.setError(getResources().getString(R.string.login_mobile_is_wrong));
            mLoginMobile.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    protected void initGetCaptchaBtn() {
        // format runs on every counter tick and decides the button label. While the value is above
        // zero it shows the seconds left, so 42.0 becomes 再次发送(42S).
        mGetCaptchaBtn.setFormatter(new CommaSeparatedDecimalFormatter() {
            @Override
            public String format(String prefix, String suffix, float number) {
                String format;
                // Zero marks the end of the countdown. The re-enable, colour and label changes are
                // posted through runOnUiThread so they run on the main thread whichever thread
                // calls format.
                if (number == 0) {
                    format = getResources().getString(R.string.get_captcha);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mGetCaptchaBtn.setEnabled(true);
                            mGetCaptchaBtn.setTextColor(Color.parseColor("#FF4081"));
                            mGetCaptchaBtn.setText(getResources().getString(R.string.get_captcha));
                        }
                    });
                } else {
                    // The int cast drops the fraction, so 59.0 shows as 59.
                    format = "再次发送(" + ((int) number) + "S" + ")";
                }
                return format;
            }
        });
    }

    void startCount() {
        // These settings count from 60 down to 0 in steps of -1 every 1000 ms, which keeps the
        // button disabled for about a minute. They are set before start().
        mGetCaptchaBtn.setStartValue(60);
        mGetCaptchaBtn.setEndValue(0);
        mGetCaptchaBtn.setIncrement(-1);
        mGetCaptchaBtn.setTimeInterval(1000);
        mGetCaptchaBtn.start();
        mGetCaptchaBtn.setTextColor(Color.parseColor("#999999"));
        // The button stays grey and disabled until the formatter's zero branch restores it, and
        // focus moves to the captcha field for typing the code.
        mGetCaptchaBtn.setEnabled(false);
        mLoginCaptcha.requestFocus();
    }
}
