package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels MarkerOptions by reading the Maps options written by MarkerOptions.writeToParcel and
 * wrapping them; the Creator overrides call the named helpers.
 */
class MarkerOptionsCreator implements Parcelable.Creator<MarkerOptions> {

    public MarkerOptions createOptions(Parcel source) {
        // Keeps the unparceled delegate, so later fluent setters change that object in place.
        return new MarkerOptions((com.google.android.gms.maps.model.MarkerOptions) source.readParcelable(com.google.android.gms.maps.model.MarkerOptions.class.getClassLoader()));
    }

    public MarkerOptions[] newOptionsArray(int size) {
        return new MarkerOptions[size];
    }

    @Override
    public MarkerOptions createFromParcel(Parcel in) {
        return createOptions(in);
    }

    @Override
    public MarkerOptions[] newArray(int size) {
        return newOptionsArray(size);
    }
}
