package com.liulishuo.share.wechat;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the share library's WechatHandlerActivity, the entry WeChat calls back into. No WeChat
 * here: it just finishes.
 */
public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
