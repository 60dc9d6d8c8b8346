package com.evrinor.aoffice.map.model;

public enum ResultType {
	
	/**
	 * Only OK is the normal case; each other constant names a failure kind.
	 */
	OK,   				// 正常
	NETWORK_ERROR, 		// 网络错误
	RESULT_NOT_FOUND, 	// 无结果
	OTHER_KOWN_ERROR, 	// 其他已知错误
	OTHER_UNKOWN_ERROR; // 其他未知错误
}
