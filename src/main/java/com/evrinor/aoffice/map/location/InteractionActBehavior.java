/*
 * Supplies the application Context that a location provider builds its client from.
 */
package com.evrinor.aoffice.map.location;

import android.content.Context;

public interface InteractionActBehavior {
	
	Context getApplicationContext();
}
