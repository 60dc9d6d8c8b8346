/*
 * Two phone-dialing helpers. One passes the call to ChatApi.startCall and then starts it at once.
 * The other first asks for confirmation in a MaterialDialog and, on agreement, calls the direct
 * method. Both stop with a toast when the number is null or empty.
 */
package com.evrinor.aoffice.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.ChatApi;
import com.evrinor.aoffice.controller.UserInfoController;

public class AZPhoneUtils {

    /**
     * 拨打电话(直接拨打)
     *
     * @param context 上下文
     * @param number  电话号码
     */
    public static void callPhoneDirectly(Context context, @Nullable String number, String data) {
        // A null or empty number shows a toast and returns before ChatApi is called or anything is
        // dialed.
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(context, "电话号码为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_CALL dials with no further user step and needs the CALL_PHONE permission at
        // runtime.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        // ChatApi.startCall gets the current user id, the caller's data and the literal "call"
        // before the dialer starts, so it still runs if startActivity then throws.
        ChatApi.startCall(UserInfoController.getId(), data, "call");
        context.startActivity(intent);
    }

    /**
     * 拨打电话（先弹窗确认，确认后直接拨打）
     *
     * @param context 上下文
     * @param number  电话号码
     */
    public static void callPhoneAfterEnsure(final Context context, final String number, final String data) {
        // The number is checked before the dialog is built, so an empty number never shows the
        // prompt.
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(context, "您拨打的电话为空...", Toast.LENGTH_SHORT).show();
            return;
        }
        new MaterialDialog.Builder(context)
                .content("确认拨打：" + number + "?")
                .positiveText(R.string.agree_call)
                .negativeText(R.string.dialog_btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        callPhoneDirectly(context, number, data);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                // The negative button takes no action, so nothing is passed to ChatApi or dialed.
                return;
            }
        })
                .show();
    }


}
