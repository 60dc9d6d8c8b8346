/*
 * Typed response whose BaseResponse payload is an OptionsModel, with nothing added.
 */
package com.evrinor.aoffice.api.response.building;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.OptionsModel;

public class OptionsResponse extends BaseResponse<OptionsModel> {
}
