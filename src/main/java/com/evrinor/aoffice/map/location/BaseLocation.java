/*
 * Abstract base that requires a provider to accept a minimum interval in milliseconds; the method
 * is marked deprecated.
 */
package com.evrinor.aoffice.map.location;

public abstract class BaseLocation {
	@Deprecated
	protected abstract void setMinTime(int minTimeMs);
}
