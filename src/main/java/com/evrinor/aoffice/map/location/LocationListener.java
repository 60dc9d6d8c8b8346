/*
 * Receives a provider's outcome: a LocationInfo on success or an error text on failure.
 */
package com.evrinor.aoffice.map.location;

public interface LocationListener {
	public void successLocation(LocationInfo locationResult);
	public void failLocation(String error);
}
