/*
 * Converts map values between the app's Anjuke model types and the Baidu map SDK types, with one
 * static method per type and direction. The composite conversions reuse the small ones: route
 * nodes, bounds, map status and markers all go through the LatLng converters, and transit route
 * lines go through the route node and transit step converters. The class holds no state, so the
 * methods can be called in any order. Coordinates are copied as plain latitude and longitude
 * numbers, with no transformation between them.
 */
package com.evrinor.aoffice.map.impl.baidu;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.evrinor.aoffice.map.AnjukePlanNote;
import com.evrinor.aoffice.map.AnjukeRouteNode;
import com.evrinor.aoffice.map.AnjukeSearchResult;
import com.evrinor.aoffice.map.AnjukeTransitRouteLine;
import com.evrinor.aoffice.map.AnjukeTransitRouteLine.AnjukeTransitStep;
import com.evrinor.aoffice.map.AnjukeTransitRouteLine.AnjukeTransitStep.TransitRouteStepType;
import com.evrinor.aoffice.map.model.AnjukeLatLng;
import com.evrinor.aoffice.map.model.AnjukeLatLngBounds;
import com.evrinor.aoffice.map.model.AnjukeMapStatus;
import com.evrinor.aoffice.map.model.AnjukePoiInfo;
import com.evrinor.aoffice.map.operation.AnjukeBitmapDescriptor;
import com.evrinor.aoffice.map.option.AnjukeMarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class BaiduModelCovertUtil {
	
	/**
	 * Builds a Baidu route planning node, and a set location wins over names. A note with location
	 * (31.2, 121.5) yields a coordinate node and its city and place names are ignored. Only a note
	 * without a location is resolved by city name and place name.
	 */
	@SuppressWarnings("unused")
	public static PlanNode covertAnjukePlanNoteToBaiduPlanNote(AnjukePlanNote anjukePlanNote){
		
		PlanNode node = null;
		
		if( anjukePlanNote.getLocation() != null){
			node = PlanNode.withLocation(new LatLng(anjukePlanNote.getLocation().getLatitude(),
					anjukePlanNote.getLocation().getLongitude()));
		}else{
			node = PlanNode.withCityNameAndPlaceName(anjukePlanNote.getCityName(), anjukePlanNote.getPlaceName());
		}
		
		return node;
	}
	
	/**
	 * Copies location, title and uid from a Baidu route node. The location is dereferenced
	 * directly, so a node without one throws NullPointerException.
	 */
	public static AnjukeRouteNode covertBaiduRouteNodeToAnjukeRouteNode(RouteNode node){
		
		AnjukeRouteNode anjukeNode = new AnjukeRouteNode();
		
		anjukeNode.setLocation(new AnjukeLatLng(node.getLocation().latitude,node.getLocation().longitude));
		anjukeNode.setTitle(node.getTitle());
		anjukeNode.setUid(node.getUid());
		
		return anjukeNode;
	}
	
	/**
	 * Reverse of the route node conversion above. It rebuilds the Baidu coordinate through
	 * covertAnjukeLatLngToBaiduLatLng.
	 */
	public static RouteNode covertAnjukeRouteNodeToBaiduRouteNode(AnjukeRouteNode anjukeNode){
		
		RouteNode node = new RouteNode();
		
		node.setTitle(anjukeNode.getTitle());
		node.setUid(anjukeNode.getUid());
		node.setLocation(covertAnjukeLatLngToBaiduLatLng(anjukeNode.getLocation()));
		
		return node;
	}
	
	
	/**
	 * Maps each listed Baidu search error to the Anjuke code of the same name with a CUSTOM_
	 * prefix. Any Baidu code not listed in the switch falls to default and returns null, so
	 * callers must handle a null result.
	 */
	public static AnjukeSearchResult.ERRORNO covertBaiduSerachResultErrorToAnjukeSerachResultError(SearchResult.ERRORNO searchError){

		AnjukeSearchResult.ERRORNO anjukeError = null;
		
		switch (searchError) {
		case AMBIGUOUS_KEYWORD:
			anjukeError = AnjukeSearchResult.ERRORNO.CUSTOM_AMBIGUOUS_KEYWORD;
			break;
		case AMBIGUOUS_ROURE_ADDR:
			anjukeError = AnjukeSearchResult.ERRORNO.CUSTOM_AMBIGUOUS_ROURE_ADDR;
			break;
		case NO_ERROR:
			anjukeError = AnjukeSearchResult.ERRORNO.CUSTOM_NO_ERROR;
			break;
		case NOT_SUPPORT_BUS:
			anjukeError = AnjukeSearchResult.ERRORNO.CUSTOM_NOT_SUPPORT_BUS;
			break;
		case NOT_SUPPORT_BUS_2CITY:
			anjukeError = AnjukeSearchResult.ERRORNO.CUSTOM_NOT_SUPPORT_BUS_2CITY;
			break;
		case RESULT_NOT_FOUND:
			anjukeError = AnjukeSearchResult.ERRORNO.CUSTOM_RESULT_NOT_FOUND;
			break;
		case ST_EN_TOO_NEAR:
			anjukeError = AnjukeSearchResult.ERRORNO.CUSTOM_ST_EN_TOO_NEAR;
			break;
		default:
			break;
		}
		
		return anjukeError;
	}

	/**
	 * Both LatLng converters copy latitude and longitude unchanged, so Baidu (39.9, 116.4) becomes
	 * Anjuke (39.9, 116.4) and back again.
	 */
	public static AnjukeLatLng covertBaiduLatLngToAnjukeLatLng(LatLng baiduLatLng){
		return new AnjukeLatLng(baiduLatLng.latitude, baiduLatLng.longitude);
	}
	
	public static LatLng covertAnjukeLatLngToBaiduLatLng(AnjukeLatLng anjukeLatLng){
		return new LatLng(anjukeLatLng.getLatitude(), anjukeLatLng.getLongitude());
	}
	
	/**
	 * Feeds both Anjuke corners into the Baidu bounds builder. With northeast (40.0, 117.0) and
	 * southwest (39.0, 116.0), the built bounds span those two corners.
	 */
	public static LatLngBounds covertAnjukeLatLngBoundsToBaiduLatLngBounds(AnjukeLatLngBounds anjukeLatLngBounds){
		
			return new LatLngBounds.Builder()
			.include(covertAnjukeLatLngToBaiduLatLng(anjukeLatLngBounds.getNortheast()))
			.include(covertAnjukeLatLngToBaiduLatLng(anjukeLatLngBounds.getSouthwest()))
			.build();
	}
	
	/**
	 * Reads the public northeast and southwest fields of the Baidu bounds and converts each corner
	 * on its own.
	 */
	public static AnjukeLatLngBounds covertBaiduLatLngBoundsToAnjukeLatLngBounds(LatLngBounds baiduLatLngBounds){
		
		AnjukeLatLngBounds anjukeLatLngBounds = new AnjukeLatLngBounds();
		
		anjukeLatLngBounds.setNortheast(covertBaiduLatLngToAnjukeLatLng(baiduLatLngBounds.northeast));
		anjukeLatLngBounds.setSouthwest(covertBaiduLatLngToAnjukeLatLng(baiduLatLngBounds.southwest));
		
		return anjukeLatLngBounds;
	}
	
	
	/**
	 * Target and visible bound go through the LatLng and bounds helpers. Overlook, rotate, target
	 * screen point and zoom are copied as they are.
	 */
	public static AnjukeMapStatus covertBaiduMapStatusToAnjukeMapStatus(MapStatus baiduMapStatus){
		
		AnjukeMapStatus anjukeMapStatus = new AnjukeMapStatus();
		
		anjukeMapStatus.setOverlook(baiduMapStatus.overlook);
		anjukeMapStatus.setRotate(baiduMapStatus.rotate);
		anjukeMapStatus.setTarget(covertBaiduLatLngToAnjukeLatLng(baiduMapStatus.target));
		anjukeMapStatus.setTargetScreen(baiduMapStatus.targetScreen);
		anjukeMapStatus.setZoom(baiduMapStatus.zoom);
		anjukeMapStatus.setBounds(covertBaiduLatLngBoundsToAnjukeLatLngBounds(baiduMapStatus.bound));
		
		return anjukeMapStatus;
	}
	
	/**
	 * Rebuilds a Baidu MapStatus through its builder from overlook, rotate, target, target screen
	 * point and zoom.
	 */
	public static MapStatus covertAnjukeMapStatusToMapStatus(AnjukeMapStatus anjukeMapStatus){
		
		return new MapStatus.Builder()
		.overlook(anjukeMapStatus.getOverlook())
		.rotate(anjukeMapStatus.getRotate())
		.target(covertAnjukeLatLngToBaiduLatLng(anjukeMapStatus.getTarget()))
		.targetScreen(anjukeMapStatus.getTargetScreen())
		.zoom(anjukeMapStatus.getZoom())
		.build();
	}
	
	
	/**
	 * The Parcelable stored under the key overlay_extra_data in the marker's extra info Bundle is
	 * passed to the Anjuke options constructor. The Baidu icon is wrapped in a
	 * BaiduBitmapDescriptor inside an AnjukeBitmapDescriptor.
	 */
	public static AnjukeMarkerOptions covertBaiduMarkerOptionsToAnjukeMarkerOptions(MarkerOptions baiduMarkerOptions){
		
		return new AnjukeMarkerOptions(baiduMarkerOptions.getExtraInfo().getParcelable("overlay_extra_data"))
						.title(baiduMarkerOptions.getTitle())
						.position(covertBaiduLatLngToAnjukeLatLng(baiduMarkerOptions.getPosition()))
						.icon(new AnjukeBitmapDescriptor(new BaiduBitmapDescriptor(baiduMarkerOptions.getIcon())))
						.isVisible(baiduMarkerOptions.isVisible())
						.zIndex(baiduMarkerOptions.getZIndex());
	}
	
	
	/**
	 * The icon's getDescriptor result is cast to a Baidu BitmapDescriptor, so an Anjuke icon that
	 * holds any other object throws ClassCastException. The Anjuke extra info is handed back to
	 * the Baidu options whole.
	 */
	public static MarkerOptions covertAnjukeMarkerOptionsToBaiduMarkerOptions(AnjukeMarkerOptions anjukeMarkerOptions){
		
		return new MarkerOptions()
					.title(anjukeMarkerOptions.getTitle())
					.position(covertAnjukeLatLngToBaiduLatLng(anjukeMarkerOptions.getPosition()))
					.icon((BitmapDescriptor)anjukeMarkerOptions.getIcon().getDescriptor())
					.visible(anjukeMarkerOptions.isVisible())
					.zIndex(anjukeMarkerOptions.getzIndex())
					.extraInfo(anjukeMarkerOptions.getExtraInfo());
	}

	/**
	 * Converts a Baidu transit route line step by step, keeping the step order. Each step gets its
	 * distance, duration, entrance and exit nodes, instructions, type and way points. The line
	 * then gets its own distance, duration, starting and terminal nodes, and title.
	 */
	@SuppressWarnings("unused")
	public static AnjukeTransitRouteLine covertBaiduTransitRouteLineToAnjukeTransitRouteLine(
			TransitRouteLine baiduTransitRouteLine) {

		AnjukeTransitRouteLine anjukeTransitRouteLine = new AnjukeTransitRouteLine();
		
		List<AnjukeTransitStep> allStep = new ArrayList<AnjukeTransitStep>();
		for(TransitStep step : baiduTransitRouteLine.getAllStep()){
			
			AnjukeTransitStep anjukeTransitStep = new AnjukeTransitStep();
			
			anjukeTransitStep.setDistance(step.getDistance());
			anjukeTransitStep.setDuration(step.getDuration());
			anjukeTransitStep.setEntrance(covertBaiduRouteNodeToAnjukeRouteNode(step.getEntrance()));
			anjukeTransitStep.setExit(covertBaiduRouteNodeToAnjukeRouteNode(step.getExit()));
			anjukeTransitStep.setInstructions(step.getInstructions());
			// Bus line, subway and walking steps map to their CUSTOM_ counterparts. Any other step
			// type leaves the Anjuke step type null.
			TransitRouteStepType transitRouteStepType = null;
			switch (step.getStepType()) {
			case BUSLINE:
				transitRouteStepType = TransitRouteStepType.CUSTOM_BUSLINE;
				break;
			case SUBWAY:
				transitRouteStepType = TransitRouteStepType.CUSTOM_SUBWAY;
				break;
			case WAKLING:
				transitRouteStepType = TransitRouteStepType.CUSTOM_WAKLING;
				break;
			default:
				break;
			}
			anjukeTransitStep.setStepType(transitRouteStepType);
			// Each way point is copied into a new Anjuke point in the same order, so the Anjuke
			// list holds none of the Baidu objects.
			List<AnjukeLatLng> wayPoints = new ArrayList<AnjukeLatLng>();
			for(LatLng latLng : step.getWayPoints()){
				wayPoints.add(new AnjukeLatLng(latLng.latitude,latLng.longitude));
			}
			anjukeTransitStep.setWayPoints(wayPoints);
			allStep.add(anjukeTransitStep);
		}
		anjukeTransitRouteLine.setAllStep(allStep);
		anjukeTransitRouteLine.setDistance(baiduTransitRouteLine.getDistance());
		anjukeTransitRouteLine.setDuration(baiduTransitRouteLine.getDuration());
		anjukeTransitRouteLine.setStarting(covertBaiduRouteNodeToAnjukeRouteNode(baiduTransitRouteLine.getStarting()));
		anjukeTransitRouteLine.setTerminal(covertBaiduRouteNodeToAnjukeRouteNode(baiduTransitRouteLine.getTerminal()));
		anjukeTransitRouteLine.setTitle(baiduTransitRouteLine.getTitle());
		
		return anjukeTransitRouteLine;
	}


	/**
	 * Creates the Baidu line by reflection through its no-argument constructor. It then copies
	 * distance, duration, end nodes, converted steps and title.
	 */
	public static TransitRouteLine covertAnjukeTransitRouteLineToBaiduTransitRouteLine(
			AnjukeTransitRouteLine anjukeTransitRouteLine) {
		
		TransitRouteLine baiduTransitRouteLine = null;
		try {
			Class<?> baiduTransitRouteLineClass = Class.forName(TransitRouteLine.class.getName());
			baiduTransitRouteLine = (TransitRouteLine) baiduTransitRouteLineClass.newInstance();
			baiduTransitRouteLine.setDistance(anjukeTransitRouteLine.getDistance());
			baiduTransitRouteLine.setDuration(anjukeTransitRouteLine.getDuration());
			baiduTransitRouteLine.setStarting(covertAnjukeRouteNodeToBaiduRouteNode(anjukeTransitRouteLine.getStarting()));
			baiduTransitRouteLine.setTerminal(covertAnjukeRouteNodeToBaiduRouteNode(anjukeTransitRouteLine.getTerminal()));
			
			List<TransitStep> steps = new ArrayList<TransitRouteLine.TransitStep>();
			for(AnjukeTransitStep step : anjukeTransitRouteLine.getAllStep()){
				steps.add(covertAnjukeTransitStepToBaiduTransitStep(step));
			}
			
			baiduTransitRouteLine.setSteps(steps);
			baiduTransitRouteLine.setTitle(anjukeTransitRouteLine.getTitle());
			
		} catch (Exception e) {
			// Any exception thrown in the block is printed and swallowed. The caller gets null if
			// instantiation failed, or a partly filled line if a later step threw.
			e.printStackTrace();
		}
		
		return baiduTransitRouteLine;
	}


	/**
	 * Only distance, duration and way points are copied into the new Baidu step, with each way
	 * point converted in order.
	 */
	public static TransitStep covertAnjukeTransitStepToBaiduTransitStep(
			AnjukeTransitStep anjukeTransitStep) {

		TransitStep baiduTransitStep = new TransitStep();
		
		baiduTransitStep.setDistance(anjukeTransitStep.getDistance());
		baiduTransitStep.setDuration(anjukeTransitStep.getDuration());
		List<LatLng> wayPoints = new ArrayList<LatLng>();
		for(AnjukeLatLng anjukeLatLng : anjukeTransitStep.getWayPoints()){
			wayPoints.add(covertAnjukeLatLngToBaiduLatLng(anjukeLatLng));
		}
		baiduTransitStep.setWayPoints(wayPoints);
		
		return baiduTransitStep;
	}
	
	
	/**
	 * Copies address, city, name, panorama flag and uid. Unlike BaiduPoiResult.getAllPoi, it sets
	 * neither location nor type.
	 */
	public static AnjukePoiInfo covertBaiduPoiInfoToAnjukePoiInfo(PoiInfo baiduPoiInfo){

		AnjukePoiInfo anjukePoiInfo = new AnjukePoiInfo();
		
		anjukePoiInfo.setAddress(baiduPoiInfo.address);
		anjukePoiInfo.setCity(baiduPoiInfo.city);
		anjukePoiInfo.setName(baiduPoiInfo.name);
		anjukePoiInfo.setPano(baiduPoiInfo.isPano);
		anjukePoiInfo.setUid(baiduPoiInfo.uid);
		
		return anjukePoiInfo;
	}
	
}
