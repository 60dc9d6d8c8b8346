/*
 * Contract for a location provider: build and configure a client, register or drop one listener,
 * request fixes, stop and destroy.
 */
package com.evrinor.aoffice.map.location;

public interface ICommLocation extends ILocationBase{
	void createLocationProxy(InteractionActBehavior actBehavior);
	void registerLocation(LocationListener locaiontListener);
	void unregisterLocation();
	void stop() ;
	void destory();
	void setGpsEnable(boolean gpsEnable);
	void setLocationMode(LocMode locMode);
}
