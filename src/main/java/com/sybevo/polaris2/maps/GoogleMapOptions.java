package com.sybevo.polaris2.maps;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper that owns a Maps GoogleMapOptions; GoogleMapOptionsCreator rebuilds one from
 * a parcel.
 */
public final class GoogleMapOptions implements Parcelable {

    public static final Creator<GoogleMapOptions> CREATOR = new GoogleMapOptionsCreator();

    public final com.google.android.gms.maps.GoogleMapOptions delegate;

    /* package */ GoogleMapOptions(com.google.android.gms.maps.GoogleMapOptions delegate) {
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
