/*
 * Plain bean for one stored log record: an integer row id, an upload flag and the log payload as a
 * JSON string, with getters and setters and no logic.
 */
package com.soldalio.commlib.http.applog;

/**
 * log_table 中的一行：id、上传状态（0 未上传，1 已上传）和日志 JSON
 */
public class AppLog {
    private int applog_table_id;
    private int status;
    private String data;

    public AppLog() {
    }

    /**
     * Leaves applog_table_id at 0 until setApplog_table_id is called.
     */
    public AppLog(int status, String data) {
        this.status = status;
        this.data = data;
    }

    public int getApplog_table_id() {
        return applog_table_id;
    }

    public void setApplog_table_id(int applog_table_id) {
        this.applog_table_id = applog_table_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
