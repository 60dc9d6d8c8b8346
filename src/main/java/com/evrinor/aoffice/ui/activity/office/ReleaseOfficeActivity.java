/*
 * Lets a user offer office space by picking a building through ReleaseOfficeSearchActivity, typing
 * a floor and submitting. The search result comes back through onActivityResult. It fills the name
 * view and the area, block and address fields, which doSubmit later sends together with the name,
 * floor, city and user id. A submit needs valid input and a login; a logged-out user gets a login
 * dialog, and loginSuccess then replays onClickSubmit. A successful request opens
 * ReleaseOfficeResultActivity, and screen events along the way are reported through LogUtil.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.SearchBuildingTipsModel;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.constant.ApiKeys;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.log.ActionLogMap;
import com.evrinor.aoffice.log.LogUtil;
import com.evrinor.aoffice.ui.activity.LoginActivity;
import com.evrinor.aoffice.ui.dialog.LoginDialogUtils;

import java.util.HashMap;

public class ReleaseOfficeActivity extends BaseActivity implements LoginDialogUtils.LoginSuccessCallBack {
    @Bind(R.id.release_office_name)
    TextView mReleaseOfficeName;
    @Bind(R.id.release_office_floor)
    EditText mReleaseOfficeFloor;
    @Bind(R.id.release_office_submit)
    Button mReleaseOfficeSubmit;

    /**
     * These request codes let onActivityResult tell the login result (11) apart from the building
     * search result (12).
     */
    private static final int REQUEST_OFFICE = 11;
    private static final int REQUEST_SEARCH = 12;

    /**
     * Holds the last building returned from the search screen and stays null until one is picked.
     */
    private SearchBuildingTipsModel model = null;

    //大楼信息
    private String areaId;
    /**
     * areaId, blockId and address are filled only from a search result and stay null until one
     * arrives. Both the request and the submit log send them as they are.
     */
    private String blockId;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_office);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // The action bar can be absent, for example under a theme without one, so it is checked
        // before the up arrow is enabled.
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        // The on-view mark is logged before super.onResume(), and onPause mirrors it with the
        // off-view mark.
        LogUtil.mark(ActionLogMap.SLAZ_LEASE_ONVIEW);
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtil.mark(ActionLogMap.SLAZ_LEASE_OFFVIEW);
        super.onPause();
    }

    @Override
    protected void onBackOptionItemClicked() {
        LogUtil.mark(ActionLogMap.SLAZ_LEASE_BACK);
        super.onBackOptionItemClicked();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_release_office, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 菜单
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // rc starts as handled, and only items other than have_release take the superclass result.
        boolean rc = true;

        switch (item.getItemId()) {
            //已发布
            case R.id.have_release:
                // Viewing published listings needs a login. Without one, the login screen opens
                // first, and onActivityResult opens them after the login.
                if (validateIsLogin()) {
                    startActivityWithoutParams(HaveReleaseOfficeActivity.class);
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_OFFICE);
                }
                break;
            default:
                rc = super.onOptionsItemSelected(item);
                break;
        }
        return rc;
    }

    /**
     * 提交
     */
    @OnClick(R.id.release_office_submit)
    void onClickSubmit() {
        // Both fields are read on every call, so a replay from loginSuccess uses the values as
        // they are at that moment.
        String name = mReleaseOfficeName.getText().toString();
        String floor = mReleaseOfficeFloor.getText().toString();

        // Validation runs before the login check, so a missing name or floor never opens the login
        // dialog. Example: name set and floor empty gives the floor error, and nothing is
        // submitted.
        if (validateData(name, floor)) {
            if (validateIsLogin()) {
                doSubmit(name, floor);

            } else {
                // A logged-out user gets the login dialog; after a successful login, loginSuccess
                // calls this method again.
                doLogin();
            }
        }
        //日志上报
        HashMap<String, String> dataMap = new HashMap<>();
        // The submit log is written on every tap, whether validation passed or not. It holds the
        // same fields that doSubmit sends, with empty or null values where nothing was entered or
        // picked.
        dataMap.put(ApiKeys.BUILDING_NAME, name);
        dataMap.put(ApiKeys.FLOOR, floor);
        dataMap.put(ApiKeys.AREA_ID, areaId);
        dataMap.put(ApiKeys.BLOCK_ID, blockId);
        dataMap.put(ApiKeys.ADDRESS, address);
        dataMap.put(ApiKeys.CITY_ID, MyApp.getInstance().getCity_id());
        dataMap.put("user_id", MyApp.getInstance().getId());
        LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_LEASE_SUBMIT).setData(JSON.toJSONString(dataMap)).commit();
    }

    /**
     * 大楼名称
     */
    @OnClick(R.id.release_office_name)
    void onClickCheckBuildingName() {
        // The picked building comes back in onActivityResult under REQUEST_SEARCH.
        Intent intent = new Intent(this, ReleaseOfficeSearchActivity.class);
        startActivityForResult(intent, REQUEST_SEARCH);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so backing out of the search leaves the
        // previous building in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_OFFICE:
                    // The user logged in from the menu, so the published-listings screen they
                    // asked for opens now.
                    startActivityWithoutParams(HaveReleaseOfficeActivity.class);
                    break;
                case REQUEST_SEARCH:
                    // This key must match the one that ReleaseOfficeSearchActivity.searchTips
                    // writes.
                    model = data.getParcelableExtra("SearchBuildingTipsModel");
                    // A null model leaves the name view and the building fields unchanged.
                    if (null != model) {
                        mReleaseOfficeName.setText(model.getName_label());
                        areaId = model.getArea_id();
                        blockId = model.getBlock_id();
                        address = model.getAddress();
                    }

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void doSubmit(String name, String floor) {
        // Sends the offer to /customer/office/provide, with building fields from the latest search
        // result; they are null if no building was picked.
        new MyRequestBuilder<BaseResponse>("/customer/office/provide")
                .addParam(ApiKeys.BUILDING_NAME, name)
                .addParam(ApiKeys.FLOOR, floor)
                .addParam(ApiKeys.AREA_ID, areaId)
                .addParam(ApiKeys.BLOCK_ID, blockId)
                .addParam(ApiKeys.ADDRESS, address)
                .addParam(ApiKeys.CITY_ID, MyApp.getInstance().getCity_id())
                .addParam("user_id", MyApp.getInstance().getId())
                .setResponseListener(new DefaultResponseListener<BaseResponse>() {
                    // On success the result screen opens, and this method does not finish the
                    // current activity.
                    @Override
                    public void onOk(BaseResponse response) {
                        //成功显示->成功界面
                        startActivityWithoutParams(ReleaseOfficeResultActivity.class);
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                    }
                }).build(BaseResponse.class)
                .addToRequestQueue(TAG);
    }


    private void doLogin() {
        // Taps inside the dialog on get-captcha and commit are only logged through this
        // ActionCallBack.
        LoginDialogUtils mLoginDialogUtils = new LoginDialogUtils(this, this, new LoginDialogUtils.ActionCallBack() {
            @Override
            public void onClickGetCaptcha() {
                LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_LEASE_REGISTER_GET_CODE).commit();
            }

            @Override
            public void onClickCommit() {
                LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_LEASE_REGISTER_SUBMIT).commit();
            }
        });

        // Logs that the dialog was viewed, passing the submit action id to setLa, and only then
        // shows the dialog.
        LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_LEASE_REGISTER_ONVIEW).setLa(ActionLogMap.SLAZ_LEASE_SUBMIT).commit();
        mLoginDialogUtils.getLoginDialog().show();
    }


    @Override
    public void loginSuccess() {
        // Replays the submit tap: the fields are read and validated again and sent once
        // validateIsLogin passes. The replay also writes a second submit log.
        onClickSubmit();
    }


    /**
     * 判断数据
     */
    private boolean validateData(String name, String floor) {
        // Only the first problem is reported, because the floor is checked only once a name
        // exists. Example: with name and floor both empty, only the name toast appears and the
        // result is false.
        boolean rc = false;

        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.release_home_name_is_empty));
            mReleaseOfficeName.requestFocus();

        } else if (TextUtils.isEmpty(floor)) {
            // A floor problem is shown inline on the edit field, while a name problem is shown as
            // a toast.
            mReleaseOfficeFloor.setError(getResources().getString(R.string.release_home_floor_is_empty));
            mReleaseOfficeFloor.requestFocus();

        } else {
            rc = true;
        }

        return rc;
    }


    /**
     * 判断是否登录
     */
    private boolean validateIsLogin() {
        // Both the have_release menu item and the submit path rely on this check.
        return UserInfoController.isLoggedIn();
    }

}
