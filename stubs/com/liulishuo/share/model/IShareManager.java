package com.liulishuo.share.model;

/**
 * Stand-in for the share library's IShareManager: shares a page to a social service.
 */
public interface IShareManager {

    void share(ShareContentWebpage content, int shareType);
}
