package com.evrinor.aoffice.api.model.building;

import com.evrinor.aoffice.api.model.ShareInfoModel;

/**
 * 楼盘分享信息
 */
public class BuildingShareInfo extends ShareInfoModel {
}
