/*
 * Login response whose payload is the logged-in user itself. LoginData carries the identity (id
 * and token), the user's city, avatar and name, and the chat account credentials. MyApp keeps one
 * LoginData as the current user: its getId returns null when there is none, and it falls back to a
 * default city when city_id is empty.
 */
package com.evrinor.aoffice.api.response.login;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;

public class LoginResponse extends BaseResponse<LoginResponse.LoginData> {

    /**
     * 登录用户。静态类，可以单独保存和读取（UserInfoController）。
     * easemob_username / easemob_password 为聊天账号
     */
    public static class LoginData {
        private String id;
        /**
         * Session token kept as a plain string; nothing here checks or refreshes it.
         */
        private String token;
        /**
         * May be null or empty; MyApp.getCity_id then substitutes its default.
         */
        private String city_id;
        private String logo;
        private String real_name;
        private String easemob_username;
        private String easemob_password;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getEasemob_username() {
            return easemob_username;
        }

        public void setEasemob_username(String easemob_username) {
            this.easemob_username = easemob_username;
        }

        public String getEasemob_password() {
            return easemob_password;
        }

        public void setEasemob_password(String easemob_password) {
            this.easemob_password = easemob_password;
        }
    }
}
