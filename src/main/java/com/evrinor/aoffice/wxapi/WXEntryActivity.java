/*
 * Adds nothing to WechatHandlerActivity; all of its behavior is inherited.
 */
package com.evrinor.aoffice.wxapi;

import com.liulishuo.share.wechat.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

}
