/*
 * Adds an AnjukeLatLngBounds bound to the inherited POI search settings, exposed through a plain
 * getter and setter.
 */
package com.evrinor.aoffice.map.option;

import com.evrinor.aoffice.map.model.AnjukeLatLngBounds;

public class AnjukePoiBoundSearchOption extends AnjukePoiSearchOption {

    private AnjukeLatLngBounds bound;

    public AnjukeLatLngBounds getBound() {
        return bound;
    }

    public void setBound(AnjukeLatLngBounds bound) {
        this.bound = bound;
    }
}
