package com.evrinor.aoffice.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * MaterialDialog.Builder 的子类
 */
public class MyDialogBuilder extends MaterialDialog.Builder {
    /**
     * Creates a new Builder with the given context.
     *
     * @param context The parent context to open the dialog with.
     */
    public MyDialogBuilder(@NonNull Context context) {

        // This adds no behaviour and builds exactly as MaterialDialog.Builder does for the same
        // context.
        super(context);
    }


}
