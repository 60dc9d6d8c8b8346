package com.easemob;

/**
 * Stand-in for the Easemob chat SDK's EMCallBack (2.x): the result of a login, logout or send.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
