/*
 * Location listener base that holds a fixed integer type given at construction and leaves
 * noOpenService to subclasses.
 */
package com.evrinor.aoffice.map.location;

public abstract class AnjukeLocCallback implements AnjukeLocListener {
	private final int type;

	public AnjukeLocCallback(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	protected abstract void noOpenService();
}
