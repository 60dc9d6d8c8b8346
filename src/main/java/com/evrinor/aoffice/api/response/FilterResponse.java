/*
 * Typed response whose BaseResponse payload is a FilterResult; it adds nothing further.
 */
package com.evrinor.aoffice.api.response;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.FilterResult;

public class FilterResponse extends BaseResponse<FilterResult> {
}
