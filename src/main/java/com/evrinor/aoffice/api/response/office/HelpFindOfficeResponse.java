package com.evrinor.aoffice.api.response.office;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;

/**
 * 提交找房需求，只看返回状态
 */
public class HelpFindOfficeResponse extends BaseResponse<Object> {
}
