/*
 * Model form of a Maps visible region: the constructor wraps its four corner points and its bounds
 * into model objects once, and the other methods defer to the delegate.
 * ProjectionWrapper.getVisibleRegion creates it, and VisibleRegionCreator rebuilds it from a
 * parcel.
 */
package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class VisibleRegion implements Parcelable {

    public static final Creator<VisibleRegion> CREATOR = new VisibleRegionCreator();

    /* package */ final com.google.android.gms.maps.model.VisibleRegion delegate;

    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;
    public final LatLngBounds latLngBounds;

    /* package */ VisibleRegion(com.google.android.gms.maps.model.VisibleRegion delegate) {
        this.delegate = delegate;
        // Each corner becomes its own LatLng wrapper; the bounds wrapper makes separate wrappers
        // for its corners, so equal points are distinct objects and must be compared with equals.
        this.nearLeft = LatLng.wrap(delegate.nearLeft);
        this.nearRight = LatLng.wrap(delegate.nearRight);
        this.farLeft = LatLng.wrap(delegate.farLeft);
        this.farRight = LatLng.wrap(delegate.farRight);
        this.latLngBounds = LatLngBounds.wrap(delegate.latLngBounds);
    }

    public static VisibleRegion wrap(com.google.android.gms.maps.model.VisibleRegion delegate) {
        return new VisibleRegion(delegate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VisibleRegion)) return false;

        final VisibleRegion that = (VisibleRegion) o;
        // Comparison uses the delegate only, so two regions built from equal Maps regions are
        // equal even though their wrapped fields are distinct objects.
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
