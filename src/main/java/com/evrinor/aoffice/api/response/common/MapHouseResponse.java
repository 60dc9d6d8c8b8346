/*
 * Map search response. The payload reports a level in type and keeps three lists of MapHouseModel,
 * one each for areas, blocks and buildings. Callers pick the list that matches type; this class
 * does no selection itself.
 */
package com.evrinor.aoffice.api.response.common;

import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.api.model.MapHouseModel;
import java.util.ArrayList;

public class MapHouseResponse extends BaseResponse<MapHouseResponse.MapHouseResult> {

    /**
     * type 为 area、block 或 building，对应的列表有数据
     */
    public static class MapHouseResult {
        /**
         * Nothing here ties this value to which of area_list, block_list or building_list is
         * filled.
         */
        private String type;
        private ArrayList<MapHouseModel> area_list;
        private ArrayList<MapHouseModel> block_list;
        private ArrayList<MapHouseModel> building_list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ArrayList<MapHouseModel> getArea_list() {
            return area_list;
        }

        public void setArea_list(ArrayList<MapHouseModel> area_list) {
            this.area_list = area_list;
        }

        public ArrayList<MapHouseModel> getBlock_list() {
            return block_list;
        }

        public void setBlock_list(ArrayList<MapHouseModel> block_list) {
            this.block_list = block_list;
        }

        public ArrayList<MapHouseModel> getBuilding_list() {
            return building_list;
        }

        public void setBuilding_list(ArrayList<MapHouseModel> building_list) {
            this.building_list = building_list;
        }
    }
}
