package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable model wrapper around a Maps camera position: the constructor copies target, zoom, tilt
 * and bearing into final fields once, while equality, hashing, text and parceling all defer to the
 * delegate. Instances come from wrap, CameraPositionBuilder.build, or CameraPositionCreator when
 * unparceled.
 */
public final class CameraPosition implements Parcelable {

    /**
     * Reads back the delegate that writeToParcel writes, so both sides must stay in step.
     */
    public static final Creator<CameraPosition> CREATOR = new CameraPositionCreator();

    public final com.google.android.gms.maps.model.CameraPosition delegate;

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    /* package */ CameraPosition(com.google.android.gms.maps.model.CameraPosition delegate) {
        this.delegate = delegate;
        this.zoom = delegate.zoom;
        // target is wrapped in a new LatLng, which copies its own latitude and longitude from the
        // Maps point.
        this.target = LatLng.wrap(delegate.target);
        this.tilt = delegate.tilt;
        this.bearing = delegate.bearing;
    }

    public static CameraPosition wrap(com.google.android.gms.maps.model.CameraPosition delegate) {
        return new CameraPosition(delegate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraPosition)) return false;

        final CameraPosition that = (CameraPosition) o;
        // Two wrappers are equal exactly when their delegates are, which keeps equals consistent
        // with hashCode.
        return delegate.equals(that.delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(delegate, flags);
    }
}
