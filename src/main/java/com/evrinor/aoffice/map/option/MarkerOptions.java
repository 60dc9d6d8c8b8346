/*
 * Forwards both constructors to AnjukeMarkerOptions; the concrete marker option types here extend
 * it.
 */
package com.evrinor.aoffice.map.option;

import android.os.Parcelable;

public class MarkerOptions extends AnjukeMarkerOptions {

    public MarkerOptions() {
        super();
    }

    public MarkerOptions(Parcelable itemModel) {
        super(itemModel);
    }


}
