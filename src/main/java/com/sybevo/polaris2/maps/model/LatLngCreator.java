package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels LatLng by reading the Maps point written by LatLng.writeToParcel; the wrapping
 * constructor then copies latitude and longitude from it.
 */
class LatLngCreator implements Parcelable.Creator<LatLng> {

    public LatLng createLatLng(Parcel source) {
        return new LatLng((com.google.android.gms.maps.model.LatLng) source.readParcelable(com.google.android.gms.maps.model.LatLng.class.getClassLoader()));
    }

    public LatLng[] newLatLngArray(int size) {
        // Returns an array of the given size with every slot null.
        return new LatLng[size];
    }

    @Override
    public LatLng createFromParcel(Parcel in) {
        return createLatLng(in);
    }

    @Override
    public LatLng[] newArray(int size) {
        return newLatLngArray(size);
    }
}
