/*
 * Typed response whose BaseResponse payload is one BuildingDetails object.
 */
package com.evrinor.aoffice.api.model.building;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;

public class BuildingDetailResponse extends BaseResponse<BuildingDetails> {
}
