package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper that owns a Maps PolylineOptions; PolylineOptionsCreator rebuilds one from
 * a parcel.
 */
public final class PolylineOptions implements Parcelable {

    public static final Creator<PolylineOptions> CREATOR = new PolylineOptionsCreator();

    public final com.google.android.gms.maps.model.PolylineOptions delegate;

    /* package */ PolylineOptions(com.google.android.gms.maps.model.PolylineOptions delegate) {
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
