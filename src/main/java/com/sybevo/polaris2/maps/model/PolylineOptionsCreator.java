package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels PolylineOptions by reading one Maps PolylineOptions parcelable and wrapping it; the
 * Creator overrides call the named helpers.
 */
class PolylineOptionsCreator implements Parcelable.Creator<PolylineOptions> {

    public PolylineOptions createOptions(Parcel source) {
        // The parcel must hold a Maps PolylineOptions at this position, or the cast throws
        // ClassCastException.
        return new PolylineOptions((com.google.android.gms.maps.model.PolylineOptions) source.readParcelable(com.google.android.gms.maps.model.PolylineOptions.class.getClassLoader()));
    }

    public PolylineOptions[] newOptionsArray(int size) {
        return new PolylineOptions[size];
    }

    @Override
    public PolylineOptions createFromParcel(Parcel in) {
        return createOptions(in);
    }

    @Override
    public PolylineOptions[] newArray(int size) {
        return newOptionsArray(size);
    }
}
