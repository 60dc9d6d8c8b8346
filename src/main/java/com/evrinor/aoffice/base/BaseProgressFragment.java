/*
 * Loading dialog for fragments. Each show dismisses any previous dialog and creates a fresh
 * indeterminate one with the given message, so only one is open at a time; hide dismisses it and
 * drops the reference.
 */
package com.evrinor.aoffice.base;

import android.app.ProgressDialog;

/**
 * 带加载中对话框的 Fragment
 */
public class BaseProgressFragment extends BaseFragment {
    private ProgressDialog mProgressDialog;

    protected void showProgressDialog(String msg) {
        showProgressDialog(msg, false);
    }

    protected void showProgressDialog(String msg, boolean cancelable) {
        hideProgressDialog();
        // Uses getActivity(), so call it only while the fragment is attached.
        mProgressDialog = ProgressDialog.show(getActivity(), null, msg, true, cancelable);
    }

    protected void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
