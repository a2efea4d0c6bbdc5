package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels VisibleRegion by reading the Maps region written by VisibleRegion.writeToParcel; the
 * wrapping constructor then wraps its corners and bounds.
 */
class VisibleRegionCreator implements Parcelable.Creator<VisibleRegion> {

    public VisibleRegion createRegion(Parcel source) {
        return new VisibleRegion((com.google.android.gms.maps.model.VisibleRegion) source.readParcelable(com.google.android.gms.maps.model.VisibleRegion.class.getClassLoader()));
    }

    public VisibleRegion[] newRegionArray(int size) {
        return new VisibleRegion[size];
    }

    @Override
    public VisibleRegion createFromParcel(Parcel in) {
        return createRegion(in);
    }

    @Override
    public VisibleRegion[] newArray(int size) {
        return newRegionArray(size);
    }
}
