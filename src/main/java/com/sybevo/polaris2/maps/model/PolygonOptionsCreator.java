package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels PolygonOptions by reading one Maps PolygonOptions parcelable and wrapping it; the
 * Creator overrides call the named helpers.
 */
class PolygonOptionsCreator implements Parcelable.Creator<PolygonOptions> {

    public PolygonOptions createOptions(Parcel source) {
        // The parcel must hold a Maps PolygonOptions at this position, or the cast throws
        // ClassCastException.
        return new PolygonOptions((com.google.android.gms.maps.model.PolygonOptions) source.readParcelable(com.google.android.gms.maps.model.PolygonOptions.class.getClassLoader()));
    }

    public PolygonOptions[] newOptionsArray(int size) {
        return new PolygonOptions[size];
    }

    @Override
    public PolygonOptions createFromParcel(Parcel in) {
        return createOptions(in);
    }

    @Override
    public PolygonOptions[] newArray(int size) {
        return newOptionsArray(size);
    }
}
