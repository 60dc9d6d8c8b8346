package com.evrinor.aoffice.api.response.office;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.OfficeDetailModel;

/**
 * 房源详情
 */
public class OfficeDetailResponse extends BaseResponse<OfficeDetailModel> {
}
