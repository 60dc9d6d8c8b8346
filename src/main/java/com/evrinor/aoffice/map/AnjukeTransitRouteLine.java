/*
 * Models a transit route as an AnjukeRouteLine whose steps are AnjukeTransitStep objects. Each
 * step carries an entrance node, an exit node, a text instruction, a step type and its own list of
 * way points. All of these are plain fields set through setters.
 */
package com.evrinor.aoffice.map;

import com.evrinor.aoffice.map.model.AnjukeLatLng;

import java.util.List;

/**
 * 公交路线
 */
public class AnjukeTransitRouteLine extends AnjukeRouteLine<AnjukeTransitRouteLine.AnjukeTransitStep>{

	
	/**公交步骤对象，每条公交线路由一个或多个公交段组成
	 */
	public static class AnjukeTransitStep extends AnjukeRouteStep{
		
		//进站入口
		private AnjukeRouteNode entrance;
		//出站出口
		private AnjukeRouteNode exit;
		//文字描写
		private String instructions;
		//公交步骤类型
		private TransitRouteStepType stepType;
		//经纬度集合
		private List<AnjukeLatLng> wayPoints;

		public AnjukeRouteNode getEntrance() {
			return entrance;
		}

		public void setEntrance(AnjukeRouteNode entrance) {
			this.entrance = entrance;
		}

		public AnjukeRouteNode getExit() {
			return exit;
		}

		public void setExit(AnjukeRouteNode exit) {
			this.exit = exit;
		}

		public String getInstructions() {
			return instructions;
		}

		public void setInstructions(String instructions) {
			this.instructions = instructions;
		}

		/**
		 * Returns null until setStepType is called, because no default type is assigned.
		 */
		public TransitRouteStepType getStepType() {
			return stepType;
		}

		public void setStepType(TransitRouteStepType stepType) {
			this.stepType = stepType;
		}

		/**
		 * Overrides the inherited accessor so that it reads this class's own wayPoints field.
		 */
		@Override
		public List<AnjukeLatLng> getWayPoints() {
			return wayPoints;
		}

		@Override
		public void setWayPoints(List<AnjukeLatLng> wayPoints) {
			// Stores the caller's list reference as given, so later changes to that list show
			// through getWayPoints.
			this.wayPoints = wayPoints;
		}

		/**
		 * 公交路线步骤类型
		 */
		public static enum TransitRouteStepType{
			CUSTOM_BUSLINE,//公交
			CUSTOM_SUBWAY,//地铁
			CUSTOM_WAKLING;//走路
		}
	}
}
