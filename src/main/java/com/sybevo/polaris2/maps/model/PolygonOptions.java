package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper that owns a Maps PolygonOptions; PolygonOptionsCreator rebuilds one from
 * a parcel.
 */
public final class PolygonOptions implements Parcelable {

    public static final Creator<PolygonOptions> CREATOR = new PolygonOptionsCreator();

    public final com.google.android.gms.maps.model.PolygonOptions delegate;

    /* package */ PolygonOptions(com.google.android.gms.maps.model.PolygonOptions delegate) {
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
