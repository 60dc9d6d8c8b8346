/*
 * Lazily creates one shared EaseUI and, on the first init call, one EaseNotifier bound to the
 * application context; getNotifier returns null until init has run.
 */
package com.evrinor.chatlibrary.easeui.controller;

import android.content.Context;

/**
 * easeui 的入口：持有新消息通知器
 */
public class EaseUI {

    private static EaseUI instance;

    private EaseNotifier notifier;

    public synchronized static EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (notifier == null) {
            notifier = new EaseNotifier(context.getApplicationContext());
        }
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
