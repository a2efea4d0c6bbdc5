package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper that owns a Maps GroundOverlayOptions; the public constructor starts from a
 * fresh default delegate, and GroundOverlayOptionsCreator rebuilds one from a parcel.
 */
public final class GroundOverlayOptions implements Parcelable {

    public static final Creator<GroundOverlayOptions> CREATOR = new GroundOverlayOptionsCreator();

    public final com.google.android.gms.maps.model.GroundOverlayOptions delegate;

    public GroundOverlayOptions() {
        this(new com.google.android.gms.maps.model.GroundOverlayOptions());
    }

    /* package */ GroundOverlayOptions(com.google.android.gms.maps.model.GroundOverlayOptions delegate) {
        this.delegate = delegate;
    }

    @Override
    public int describeContents() {
        // Unlike the value wrappers, this returns the delegate's own content flags instead of 0.
        return delegate.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the delegate, which the creator reads back with readParcelable.
        dest.writeParcelable(delegate, flags);
    }
}
