/*
 * Key constants for the extra Bundle attached to POI markers.
 */
package com.evrinor.aoffice.map.option;

public class PoiExtraKeys {

    public static final String ADDRESS = "address";
}
