package com.sybevo.polaris2.maps;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds GoogleMapOptions from a parcel by reading one Maps GoogleMapOptions parcelable and
 * wrapping it; the Parcelable.Creator overrides just call the named helpers.
 */
class GoogleMapOptionsCreator implements Parcelable.Creator<GoogleMapOptions> {

    public GoogleMapOptions createOptions(Parcel source) {
        // The parcel must hold a Maps GoogleMapOptions at this position; any other parcelable type
        // fails the cast with ClassCastException.
        return new GoogleMapOptions((com.google.android.gms.maps.GoogleMapOptions) source.readParcelable(com.google.android.gms.maps.GoogleMapOptions.class.getClassLoader()));
    }

    public GoogleMapOptions[] newOptionsArray(int size) {
        // Returns an array of the given size whose slots are all null.
        return new GoogleMapOptions[size];
    }

    @Override
    public GoogleMapOptions createFromParcel(Parcel in) {
        return createOptions(in);
    }

    @Override
    public GoogleMapOptions[] newArray(int size) {
        return newOptionsArray(size);
    }
}
