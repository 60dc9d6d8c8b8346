/*
 * Adds one reusable, non-cancelable loading dialog, created on the first show and then shown and
 * dismissed again as calls alternate.
 */
package com.evrinor.aoffice.base;

import android.app.ProgressDialog;

import com.evrinor.aoffice.R;

/**
 * 带加载中对话框的 Activity
 */
public class BaseProgressActivity extends BaseActivity {
    private ProgressDialog mProgressDialog;

    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.now_loading));
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        // Does nothing before the first show or when the dialog is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
