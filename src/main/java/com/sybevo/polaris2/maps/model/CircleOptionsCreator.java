package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels CircleOptions by reading one Maps CircleOptions parcelable and wrapping it; the
 * Creator overrides call the named helpers.
 */
class CircleOptionsCreator implements Parcelable.Creator<CircleOptions> {

    public CircleOptions createOptions(Parcel source) {
        // The parcel must hold a Maps CircleOptions here, or the cast throws ClassCastException.
        return new CircleOptions((com.google.android.gms.maps.model.CircleOptions) source.readParcelable(com.google.android.gms.maps.model.CircleOptions.class.getClassLoader()));
    }

    public CircleOptions[] newOptionsArray(int size) {
        return new CircleOptions[size];
    }

    @Override
    public CircleOptions createFromParcel(Parcel in) {
        return createOptions(in);
    }

    @Override
    public CircleOptions[] newArray(int size) {
        return newOptionsArray(size);
    }
}
