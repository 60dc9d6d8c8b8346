/*
 * Builds three bottom-sheet MaterialDialogs through MDDialogUtils: a WeChat share sheet, and two
 * staff-contact sheets that offer either a confirmed phone call or an in-app chat. Each method
 * inflates its layout and wires one shared click listener that switches on the view id. Staff
 * fields are filled only when the custom view exists, and the dialog is returned without being
 * shown, so the caller calls show(). Before chatting, the chat paths check UserInfoController.
 * When the user is not logged in, they open a LoginDialogUtils dialog whose success callback sends
 * the same ChatApi.startChat request. Only a successful response opens the chat screen.
 */
package com.evrinor.aoffice.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.ChatApi;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;
import com.evrinor.aoffice.api.response.building.BuildingVisitResponse;
import com.evrinor.aoffice.chat.ui.ChatActivity;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.tools.AZPhoneUtils;
import com.evrinor.aoffice.tools.MDDialogUtils;
import com.evrinor.aoffice.tools.imageloader.MyImageLoader;
import com.evrinor.aoffice.ui.ChatUtils;
import com.evrinor.chatlibrary.easeui.model.ChatItemBuilding;
import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContentWebpage;
import com.liulishuo.share.wechat.WechatShareManager;

/**
 * 其他对话框工具类
 */
public class AZDialogUtil {

    /**
     * 底部分享对话框
     */
    public static MaterialDialog getShareDialog(final Context context, final ShareContentWebpage shareContentWebpage) {
        // The custom view is checked for null below. If it is missing, the dialog is still
        // returned, but none of its buttons have handlers.
        final MaterialDialog dialog = MDDialogUtils.getBottomSheetDialog(context, R.layout.dialog_share);
        View view = dialog.getCustomView();
        // One listener serves all three buttons by switching on the clicked view's id; an id not
        // listed falls through and does nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new WechatShareManager is built from this method's context on every click, so
                // no share manager outlives a single tap.
                IShareManager iShareManager = new WechatShareManager(context);
                switch (v.getId()) {
                    case R.id.dialog_share_friend:
                        // 0: 微信好友
                        iShareManager.share(shareContentWebpage, 0);
                        dialog.dismiss();
                        break;
                    case R.id.dialog_share_friends_circle:
                        // 1: 朋友圈
                        iShareManager.share(shareContentWebpage, 1);
                        dialog.dismiss();
                        break;
                    case R.id.dialog_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        };
        if (view != null) {
            view.findViewById(R.id.dialog_share_friend).setOnClickListener(listener);
            view.findViewById(R.id.dialog_share_friends_circle).setOnClickListener(listener);
            view.findViewById(R.id.dialog_cancel).setOnClickListener(listener);
        }
        // The sheet is returned unshown; the caller decides when to call show().
        return dialog;
    }

    /**
     * 底部询问对话框
     * <p>
     * 询问，预约的底部入口
     */
    public static MaterialDialog getAppointmentDialog(final Activity context, final BuildingVisitResponse buildingVisitResponse) {

        // Both buildingVisitResponse and its result are dereferenced here, before any view is
        // built, so neither may be null. The staff object fetched here is captured by every
        // callback below.
        final BuildingVisitResponse.BuildingVisitStaffInfo staff_info = buildingVisitResponse.getResult().getStaff_info();

        final MaterialDialog dialog = MDDialogUtils.getBottomSheetDialog(context, R.layout.dialog_visit);

        // The layout is inflated by MDDialogUtils; the view is null-checked before the fields are
        // filled and the listeners attached.
        View view = dialog.getCustomView();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ask_dialog_phone:
                        // The sheet is dismissed before the confirmation dialog is built, so only
                        // one dialog is on screen. The confirmation uses the Activity as its
                        // context.
                        dialog.dismiss();
                        new MaterialDialog.Builder(context)
                                .content("确认拨打：" + staff_info.getMobile() + "?")
                                .positiveText(R.string.agree_call)
                                .negativeText(R.string.dialog_btn_cancel)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The call is placed only from the positive button. It
                                        // passes both the staff mobile and the staff id to
                                        // AZPhoneUtils.
                                        AZPhoneUtils.callPhoneDirectly(context, staff_info.getMobile(), staff_info.getId());
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    // The negative callback is empty, so cancelling adds no action
                                    // beyond the dialog's own button handling.
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    }
                                })
                                .show();
                        break;
                    // The sheet closes first in both branches, so the login dialog or the chat
                    // screen never opens over it.
                    case R.id.ask_dialog_weiliao:
                        dialog.dismiss();
                        //获取当前用户登录的状态
                        if (UserInfoController.isChatLoggedIn()) {
                            // The request is tagged "startChat" and sends the current user id with
                            // the staff id. The chat screen opens only from onOk, and the empty
                            // onFail and onError add no handling here.
                            ChatApi.startChat(UserInfoController.getId(), staff_info.getId(), new DefaultResponseListener<BaseResponse>() {
                                        @Override
                                        public void onOk(BaseResponse response) {
                                            // The chat opens with the staff member's Easemob
                                            // username, real name and mobile; no building card is
                                            // attached on this path.
                                            Intent intent = ChatActivity.newIntent(context, staff_info.getEasemob_username(), staff_info.getReal_name(), staff_info.getMobile());
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void onFail(BaseResponse response) {

                                        }

                                        @Override
                                        public void onError(VolleyError error) {

                                        }
                                    },
                                    "startChat"
                            );
                        } else {
                            //如果没有登录，弹出登录对话框
                            LoginDialogUtils loginDialogUtils = new LoginDialogUtils(context,
                                    new LoginDialogUtils.LoginSuccessCallBack() {
                                        @Override
                                        public void loginSuccess() {
                                            // UserInfoController.getId() is read inside
                                            // loginSuccess. LoginDialogUtils calls
                                            // UserInfoController.onLogin before this callback, so
                                            // the newly logged-in user's id is sent.
                                            ChatApi.startChat(UserInfoController.getId(), staff_info.getId(), new DefaultResponseListener<BaseResponse>() {
                                                        @Override
                                                        public void onOk(BaseResponse response) {
                                                            Intent intent = ChatActivity.newIntent(context, staff_info.getEasemob_username(), staff_info.getReal_name(), staff_info.getMobile());
                                                            context.startActivity(intent);
                                                        }

                                                        @Override
                                                        public void onFail(BaseResponse response) {

                                                        }

                                                        @Override
                                                        public void onError(VolleyError error) {

                                                        }
                                                    },
                                                    "startChat"
                                            );
                                        }
                                    });
                            // The two-argument constructor leaves LoginDialogUtils without an
                            // ActionCallBack, so its captcha and submit taps are not reported
                            // anywhere. getLoginDialog() builds a fresh dialog each time it is
                            // called.
                            loginDialogUtils.getLoginDialog().show();
                            // The toast appears together with the login dialog and asks the user
                            // to log in before booking.
                            Toast.makeText(context, "请登录后预约", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // In this layout the close button is dialog_ensure, not dialog_cancel as in
                    // the other two sheets; it only dismisses.
                    case R.id.dialog_ensure:
                        dialog.dismiss();
                        break;

                }
            }
        };
        if (view != null) {
            TextView name = (TextView) view.findViewById(R.id.ask_dialog_name);
            name.setText(staff_info.getReal_name());
            // Both the ask name view and the visit name view show the same real name.
            TextView visitDialogName = (TextView) view.findViewById(R.id.visit_dialog_name);
            visitDialogName.setText(staff_info.getReal_name());
            TextView experience = (TextView) view.findViewById(R.id.ask_dialog_experience);
            experience.setText(staff_info.getWork_years_label());
            ImageView logo = (ImageView) view.findViewById(R.id.ask_dialog_iv);
            MyImageLoader.display(staff_info.getLogo(), logo);
            // Listeners are attached after the text is set. The casts above require dialog_visit
            // to hold these ids as TextView and ImageView.
            view.findViewById(R.id.ask_dialog_phone).setOnClickListener(listener);
            view.findViewById(R.id.ask_dialog_weiliao).setOnClickListener(listener);
            view.findViewById(R.id.dialog_ensure).setOnClickListener(listener);
        }
        // The sheet is returned unshown.
        return dialog;
    }

    /**
     * 底部询问对话框
     * <p>
     * 询问，预约的底部入口
     */
    public static MaterialDialog getAskDialog(final Activity context, final ChatItemBuilding chatItemBuilding, final ChatUserStaffInfo staff_info, final AskDialogListener actionListener) {

        // Follows getAppointmentDialog with the dialog_ask layout, a caller-supplied staff record
        // and building card, and an AskDialogListener that is told about each step. actionListener
        // is called without a null check, so it must be non-null.
        final MaterialDialog dialog = MDDialogUtils.getBottomSheetDialog(context, R.layout.dialog_ask);

        View view = dialog.getCustomView();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ask_dialog_phone:
                        // onClickPhone fires on the first tap, before the sheet closes and before
                        // the user confirms. The outcome arrives later as onPhoneConfirm or
                        // onPhoneCancel.
                        actionListener.onClickPhone(staff_info.getId());
                        dialog.dismiss();
                        new MaterialDialog.Builder(context)
                                .content("确认拨打：" + staff_info.getMobile() + "?")
                                .positiveText(R.string.agree_call)
                                .negativeText(R.string.dialog_btn_cancel)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        AZPhoneUtils.callPhoneDirectly(context, staff_info.getMobile(), staff_info.getId());
                                        // onPhoneConfirm is reported after callPhoneDirectly
                                        // returns, with the same staff id.
                                        actionListener.onPhoneConfirm(staff_info.getId());
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Choosing cancel reports onPhoneCancel, so each
                                        // confirmation ends in exactly one of the two callbacks,
                                        // as long as one of the two buttons is tapped.
                                        actionListener.onPhoneCancel(staff_info.getId());
                                    }
                                })
                                .show();
                        break;
                    case R.id.ask_dialog_weiliao:
                        // onClickWeiliao is reported on every chat tap, whether or not the user is
                        // logged in.
                        actionListener.onClickWeiliao(staff_info.getId());
                        dialog.dismiss();
                        //获取当前用户登录的状态
                        if (UserInfoController.isChatLoggedIn()) {
                            ChatApi.startChat(UserInfoController.getId(), staff_info.getId(), new DefaultResponseListener<BaseResponse>() {
                                        @Override
                                        public void onOk(BaseResponse response) {
                                            // When already logged in, the chat opens through
                                            // ChatUtils and carries chatItemBuilding, as the
                                            // after-login path below does.
                                            ChatUtils.gotoChatActivity(chatItemBuilding, staff_info, context);
                                        }

                                        @Override
                                        public void onFail(BaseResponse response) {

                                        }

                                        @Override
                                        public void onError(VolleyError error) {

                                        }
                                    },
                                    "startChat"
                            );
                        } else {
                            // onShowLoginDialog is reported before the login dialog is built. The
                            // same actionListener is then passed to LoginDialogUtils as its
                            // ActionCallBack, so captcha and submit taps in that dialog reach it
                            // too.
                            actionListener.onShowLoginDialog(staff_info.getId());
                            //如果没有登录，弹出登录对话框
                            LoginDialogUtils loginDialogUtils = new LoginDialogUtils(context,
                                    new LoginDialogUtils.LoginSuccessCallBack() {
                                        @Override
                                        public void loginSuccess() {
                                            ChatApi.startChat(UserInfoController.getId(), staff_info.getId(), new DefaultResponseListener<BaseResponse>() {
                                                        @Override
                                                        public void onOk(BaseResponse response) {
                                                            // After login, the chat opens through
                                                            // ChatActivity.newIntent with chatItemBuilding as
                                                            // the extra argument. The user id used for startChat
                                                            // is read after onLogin has stored it.
                                                            Intent intent = ChatActivity.newIntent(context, staff_info.getEasemob_username(), staff_info.getReal_name(), staff_info.getMobile(), chatItemBuilding);
                                                            context.startActivity(intent);
                                                        }

                                                        @Override
                                                        public void onFail(BaseResponse response) {

                                                        }

                                                        @Override
                                                        public void onError(VolleyError error) {

                                                        }
                                                    },
                                                    "startChat"
                                            );
                                        }
                                    }, actionListener);
                            loginDialogUtils.getLoginDialog().show();
                            // The toast appears together with the login dialog and asks the user
                            // to log in before chatting.
                            Toast.makeText(context, "请登录后微聊", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.dialog_cancel:
                        dialog.dismiss();
                        break;

                }
            }
        };
        // Only the name, experience and logo are filled here; dialog_ask has no second name view.
        if (view != null) {
            TextView name = (TextView) view.findViewById(R.id.ask_dialog_name);
            name.setText(staff_info.getReal_name());
            TextView experience = (TextView) view.findViewById(R.id.ask_dialog_experience);
            experience.setText(staff_info.getWork_years_label());
            ImageView logo = (ImageView) view.findViewById(R.id.ask_dialog_iv);
            MyImageLoader.display(staff_info.getLogo(), logo);
            view.findViewById(R.id.ask_dialog_phone).setOnClickListener(listener);
            view.findViewById(R.id.ask_dialog_weiliao).setOnClickListener(listener);
            view.findViewById(R.id.dialog_cancel).setOnClickListener(listener);
        }
        // The sheet is returned unshown.
        return dialog;
    }

    /**
     * Extends LoginDialogUtils.ActionCallBack, so one object receives both this sheet's events and
     * the login dialog's captcha and submit taps. Each method here gets the id of the staff member
     * the sheet was built for.
     */
    public interface AskDialogListener extends LoginDialogUtils.ActionCallBack {
        void onClickPhone(String staffId);

        void onClickWeiliao(String staffId);

        void onPhoneConfirm(String staffId);

        void onPhoneCancel(String staffId);

        /**
         * Called only on the not-logged-in chat path, just before the login dialog is shown.
         */
        void onShowLoginDialog(String staffId);
    }
}
