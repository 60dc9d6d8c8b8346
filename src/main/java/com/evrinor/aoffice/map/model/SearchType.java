/*
 * Categories for nearby search, each with a Chinese label; All has a null label, so callers of
 * getDes must handle null.
 */
package com.evrinor.aoffice.map.model;

/**
 * 周边搜索类型枚举类
 * 
 */
public enum SearchType {
	METRO("地铁"), BUS("公交"), SCHOOL("学校"), All(null);
	private final String des;

	SearchType(String des) {
		this.des = des;
	}

	public String getDes() {
		return des;
	}
}
