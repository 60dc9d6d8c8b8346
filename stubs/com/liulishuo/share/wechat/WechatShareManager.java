package com.liulishuo.share.wechat;

import android.content.Context;
import android.util.Log;

import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContentWebpage;

/**
 * Stand-in for the share library's WechatShareManager. WeChat can't be had here: share() only logs the
 * content and the type (0 friend, 1 moments) under the tag "WechatShareManager".
 */
public class WechatShareManager implements IShareManager {

    private static final String TAG = "WechatShareManager";

    public WechatShareManager(Context context) {
    }

    @Override
    public void share(ShareContentWebpage content, int shareType) {
        Log.i(TAG, "share type=" + shareType + " " + content);
    }
}
