/*
 * Shows the signed-in user's office-finding requests and lets them contact the staff attached to
 * each one. onCreate binds the views, optionally shows a warning that is hidden after five
 * seconds, sets up the adapter and footer, then either loads requests with getData or sends a
 * signed-out user to HelpFindOfficeActivity. getData fills mLists, which the adapter shares, and
 * only then attaches the footer; an empty result also redirects to the request form. The adapter
 * calls back into onClickSeeDetail, doCallPhone and doChat, and doChat shows a login dialog first
 * when chat is not signed in.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.ChatApi;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.HelpFindOfficeModel;
import com.evrinor.aoffice.api.model.HelpFindRequestModel;
import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;
import com.evrinor.aoffice.api.response.office.HelpFindOfficeResultResponse;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.chat.ui.ChatActivity;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.tools.AZPhoneUtils;
import com.evrinor.aoffice.ui.adapter.office.HelpFindOfficeResultAdapter;
import com.evrinor.aoffice.ui.dialog.LoginDialogUtils;
import com.evrinor.chatlibrary.easeui.widget.MultiStateView;

import java.util.ArrayList;

/**
 * 找房求助结果界面
 */
public class HelpFindOfficeResultActivity extends BaseActivity
        implements HelpFindOfficeResultAdapter.HelpFindOfficeResultCallBack {

    @Bind(R.id.help_find_office_result_list)
    ListView mHelpFindOfficeResultList;

    @Bind(R.id.help_find_office_result_warning)
    TextView mHelpFindOfficeResultWarning;

    @Bind(R.id.multi_state_view)
    MultiStateView vMultiStateView;

    /**
     * Backing list shared with mAdapter; getData changes it in place and then notifies the
     * adapter, so the adapter only sees new rows if this same list object is kept.
     */
    private ArrayList<HelpFindOfficeModel> mLists = new ArrayList<>();

    private HelpFindOfficeResultAdapter mAdapter;

    /**
     * Footer leading to a new request; inflated in initListView but added to the list only after
     * getData receives at least one request.
     */
    private View mFooterView;

    /**
     * Milliseconds the submit warning stays visible: 5000 ms, five seconds.
     */
    private static final int delayTime = 5000;

    private Handler handler = new Handler();

    /**
     * Hides the warning once; the repost on the first line is cancelled again by
     * removeCallbacks(this), so the runnable does not repeat.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                handler.postDelayed(this,delayTime);
                mHelpFindOfficeResultWarning.setVisibility(View.GONE);
                handler.removeCallbacks(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_find_office_result);
        ButterKnife.bind(this);
        // Holds the multi-state view in state 3 until a getData callback switches it to 0 or 1.
        vMultiStateView.setViewState(3);

        // The caller passes IS_SUBMIT = "YES" right after sending a request; any other value, or a
        // missing extra, hides the warning, and calling equals on the literal keeps a null extra
        // from throwing.
        String isSubmit = getIntent().getStringExtra("IS_SUBMIT");
        if ("YES".equals(isSubmit)) {
            //刚发起的请求
            mHelpFindOfficeResultWarning.setVisibility(View.VISIBLE);
            handler.postDelayed(runnable,delayTime);
        }else {
            mHelpFindOfficeResultWarning.setVisibility(View.GONE);
        }
        // The adapter must exist before getData's callback calls notifyDataSetChanged on it.
        initListView();
        if (UserInfoController.isLoggedIn()) {
            getData();
        }else {
            // Signed-out users cannot list their requests, so they go to the request form and this
            // screen closes.
            this.startActivityWithoutParams(HelpFindOfficeActivity.class);
            this.finish();
        }
    }

    /**
     * Binds the adapter to mLists with this activity as its callback and prepares the footer,
     * whose click replaces this screen with a fresh request form.
     */
    void initListView() {
        mAdapter = new HelpFindOfficeResultAdapter(this,mLists,this);
        mHelpFindOfficeResultList.setAdapter(mAdapter);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.footer_help_find_office_result, null);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpFindOfficeResultActivity.this.startActivityWithoutParams(HelpFindOfficeActivity.class);
                HelpFindOfficeResultActivity.this.finish();
            }
        });

    }

    private void getData() {
        // GET of the user's requests, with UserInfoController.getId() filling the {user_id}
        // segment.
        new MyRequestBuilder<HelpFindOfficeResultResponse>("/customer/{user_id}/office/requests",
                UserInfoController.getId())
                .setMethod(Request.Method.GET)
                .setResponseListener(new DefaultResponseListener<HelpFindOfficeResultResponse>() {
                    @Override
                    public void onOk(HelpFindOfficeResultResponse response) {
                        HelpFindOfficeResultResponse.HelpFindOfficeResult helpFindOfficeResult = response.getResult();
                        // A null result leaves the view state unchanged. With data, the list is
                        // cleared before adding so it holds exactly the returned requests; with a
                        // null or empty list there is nothing to show, so the user is sent to the
                        // request form.
                        if (helpFindOfficeResult != null) {
                            ArrayList<HelpFindOfficeModel> models = helpFindOfficeResult.getData();
                            if (models != null && models.size() > 0) {
                                vMultiStateView.setViewState(0);
                                mLists.clear();
                                mLists.addAll(models);
                                mAdapter.notifyDataSetChanged();
                                mHelpFindOfficeResultList.addFooterView(mFooterView);
                            }else {
                                HelpFindOfficeResultActivity.this.startActivityWithoutParams(HelpFindOfficeActivity.class);
                                HelpFindOfficeResultActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onFail(HelpFindOfficeResultResponse response) {
                        // A failed response switches to state 0, the same state used for loaded
                        // data, and leaves mLists as it was.
                        vMultiStateView.setViewState(0);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        // Network errors use state 1 together with a message meaning network
                        // request error.
                        vMultiStateView.setViewState(1);
                        vMultiStateView.setEEMsg("网络请求错误");
                    }
                })
                .build(HelpFindOfficeResultResponse.class)
                .addToRequestQueue(TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_add_new_officce, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The add-new action replaces this screen with a blank request form.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_new_help:
                this.startActivityWithoutParams(HelpFindOfficeActivity.class);
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the request form for an existing request, passing the model under
     * HELP_FIND_REQUEST_MODEL; unlike the other paths, this one keeps this screen open.
     */
    @Override
    public void onClickSeeDetail(HelpFindRequestModel helpFindRequestModel) {
        Intent intent = new Intent(this,HelpFindOfficeActivity.class);
        intent.putExtra("HELP_FIND_REQUEST_MODEL",helpFindRequestModel);
        startActivity(intent);
    }

    /**
     * Asks for confirmation showing the staff mobile number; only the positive button dials,
     * passing the staff id along with the number, and the negative callback is empty.
     */
    @Override
    public void doCallPhone(final ChatUserStaffInfo staffInfoModel) {
        new MaterialDialog.Builder(this)
                .content("确认拨打：" + staffInfoModel.getMobile()+"?")
                .positiveText(R.string.agree_call)
                .negativeText(R.string.dialog_btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        AZPhoneUtils.callPhoneDirectly(HelpFindOfficeResultActivity.this,staffInfoModel.getMobile(),staffInfoModel.getId());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                    }
                })
                .show();

    }


    @Override
    public void doChat(final ChatUserStaffInfo staffInfoModel) {
        if (UserInfoController.isChatLoggedIn()) {
            ChatApi.startChat(UserInfoController.getId(),staffInfoModel.getId(),new DefaultResponseListener<BaseResponse>() {
                @Override
                public void onOk(BaseResponse response) {
                    Intent intent = ChatActivity.newIntent(HelpFindOfficeResultActivity.this,staffInfoModel.getEasemob_username(),
                            staffInfoModel.getReal_name(),staffInfoModel.getMobile());
                    HelpFindOfficeResultActivity.this.startActivity(intent);
                }

                @Override
                public void onFail(BaseResponse response) {

                }

                @Override
                public void onError(VolleyError volleyError) {

                }
            },"startChat");
        }else {
            // When chat is not signed in, the same startChat-then-open sequence runs only from the
            // login dialog's success callback.
            LoginDialogUtils utils = new LoginDialogUtils(this, new LoginDialogUtils.LoginSuccessCallBack() {
                @Override
                public void loginSuccess() {
                    ChatApi.startChat(UserInfoController.getId(),staffInfoModel.getId(),new DefaultResponseListener<BaseResponse>() {
                        @Override
                        public void onOk(BaseResponse response) {
                            Intent intent = ChatActivity.newIntent(HelpFindOfficeResultActivity.this,staffInfoModel.getEasemob_username(),
                                    staffInfoModel.getReal_name(),staffInfoModel.getMobile());
                            HelpFindOfficeResultActivity.this.startActivity(intent);
                        }

                        @Override
                        public void onFail(BaseResponse response) {

                        }

                        @Override
                        public void onError(VolleyError volleyError) {

                        }
                    },"startChat");
                }
            });
            utils.getLoginDialog().show();
        }
    }
}
