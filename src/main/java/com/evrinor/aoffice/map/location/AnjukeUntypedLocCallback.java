/*
 * Location listener base whose getType always returns the TYPE_INVALID sentinel.
 */
package com.evrinor.aoffice.map.location;

public abstract class AnjukeUntypedLocCallback implements AnjukeLocListener {
	public int getType() {
		return TYPE_INVALID;
	}
}
