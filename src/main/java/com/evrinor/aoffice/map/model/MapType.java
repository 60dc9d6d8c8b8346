/*
 * Names three map providers as enum constants: BAIDU, GAODE and SOSO.
 */
package com.evrinor.aoffice.map.model;

public enum MapType {
	
	BAIDU,
	GAODE,
	SOSO;
}
