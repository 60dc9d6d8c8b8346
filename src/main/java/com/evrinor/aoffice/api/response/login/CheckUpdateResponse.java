/*
 * Update check response. The payload gives the latest and the minimum supported version, a force
 * flag, a message and a download url. The versions stay strings, so comparing them as text would
 * order "10" before "9"; convert them to numbers first.
 */
package com.evrinor.aoffice.api.response.login;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;

public class CheckUpdateResponse extends BaseResponse<CheckUpdateResponse.CheckUpdate> {

    /**
     * 版本号是数字字符串；force_update 为 1 时强制更新
     */
    public static class CheckUpdate {
        private String latest_version;
        private String support_version;
        /**
         * An int rather than a string; any value other than 1, including the default 0, means the
         * update is optional.
         */
        private int force_update;
        private String update_message;
        private String download_url;

        public String getLatest_version() {
            return latest_version;
        }

        public void setLatest_version(String latest_version) {
            this.latest_version = latest_version;
        }

        public String getSupport_version() {
            return support_version;
        }

        public void setSupport_version(String support_version) {
            this.support_version = support_version;
        }

        public int getForce_update() {
            return force_update;
        }

        public void setForce_update(int force_update) {
            this.force_update = force_update;
        }

        public String getUpdate_message() {
            return update_message;
        }

        public void setUpdate_message(String update_message) {
            this.update_message = update_message;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }
    }
}
