package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels LatLngBounds by reading the Maps bounds written by LatLngBounds.writeToParcel; the
 * wrapping constructor then wraps each non-null corner.
 */
class LatLngBoundsCreator implements Parcelable.Creator<LatLngBounds> {

    public LatLngBounds createBounds(Parcel source) {
        // A parcelable of another type at this position fails the cast with ClassCastException.
        return new LatLngBounds((com.google.android.gms.maps.model.LatLngBounds) source.readParcelable(com.google.android.gms.maps.model.LatLngBounds.class.getClassLoader()));
    }

    public LatLngBounds[] newBoundsArray(int size) {
        return new LatLngBounds[size];
    }

    @Override
    public LatLngBounds createFromParcel(Parcel in) {
        return createBounds(in);
    }

    @Override
    public LatLngBounds[] newArray(int size) {
        return newBoundsArray(size);
    }
}
