/*
 * Shows short-lived feedback on screen: custom-layout toasts at the bottom, the centre or a set
 * distance from the top, a favorite popup that closes itself, a loading toast, and simple alert
 * dialogs. It also has a helper that cancels a list of AsyncTasks. Three shared Toast objects are
 * reused, so each call swaps in a fresh view and replaces whatever that toast was showing instead
 * of stacking new toasts. The popup windows are only built in the private constructor, so
 * initialize() must run before showFavoriteToast uses _popupWindow. Handler message 1 links each
 * favorite popup to its timed dismissal.
 */
package com.evrinor.aoffice.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.soldalio.commlib.http.utils.DevUtil;
import com.soldalio.commlib.http.utils.SharedPreferencesUtil;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.R;

import java.util.ArrayList;
import java.util.Timer;

public class DialogBoxUtil {
    /**
     * Holds the single instance made by initialize(); the popup fields are filled as a side effect
     * of creating it.
     */
    private static DialogBoxUtil _instance;
    /**
     * Built at class load from the application context; each show method sets a new view and
     * position on one of these before showing it.
     */
    private static Toast showToastLoading = new Toast(MyApp.getInstance());
    private static Toast showToastBottom = new Toast(MyApp.getInstance());
    private static Toast showToastCenter = new Toast(MyApp.getInstance());

    private static View showViewLoading;
    private static View showView;

    private static PopupWindow _loadingPopupWindow;
    private static LinearLayout _popupLayout;
    private static PopupWindow _popupWindow;
    private static TextView textViewLoading;
    private static TextView textView;

    private static View layout2;
    private static CheckBox cb2;
    /**
     * Vertical offset, in pixels, from the bottom edge for every bottom-gravity toast.
     */
    private final static int BOTTOM_HEIGHT = 125;
    public static final String EXITNOICE = "EXITNOICE";
    /**
     * Preference key read by isAppExit.
     */
    public static final String IS_EXIT = "IS_EXIT";
    private static boolean loading = false;
    private static Timer timer;
    // Message 1 dismisses the favorite popup shown by showFavoriteToast
    private static Handler mHandler = new Handler() {
	public void handleMessage(Message msg) {
	    if (msg.what == 1) {
		_popupWindow.dismiss();
	    }

	};
    };

    /**
     * Creates the instance on the first call only; later calls return the same object, so the
     * constructor's views and popups are built once.
     */
    public static DialogBoxUtil initialize() {
	if (_instance == null) {
	    _instance = new DialogBoxUtil();
	}
	return _instance;
    }

    /**
     * Inflates the loading layout into _loadingPopupWindow and the popup layout into _popupWindow,
     * both sized to their content; showFavoriteToast later replaces the popup's content view.
     */
    private DialogBoxUtil() {
	LinearLayout loading = (LinearLayout) LayoutInflater.from(MyApp.getInstance())
		.inflate(R.layout.show_loading_dialog, null);
	_loadingPopupWindow = new PopupWindow(loading, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	_popupLayout = (LinearLayout) LayoutInflater.from(MyApp.getInstance())
		.inflate(R.layout.view__util__popwindow, null);
	_popupWindow = new PopupWindow(_popupLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	showView = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.view__util__popwindow, null);
	textView = (TextView) showView.findViewById(R.id.popwindow_text);
    }

    /**
     * 加入收藏后的提示动画 isFav: true 加入收藏 false 取消收藏
     **/
    public static void showFavoriteToast(Context context, boolean isFav, View parentView) {

	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View toastlayout = inflater.inflate(R.layout.xinfang_view_favorite, null);
	TextView toasttext = (TextView) toastlayout.findViewById(R.id.text);
	ImageView toastimage = (ImageView) toastlayout.findViewById(R.id.image);
	// The first favorite ever finds "favfirst" at its default -1, so it gets the longer hint text
	// and stores 1. Example: on the first call getInteger returns -1 and the long text shows; on
	// the next call it returns 1, so the else-if branch shows the short text.
	if (isFav && -1 == SharedPreferencesUtil.getInstance(context).getInteger("favfirst", -1)) {
	    toastimage.setImageResource(R.drawable.star_on);
	    toasttext.setText("收藏成功，你可以到\n首页-收藏查看");
	    SharedPreferencesUtil.getInstance(context).putInteger("favfirst", 1);
	} else if (isFav) {
	    toastimage.setImageResource(R.drawable.star_on);
	    toasttext.setText("收藏成功");
	} else {
	    toastimage.setImageResource(R.drawable.star_off);
	    toasttext.setText("取消收藏");
	}

	// A popup still showing from a call within the last 600 ms is closed first, and its pending
	// message 1 dropped, so the new content shows for the full time.
	mHandler.removeMessages(1);
	_popupWindow.dismiss();
	// The shared window shows whichever layout was inflated last, so each call must set its
	// content before showing.
	_popupWindow.setContentView(toastlayout);
	_popupWindow.setAnimationStyle(R.style.anim_popupWindow);
	_popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
	// The popup closes after 600 ms.
	mHandler.sendEmptyMessageDelayed(1, 600);
    }

    /**
     * ZUFANG 添加楼盘备注后的提示动画
     **/
    public PopupWindow getAddPropnoteWindow(Context context, Integer type, String text) {

	// The type argument is used as a drawable resource id for the image background. Each call
	// returns a new popup that is not yet shown, and the caller must show and dismiss it.
	LayoutInflater inflater = LayoutInflater.from(context);
	View toastlayout = inflater.inflate(R.layout.view_popup_add_propnote, null);
	ImageView toastimage = (ImageView) toastlayout.findViewById(R.id.toastimage);
	toastimage.setBackgroundResource(type);
	TextView toasttext = (TextView) toastlayout.findViewById(R.id.toasttext);
	toasttext.setText(text);

	return new PopupWindow(toastlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * XINFANG 收藏/不收藏楼盘/户型
     **/
    public PopupWindow getFavoriteWindow(Context context, Integer type, String text) {

	// Same as getAddPropnoteWindow but with the favorite layout; type must be a drawable resource
	// id.
	LayoutInflater inflater = LayoutInflater.from(context);
	View toastlayout = inflater.inflate(R.layout.view_popup_favorite, null);
	ImageView toastimage = (ImageView) toastlayout.findViewById(R.id.toastimage);
	toastimage.setBackgroundResource(type);
	TextView toasttext = (TextView) toastlayout.findViewById(R.id.toasttext);
	toasttext.setText(text);

	return new PopupWindow(toastlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * XINFANG 取消收藏楼盘/户型
     **/
    public PopupWindow getDeleteFavoriteWindow(Context context, String text) {

	LayoutInflater inflater = LayoutInflater.from(context);
	View toastlayout = inflater.inflate(R.layout.view_popup_favorite, null);
	ImageView toastimage = (ImageView) toastlayout.findViewById(R.id.toastimage);
	// The image is removed from the layout, so only the text takes up space.
	toastimage.setVisibility(View.GONE);
	TextView toasttext = (TextView) toastlayout.findViewById(R.id.toasttext);
	toasttext.setText(text);

	return new PopupWindow(toastlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 定时隐藏dialog
     */
    public static void showDialogInTime(Context context, String msg, int TOAST_DURING) {
	// Delegates to the centre toast; TOAST_DURING goes unchanged to Toast.setDuration.
	showToastCenter(context, msg, TOAST_DURING);

    }

    /**
     * 显示Toast
     * 
     * @param text
     *            文字
     * @param time
     *            显示时间
     */
    public static void showToast(Context context, String text, int time) {

	// A null context falls back to the application context, and null text becomes an empty string.
	// Any exception is only logged through DevUtil, so the caller never learns the toast failed.
	try {
	    if (context == null) {
		context = MyApp.getInstance();
	    }
	    if (text == null) {
		text = new String();
	    }
	    // A fresh view goes onto the shared bottom toast, so a second call replaces the text of
	    // the one on screen.
	    View showView = LayoutInflater.from(context).inflate(R.layout.zufang_view_util_small_toast, null);
	    TextView textView = (TextView) showView.findViewById(R.id.toast_text);
	    showToastBottom.setView(showView);
	    textView.setText(text);
	    showToastBottom.setGravity(Gravity.BOTTOM, 0, BOTTOM_HEIGHT);
	    showToastBottom.setDuration(time);
	    showToastBottom.show();

	} catch (Exception e) {
	    DevUtil.d("ui", e.toString());
	}
    }

    /**
     * 显示Toast
     * 
     * @param text
     *            文本
     * @param time
     *            显示时间
     * @param gravity
     *            显示位置
     */
    public static void showToast(Context context, String text, int time, int gravity) {
	try {

	    if (context == null) {
		context = MyApp.getInstance();
	    }
	    if (text == null) {
		text = new String();
	    }
	    View showView = LayoutInflater.from(context).inflate(R.layout.zufang_view_util_small_toast, null);
	    TextView textView = (TextView) showView.findViewById(R.id.toast_text);
	    textView.setText(text);
	    // Only Gravity.BOTTOM uses the bottom toast with the BOTTOM_HEIGHT offset. Any other
	    // gravity, for example Gravity.TOP, goes to the centre toast with zero offset.
	    if (Gravity.BOTTOM == gravity) {
		showToastBottom.setGravity(gravity, 0, BOTTOM_HEIGHT);
		showToastBottom.setView(showView);
		showToastBottom.setDuration(time);
		showToastBottom.show();
	    } else {
		showToastCenter.setView(showView);
		showToastCenter.setGravity(gravity, 0, 0);
		showToastCenter.setDuration(time);
		showToastCenter.show();
	    }

	} catch (Exception e) {
	    DevUtil.d("ui", e.toString());
	}

    }

    /**
     * 显示Toast
     * 
     * @param text
     *            文字
     * @param time
     *            显示时间
     */
    public static void showToastCenter(Context context, String text, int time) {

	try {

	    if (context == null) {
		context = MyApp.getInstance();
	    }
	    if (text == null) {
		text = new String();
	    }
	    View showView = LayoutInflater.from(context).inflate(R.layout.zufang_view_util_small_toast, null);
	    TextView textView = (TextView) showView.findViewById(R.id.toast_text);
	    textView.setText(text);
	    showToastCenter.setView(showView);
	    showToastCenter.setGravity(Gravity.CENTER, 0, 0);
	    showToastCenter.setDuration(time);
	    showToastCenter.show();
	    DevUtil.d("ui", "showToastCenter");
	} catch (Exception e) {
	    DevUtil.d("ui", e.toString());
	}

    }

    /**
     * 显示Toast
     * 
     * @param text
     *            文字
     * @param time
     *            显示时间
     * @param selflocation
     *            距顶部的偏移
     */
    public static void showToastCenter(Context context, String text, int time, int selflocation) {

	try {

	    if (context == null) {
		context = MyApp.getInstance();
	    }
	    if (text == null) {
		text = new String();
	    }
	    View showView = LayoutInflater.from(context).inflate(R.layout.zufang_view_util_small_toast, null);
	    TextView textView = (TextView) showView.findViewById(R.id.toast_text);
	    textView.setText(text);
	    showToastCenter.setView(showView);
	    // Pins the toast to the top with selflocation as the y offset; for example, 200 places it
	    // 200 pixels below the top edge.
	    showToastCenter.setGravity(Gravity.TOP, 0, selflocation);
	    showToastCenter.setDuration(time);
	    showToastCenter.show();
	    DevUtil.d("ui", "showToastCenter");
	} catch (Exception e) {
	    DevUtil.d("ui", e.toString());
	}

    }

    /**
     * 在底部显示Toast
     * 
     * @param text
     *            文字
     * @param time
     *            显示时间
     */
    public static void showToastInBottom(Context context, String text, int time) {

	try {

	    if (context == null) {
		context = MyApp.getInstance();
	    }
	    if (text == null) {
		text = new String();
	    }
	    View showView = LayoutInflater.from(context).inflate(R.layout.zufang_view_util_small_toast, null);
	    TextView textView = (TextView) showView.findViewById(R.id.toast_text);
	    textView.setText(text);
	    showToastBottom.setView(showView);
	    showToastBottom.setGravity(Gravity.BOTTOM, 0, BOTTOM_HEIGHT);
	    showToastBottom.setDuration(time);
	    showToastBottom.show();
	    DevUtil.d("ui", "showToastInBottom");
	} catch (Exception e) {
	    DevUtil.d("anjuke", e.toString());
	}

    }

    /**
     * Cancels the centre and bottom toasts but not the loading toast; hideDialog calls it last.
     */
    private static void hideToastDialog() {
	if (showToastCenter != null) {
	    showToastCenter.cancel();
	}
	if (showToastBottom != null) {
	    showToastBottom.cancel();

	}
    }

    /**
     * 关闭Toat
     */
    public static void cancelToast() {

	// Same effect as hideToastDialog, exposed for callers outside the class.
	if (showToastCenter != null) {
	    showToastCenter.cancel();
	}
	if (showToastBottom != null) {
	    showToastBottom.cancel();
	}
    }

    /**
     * 显示ToastDialog
     */
    public static void showToastLoadingDialog() {

	// Inflated from the application context each time. It stays up for LENGTH_LONG unless
	// hideToastLoadingDialog cancels it first.
	showViewLoading = LayoutInflater.from(MyApp.getInstance()).inflate(
		R.layout.zufang_show_loading_dialog, null);
	showToastLoading.setView(showViewLoading);
	showToastLoading.setGravity(Gravity.CENTER, 0, 0);
	showToastLoading.setDuration(Toast.LENGTH_LONG);
	showToastLoading.show();
    }

    /**
     * 隐藏ToastDialog
     */
    public static void hideToastLoadingDialog() {
	// Failures while cancelling are ignored, so this can be called whether or not the loading
	// toast is showing.
	try {
	    showToastLoading.cancel();
	} catch (Exception e) {
	}
    }

    /**
     * Closes each popup that is showing, resets loading, then cancels the centre and bottom
     * toasts. The loading toast is left alone, and only hideToastLoadingDialog closes it.
     */
    public static void hideDialog() {

	if (_loadingPopupWindow != null && _loadingPopupWindow.isShowing()) {
	    _loadingPopupWindow.dismiss();
	}
	if (_popupWindow != null && _popupWindow.isShowing()) {
	    _popupWindow.dismiss();
	}
	if (loading == true) {
	    loading = false;
	}

	hideToastDialog();
    }

    /**
     * Cancels and clears the timer, then cancels each task that is non-null and not already
     * cancelled, allowing running ones to be interrupted. The list is cleared so the caller can
     * refill it; it must not be null.
     */
    public static void closeThread(ArrayList<AsyncTask> _asyncTaskList) {
	if (timer != null) {
	    timer.cancel();
	    timer = null;
	}
	for (AsyncTask task : _asyncTaskList) {
	    if (task != null && !task.isCancelled()) {
		task.cancel(true);
		DevUtil.v("Cancel AsyncTask:" + task.toString());
	    }
	}
	_asyncTaskList.clear();
    }

    public static void dataErrorWindow(Context context, String msg) {
	// The cast means context must be an Activity. A null or finishing activity shows nothing, so
	// no dialog is attached to a closing window.
	if (context != null && !((Activity) context).isFinishing()) {
	    new AlertDialog.Builder(context).setTitle("请求数据异常，请稍候再试").setMessage(msg)
		    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			// No action is needed because the positive button already closes the dialog.
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		    }).show();

	}
    }

    public static void showAlertDialog(Context context, String msg) {
	// Same checks as dataErrorWindow, with a generic title.
	if (context != null && !((Activity) context).isFinishing()) {
	    new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
		    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		    }).show();

	}
    }

    /**
     * btn is re-enabled both when OK is pressed and on any dismissal, such as back or an outside
     * touch. A caller that disabled the button to block repeat taps therefore always gets it back,
     * and a null btn is skipped.
     */
    public static void showAlertDialog(Context context, String msg, final Button btn) {
	if (context != null && !((Activity) context).isFinishing()) {
	    AlertDialog ad = new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
		    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			    if (btn != null) {
				btn.setEnabled(true);
			    }
			}
		    }).show();

	    // Registered after show(); it still covers every later dismissal, including the one caused
	    // by the OK button.
	    ad.setOnDismissListener(new DialogInterface.OnDismissListener() {

		public void onDismiss(DialogInterface dialog) {
		    if (btn != null) {
			btn.setEnabled(true);
		    }

		}
	    });

	}
    }

    /**
     * Reads the boolean stored under IS_EXIT through the static preference getter; nothing in this
     * class writes it.
     */
    public static boolean isAppExit() {
	return SharedPreferencesUtil.getBoolean(IS_EXIT);
    }
}
