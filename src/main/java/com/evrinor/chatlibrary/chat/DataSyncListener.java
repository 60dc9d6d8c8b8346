package com.evrinor.chatlibrary.chat;

/**
 * 数据同步监听器
 */
public interface DataSyncListener {
    /**
     * 同步完成
     *
     * @param success true：数据同步成功，false，同步失败
     */
    public void onSyncComplete(boolean success);
}
