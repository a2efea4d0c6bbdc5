package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model rectangle of two LatLng corners wrapping a Maps LatLngBounds. The public constructor
 * unwraps the corners into a new delegate; the package constructor reads the corners back and
 * wraps each one. Equality, hashing, text and parceling go to the delegate.
 */
public final class LatLngBounds implements Parcelable {

    public static final Creator<LatLngBounds> CREATOR = new LatLngBoundsCreator();
    /**
     * Spans latitude -90 to 90 and longitude -180 to LatLng.MAX_LONGITUDE; reading that constant
     * makes LatLng initialise first, so the value is ready here.
     */
    public static final LatLngBounds WORLD = new LatLngBounds(new LatLng(-90, -180), new LatLng(90, LatLng.MAX_LONGITUDE));

    public final com.google.android.gms.maps.model.LatLngBounds delegate;

    /**
     * Geographical coordinates of the southwest corner of this {@code LatLngBounds}.
     */
    public final LatLng southwest;

    /**
     * Geographical coordinates of the northeast corner of the bounds.
     */
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // A null corner is passed to the Maps constructor as null rather than dereferenced here.
        this(new com.google.android.gms.maps.model.LatLngBounds(southwest == null ? null : southwest.delegate, northeast == null ? null : northeast.delegate));
    }

    /* package */ LatLngBounds(com.google.android.gms.maps.model.LatLngBounds delegate) {
        this.delegate = delegate;
        // Corners are re-read from the delegate, not taken from the arguments, and a null delegate
        // corner gives a null field instead of a wrapper around null.
        this.southwest = delegate.southwest == null ? null : LatLng.wrap(delegate.southwest);
        this.northeast = delegate.northeast == null ? null : LatLng.wrap(delegate.northeast);
    }

    /* package */ static LatLngBounds wrap(com.google.android.gms.maps.model.LatLngBounds delegate) {
        // Package-only; VisibleRegion uses it to wrap its region's bounds.
        return new LatLngBounds(delegate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLngBounds)) return false;

        LatLngBounds that = (LatLngBounds) o;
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
