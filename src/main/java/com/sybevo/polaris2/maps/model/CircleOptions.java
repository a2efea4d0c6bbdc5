package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper that owns a Maps CircleOptions; CircleOptionsCreator rebuilds one from
 * a parcel.
 */
public final class CircleOptions implements Parcelable {

    public static final Creator<CircleOptions> CREATOR = new CircleOptionsCreator();

    public final com.google.android.gms.maps.model.CircleOptions delegate;

    /* package */ CircleOptions(com.google.android.gms.maps.model.CircleOptions delegate) {
        this.delegate = delegate;
    }

    @Override
    public int describeContents() {
        return delegate.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the delegate, which the creator reads back with readParcelable.
        dest.writeParcelable(delegate, flags);
    }
}
