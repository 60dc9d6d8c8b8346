/*
 * Builds a MaterialDialog around a layout resource from the caller and reshapes its window to full
 * screen width, a transparent background and the app's dialog animation style. The bottom-sheet
 * variant also pins the window to the bottom edge, while the other keeps the default gravity. Both
 * return the dialog without showing it.
 */
package com.evrinor.aoffice.tools;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evrinor.aoffice.R;

public class MDDialogUtils {
    /**
     * customView's second argument false keeps the layout out of a scroll wrapper, so the layout
     * must handle its own overflow.
     */
    public static MaterialDialog getBottomSheetDialog(Context mContext, int customView) {
        //这里的布局需要加载一个外层的布局
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(customView, false)
                .build();
        Window window = dialog.getWindow();
        // wlp is edited here, and its width and gravity are applied through window.setAttributes
        // just before the dialog is returned.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        Point point = new Point();
        SettingUtil.getScreenSize(mContext, point);
        // SettingUtil.getScreenSize fills point, and its x makes the dialog as wide as the screen.
        wlp.width = point.x;
        //这行设置是为了把对话框的背景设置透明，这样的话，对话框四周的边角就没有了
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //这行用于设置动画
        window.setWindowAnimations(R.style.AnimationDialog);
        window.setAttributes(wlp);
        return dialog;
    }

    public static MaterialDialog getTransparentDialog(Context mContext, int customView) {
        //这里的布局需要加载一个外层的布局
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(customView, false)
                .build();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        Point point = new Point();
        SettingUtil.getScreenSize(mContext, point);
        // As in the bottom sheet, only width is changed here; gravity stays at the dialog default.
        wlp.width = point.x;
        //这行设置是为了把对话框的背景设置透明，这样的话，对话框四周的边角就没有了
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //这行用于设置动画
        window.setWindowAnimations(R.style.AnimationDialog);
        window.setAttributes(wlp);
        return dialog;
    }
}
