/*
 * Response for the user info request; the payload nests the user's base info (logo and mobile)
 * under base_info.
 */
package com.evrinor.aoffice.api.response.login;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.UserBaseInfoModel;

public class UserInfoResponse extends BaseResponse<UserInfoResponse.UserInfoResult> {

    public static class UserInfoResult {
        private UserBaseInfoModel base_info;

        public UserBaseInfoModel getBase_info() {
            return base_info;
        }

        public void setBase_info(UserBaseInfoModel base_info) {
            this.base_info = base_info;
        }
    }
}
