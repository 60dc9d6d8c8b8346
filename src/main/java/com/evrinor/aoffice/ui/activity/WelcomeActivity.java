/*
 * Runs a splash screen that shows the app version and asks the server for the latest version. It
 * then either prompts for an update or moves to checkStatus, which loads chat data for a logged-in
 * user and posts a delayed jump to MainActivity. After the check, every path ends in navToMain or
 * System.exit. Location updates run only between onResume and onPause. One Handler carries the
 * delayed navigation, and onDestroy cancels both that navigation and the request tagged with TAG.
 */
package com.evrinor.aoffice.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evrinor.aoffice.MainActivity;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.response.login.CheckUpdateResponse;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.chat.EMContactsHelper;
import com.evrinor.aoffice.chat.MyChatHelper;
import com.evrinor.aoffice.constant.ApiKeys;
import com.evrinor.aoffice.controller.BuildingFilterController;
import com.evrinor.aoffice.controller.ConstantOptionsController;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.tools.AppUtils;
import com.evrinor.aoffice.tools.IntentUtils;
import com.evrinor.aoffice.tools.location.MyLocationController;
import com.evrinor.aoffice.tools.location.MyLocationListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.soldalio.commlib.http.network.toolbox.MyVolley;

public class WelcomeActivity extends BaseActivity {

	/**
	 * Minimum time in milliseconds that the splash stays up before MainActivity opens.
	 */
	private static final int WELCOME_DURATION = 1000;

	private static final String SYSTEM_TYPE = "android";

	// ui
	@Bind(R.id.app_version_name)
	TextView mAppVersionName;

	/**
	 * Registered in onResume and unregistered in onPause.
	 */
	MyLocationListener listener = new MyLocationListener();

	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		ButterKnife.bind(this);
		BuildingFilterController.initBuildingFilter();
		ConstantOptionsController.initConstantOptions();
		initActivity();
		checkUpdate();
	}

	/**
	 * Runs once from onCreate, so leaving the screen and coming back does not check again.
	 */
	private void checkUpdate() {

		new MyRequestBuilder<CheckUpdateResponse>("/customer/version/check")
				.setMethod(Request.Method.GET)
				.addParam(ApiKeys.TYPE, SYSTEM_TYPE)
				.setResponseListener(
						new DefaultResponseListener<CheckUpdateResponse>() {
							@Override
							public void onOk(CheckUpdateResponse response) {
								CheckUpdateResponse.CheckUpdate checkUpdate = response
										.getResult();
								// A null result, like a failed or errored request, skips the
								// update and goes straight to checkStatus.
								if (checkUpdate != null) {
									// Compares the server's version code with the installed one.
									// For example, latest 12 with installed 12 goes on to
									// checkStatus, while latest 13 opens the update dialog.
									int latest_version = Integer
											.valueOf(checkUpdate
													.getLatest_version());
									if (latest_version <= AppUtils
											.getAppVersionCode(WelcomeActivity.this)) {
										checkStatus();
									} else {
										doUpdate(checkUpdate);
									}
								} else {
									checkStatus();
								}
							}

							@Override
							public void onFail(CheckUpdateResponse response) {
								checkStatus();
							}

							@Override
							public void onError(VolleyError volleyError) {
								checkStatus();
							}
						})
				.build(CheckUpdateResponse.class).addToRequestQueue(TAG);
	}

	private void doUpdate(final CheckUpdateResponse.CheckUpdate checkUpdate) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				WelcomeActivity.this); // 先得到构造器

		// An empty server message gets the generic title and prompt; otherwise the server text is
		// shown under the update title.
		if (TextUtils.isEmpty(checkUpdate.getUpdate_message())) {
			builder.setTitle(R.string.dialog_title_hint);
			builder.setMessage("发现新版本，是否更新？");
		} else {
			builder.setTitle(R.string.dialog_update_hint);
			builder.setMessage(checkUpdate.getUpdate_message());
		}

		builder.setNegativeButton(R.string.btn_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Cancelling a forced update exits the process. Otherwise the app goes on
						// only if the installed code is at least support_version: with support 10,
						// installed 11 continues and installed 9 exits.
						if (checkUpdate.getForce_update() == 1) {
							System.exit(0);
						} else {
							int supportVersion = Integer
									.valueOf(checkUpdate.getSupport_version());
							if (supportVersion <= AppUtils
									.getAppVersionCode(WelcomeActivity.this)) {
								checkStatus();
							} else {
								System.exit(0);
							}
						}
					}
				});

		builder.setPositiveButton(R.string.dialog_update,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the download link and then exits, so the splash never moves on to
						// the main screen.
						requestBrowser(checkUpdate.getDownload_url());
					}
				});

		// 返回键或点外面不关对话框：那样两个按钮都不执行，会停在欢迎页
		builder.setCancelable(false);
		builder.create().show();
	}

	private void requestBrowser(String downloadUrl) {
		IntentUtils.openDefBrowser(this, downloadUrl);
		System.exit(0);
	}

	private void checkStatus() {
		// Without a user login the splash waits the full duration.
		if (!UserInfoController.isLoggedIn()) {
			navToMain(WELCOME_DURATION);
		} else {
			/**
			 * 如果已经登录，则需要拉去信息
			 */
			if(MyChatHelper.getInstance().isLoggedIn()){
				// Times the loading of groups and conversations and the start of the contact
				// fetch, then subtracts that from the splash duration. For example, 300 ms spent
				// leaves a 700 ms delay, and 1200 ms spent leaves 0.
				long start = System.currentTimeMillis();
				// 加载所有组
				EMGroupManager.getInstance().loadAllGroups();
				// 加载所有会话
				EMChatManager.getInstance().loadAllConversations();
				// 拉取联系人表
				EMContactsHelper.getInstance().asyncFetchContactsFromServer();
				long costTime = System.currentTimeMillis() - start;
				//等待欢迎页剩余时长
				long delayTime = 0;
				if (WELCOME_DURATION - costTime > 0) {
					delayTime = WELCOME_DURATION - costTime;
				}
				//进入主页面
				navToMain(delayTime);
			}else{
				// The user is logged in but chat is not, so nothing is loaded and the full
				// duration applies.
				navToMain(WELCOME_DURATION);
			}
		}
	}

	@Override
	protected void onResume() {
		// The listener is registered before location starts, so no early update is missed.
		MyLocationController.registerListener(listener);
		MyLocationController.start();
		super.onResume();
	}

	@Override
	protected void onPause() {
		MyLocationController.unRegisterListener(listener);
		MyLocationController.stop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// 离开欢迎页时取消未完成的版本检查和延迟跳转
		MyVolley.cancelPendingRequests(TAG);
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initActivity() {
		String versionName = AppUtils.getAppVersionName(this);
		// Appends to any text the layout already set, giving for example "V 1.2".
		mAppVersionName.append("V " + versionName);
	}

	private void navToMain(long delayTime) {
		// Posting through mHandler lets onDestroy drop the jump, and finish removes the splash
		// from the back stack.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(WelcomeActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			}
		}, delayTime);
	}

}
