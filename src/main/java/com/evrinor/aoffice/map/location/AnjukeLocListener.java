package com.evrinor.aoffice.map.location;

public interface AnjukeLocListener {
	public void locFailed(String error);
	public void locSuccessed();
	
	/**
	 * Sentinel type value; AnjukeUntypedLocCallback always reports it.
	 */
	public static final int TYPE_INVALID=-31415;
}
