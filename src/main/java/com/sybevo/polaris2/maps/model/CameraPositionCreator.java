package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels CameraPosition by reading the Maps position written by CameraPosition.writeToParcel
 * and wrapping it; the Creator overrides call the named helpers.
 */
class CameraPositionCreator implements Parcelable.Creator<CameraPosition> {

    public CameraPosition createPosition(Parcel source) {
        // A parcelable of any other type at this position fails the cast with ClassCastException.
        return new CameraPosition((com.google.android.gms.maps.model.CameraPosition) source.readParcelable(com.google.android.gms.maps.model.CameraPosition.class.getClassLoader()));
    }

    public CameraPosition[] newPositionArray(int size) {
        // Returns an array of the given size with every slot null.
        return new CameraPosition[size];
    }

    @Override
    public CameraPosition createFromParcel(Parcel in) {
        return createPosition(in);
    }

    @Override
    public CameraPosition[] newArray(int size) {
        return newPositionArray(size);
    }
}
