package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels GroundOverlayOptions by reading the Maps options written by
 * GroundOverlayOptions.writeToParcel and wrapping them; the Creator overrides call the named
 * helpers.
 */
class GroundOverlayOptionsCreator implements Parcelable.Creator<GroundOverlayOptions> {

    public GroundOverlayOptions createOptions(Parcel source) {
        // Uses the package constructor, so the wrapper keeps the unparceled delegate instead of a
        // fresh default one.
        return new GroundOverlayOptions((com.google.android.gms.maps.model.GroundOverlayOptions) source.readParcelable(com.google.android.gms.maps.model.GroundOverlayOptions.class.getClassLoader()));
    }

    public GroundOverlayOptions[] newOptionsArray(int size) {
        return new GroundOverlayOptions[size];
    }

    @Override
    public GroundOverlayOptions createFromParcel(Parcel in) {
        return createOptions(in);
    }

    @Override
    public GroundOverlayOptions[] newArray(int size) {
        return newOptionsArray(size);
    }
}
