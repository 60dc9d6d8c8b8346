/*
 * Shows the user-center tab: the avatar, a masked mobile number, login or logout controls, extra
 * parameter rows, and entries to collections, visits and an about page. onCreateView binds the
 * views, fills the parameter rows once, and calls initViews. initViews runs again on resume, after
 * a successful login and after a successful logout, and switches between the logged-in and
 * logged-out layouts. When logged in, it sends a GET for the user's info and fills the avatar and
 * mobile from the reply. A logged-out tap on collect or visit opens LoginActivity with a request
 * code, and onActivityResult uses that code to continue to the page that was asked for.
 */
package com.evrinor.aoffice.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.soldalio.commlib.http.network.toolbox.MyVolley;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.MineExtraModel;
import com.evrinor.aoffice.api.model.UserBaseInfoModel;
import com.evrinor.aoffice.api.response.login.UserInfoResponse;
import com.evrinor.aoffice.base.BaseFragment;
import com.evrinor.aoffice.constant.ApiUrls;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.tools.StringUtils;
import com.evrinor.aoffice.tools.helper.ConstantOptionsHelper;
import com.evrinor.aoffice.tools.imageloader.MyImageLoader;
import com.evrinor.aoffice.ui.activity.BannerDetailActivity;
import com.evrinor.aoffice.ui.activity.LoginActivity;
import com.evrinor.aoffice.ui.activity.MyCollectAndVisitActivity;
import com.evrinor.aoffice.ui.custom.MyCenterParamsLinearLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class TabMyCenterFragment extends BaseFragment {
    /**
     * Each code records which action started the login, so onActivityResult can resume that
     * action; for example 124 leads to the visit list.
     */
    private static final int REQUEST_CODE_COLLECT =123;
    private static final int REQUEST_CODE_VISIT = 124;
    private static final int REQUEST_CODE_LOGIN = 125 ;
    /**
     * These fields are assigned by the generated view binder during ButterKnife.bind, and they are
     * null again after onDestroyView.
     */
    @Bind(R.id.my_center_icon)
    ImageView mMyCenterIcon;//用户
    @Bind(R.id.my_center_mobile)
    TextView mMyCenterMobile;//用户手机号码
    @Bind(R.id.my_center_login)
    TextView mMyCenterLogin;//立即登陆
    @Bind(R.id.my_center_collect)
    TextView mMyCenterCollect;//我的收藏
    @Bind(R.id.my_center_ordered)
    TextView mMyCenterOrdered;//我的预定
    @Bind(R.id.my_center_about_3laz)
    RelativeLayout mMyCenterAbout3laz;//关于3laz
    @Bind(R.id.my_center_logout)
    LinearLayout mMyCenterLogout;//退出登陆
    @Bind(R.id.my_center_params_relative_layout)
    MyCenterParamsLinearLayout mMyCenterParamsLinearLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_center, container, false);
        // Binding has to come before initParams and initViews, because both of them use the bound
        // fields.
        ButterKnife.bind(this,view);
        // The parameter rows are filled only here, not in onResume, so they are not added again
        // each time the tab is shown.
        initParams();
        initViews();
        return view;
    }

    private void initViews() {
        if(UserInfoController.isLoggedIn()){
            mMyCenterMobile.setVisibility(View.VISIBLE);
            mMyCenterLogin.setVisibility(View.GONE);
            mMyCenterLogout.setVisibility(View.VISIBLE);
            // Because initViews runs both in onCreateView and in onResume, the first display of
            // the tab sends this request twice, and every later resume sends it again.
            getUserInfo();
        }else{
            //显示立即登录按钮
            DisplayImageOptions options = new DisplayImageOptions
                    .Builder().showImageForEmptyUri(R.drawable.ic_default_avatar)
                    .build();
            // An empty URI makes the loader show the default avatar, which replaces any logo left
            // from an earlier login.
            MyImageLoader.display("",mMyCenterIcon,options);
            mMyCenterMobile.setVisibility(View.GONE);
            mMyCenterLogin.setVisibility(View.VISIBLE);
            mMyCenterLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }

    private void getUserInfo() {
        // The request is tagged with TAG so that onDestroyView can cancel it together with the
        // logout request.
        new MyRequestBuilder<UserInfoResponse>("/customer/user/{user_id}", MyApp.getInstance().getId())
                .setMethod(Request.Method.GET)
                .setResponseListener(new DefaultResponseListener<UserInfoResponse>() {
                    @Override
                    public void onOk(UserInfoResponse response) {
                        UserInfoResponse.UserInfoResult userInfoResult = response.getResult();
                        // A null result leaves the avatar and mobile text as they were.
                        if (userInfoResult != null) {
                            UserBaseInfoModel userBaseInfoModel = userInfoResult.getBase_info();
                            // Only a non-empty logo replaces the image; otherwise the image
                            // already shown stays.
                            if (!TextUtils.isEmpty(userBaseInfoModel.getLogo())) {
                                MyImageLoader.display(userBaseInfoModel.getLogo(),mMyCenterIcon);
                            }
                            String mobile = userBaseInfoModel.getMobile();
                            // Only a non-empty number is masked by StringUtils.hideSubStr; an
                            // empty or null value is passed to setText unchanged, and TextView
                            // shows null as empty text.
                            if(!TextUtils.isEmpty(mobile)){
                                mobile = StringUtils.hideSubStr(mobile);
                            }
                            mMyCenterMobile.setText(mobile);

                        }
                    }

                    // Both a server failure and a network error leave the views unchanged, with no
                    // message to the user.
                    @Override
                    public void onFail(UserInfoResponse response) {

                    }

                    @Override
                    public void onError(VolleyError volleyError) {

                    }
                })
                .build(UserInfoResponse.class)
                .addToRequestQueue(TAG);
    }

    private void initParams() {
        List<MineExtraModel> mineExtraModelList = ConstantOptionsHelper.getMineExtra();
        // With at least one model, the rows are added; with a null or empty list, the container
        // gets zero margins and a full-width, wrap-height size instead.
        if(mineExtraModelList!=null&&mineExtraModelList.size()>0){
            mMyCenterParamsLinearLayout.addParams(mineExtraModelList);
        }else{
            LinearLayout.LayoutParams endLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            endLayout.setMargins(0, 0, 0, 0);
            mMyCenterParamsLinearLayout.setLayoutParams(endLayout);
        }
    }

    /**
     * 点击退出按钮：
     */
    @OnClick(R.id.my_center_logout)
    void onClickLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_title_hint);
        builder.setMessage(R.string.sure_logout);
        builder.setPositiveButton(R.string.btn_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The local login state is cleared only after the server answers OK. On failure or
                // error the user stays logged in and sees nothing.
                new MyRequestBuilder<BaseResponse>("/customer/logout")
                        .setResponseListener(new DefaultResponseListener<BaseResponse>() {
                            @Override
                            public void onOk(BaseResponse response) {
                                showToast("退出登录成功");
                                UserInfoController.onLogOut();
                                // With the user now logged out, initViews hides the mobile and
                                // logout controls and resets the avatar.
                                initViews();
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
        });
        builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }

    /**
     * 跳转登录的点击事件：
     */
    @OnClick({R.id.my_center_icon, R.id.my_center_login})
    void onClickLogin() {
        // When the user is already logged in, tapping the icon or the login text does nothing.
        if (!UserInfoController.isLoggedIn())
            doLogin(REQUEST_CODE_LOGIN);
    }

    @OnClick(R.id.my_center_collect)
    void onClickCollect() {
        if (!UserInfoController.isLoggedIn()){
            // After the login screen returns RESULT_OK, onActivityResult opens the collection
            // list.
            doLogin(REQUEST_CODE_COLLECT);
        }else{
            goToCollect();
        }
    }

    void goToCollect() {
        Intent intent = new Intent(getActivity(),MyCollectAndVisitActivity.class);
        // The collect and visit entries open the same activity and differ only in this extra:
        // "collect" here, "visit" in goToOrdered.
        intent.putExtra("requestType","collect");
        startActivity(intent);
    }

    @OnClick(R.id.my_center_ordered)
    void onClickVisit() {
        if (!UserInfoController.isLoggedIn()){
         /*是否登录的判断 未登录状态*/
            doLogin(REQUEST_CODE_VISIT);
        }else{
            goToOrdered();
        }
    }

    void goToOrdered() {
        Intent intent = new Intent(getActivity(),MyCollectAndVisitActivity.class);
        intent.putExtra("requestType","visit");
        startActivity(intent);
    }

    private void doLogin(int requestCode) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Starting from the fragment delivers the result to this fragment's onActivityResult with
        // the same requestCode.
        startActivityForResult(intent,requestCode);
    }

    @OnClick(R.id.my_center_about_3laz)
    void onClickAbout3LAZ(){
        // The about page needs no login and opens ApiUrls.ABOUT_3LAZ in BannerDetailActivity.
        Intent intent = BannerDetailActivity
                .newIntent(ApiUrls.ABOUT_3LAZ, getActivity());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fields become null here, so the requests tagged with TAG are cancelled right after,
        // since their callbacks write to those fields.
        ButterKnife.unbind(this);
        MyVolley.cancelPendingRequests(TAG);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled logins and unknown codes fall through, so nothing happens. For example,
        // RESULT_OK with code 125 only refreshes the views.
        if(resultCode == Activity.RESULT_OK){
            switch(requestCode){
                case REQUEST_CODE_COLLECT:
                    goToCollect();
                    break;
                case REQUEST_CODE_VISIT:
                    goToOrdered();
                    break;
                case REQUEST_CODE_LOGIN:
                    initViews();
                    break;
            }
        }
        // super runs for every result, whether or not this fragment handled the code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
