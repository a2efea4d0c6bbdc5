package com.sybevo.polaris2.maps.model;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model coordinate that wraps a Maps LatLng and copies latitude and longitude into final fields at
 * construction. Equality, hashing, text and parceling use the delegate, so two wrappers compare as
 * their Maps points do. MAX_LONGITUDE supplies the largest longitude below 180 for callers such as
 * LatLngBounds.WORLD.
 */
public final class LatLng implements Parcelable {

    public static final Creator<LatLng> CREATOR = new LatLngCreator();

    /**
     * A constant holding the maximum value a {@link com.sybevo.polaris2.maps.model.LatLng#longitude} can have
     *
     * @see com.sybevo.polaris2.maps.model.LatLng#computeMaxLongitude()
     */
    public static final double MAX_LONGITUDE = computeMaxLongitude();

    public final com.google.android.gms.maps.model.LatLng delegate;

    public final double longitude;
    public final double latitude;

    /**
     * The Maps constructor builds the delegate, and the fields are then read back from it, so they
     * hold whatever the delegate stores rather than the raw arguments.
     */
    public LatLng(double latitude, double longitude) {
        this(new com.google.android.gms.maps.model.LatLng(latitude, longitude));
    }

    /* package */ LatLng(com.google.android.gms.maps.model.LatLng delegate) {
        this.delegate = delegate;
        this.latitude = delegate.latitude;
        this.longitude = delegate.longitude;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static double computeMaxLongitude() {
        final double rval;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            rval = 179.99999999999997;
        } else {
            rval = Math.nextAfter(180.0, -1.0);
        }
        return rval;
    }

    public static LatLng wrap(com.google.android.gms.maps.model.LatLng delegate) {
        return new LatLng(delegate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLng)) return false;

        final LatLng latLng = (LatLng) o;
        // Equality and hashing both defer to the delegate, so LatLng can be used as a map key or
        // set member.
        return delegate.equals(latLng.delegate);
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
