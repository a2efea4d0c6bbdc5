/*
 * Stand-in for the Google Maps VisibleRegion: its four corners and their bounds.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Holds four corner points and their bounds; writeToParcel writes the five values in field order
 * and createFromParcel reads them back in that order, so the two must change together.
 */
public final class VisibleRegion implements Parcelable {

    public static final Creator<VisibleRegion> CREATOR = new Creator<VisibleRegion>() {
        @Override
        public VisibleRegion createFromParcel(Parcel in) {
            final ClassLoader loader = VisibleRegion.class.getClassLoader();
            return new VisibleRegion((LatLng) in.readParcelable(loader), (LatLng) in.readParcelable(loader),
                    (LatLng) in.readParcelable(loader), (LatLng) in.readParcelable(loader),
                    (LatLngBounds) in.readParcelable(loader));
        }

        @Override
        public VisibleRegion[] newArray(int size) {
            return new VisibleRegion[size];
        }
    };

    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight, LatLngBounds latLngBounds) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VisibleRegion)) return false;
        final VisibleRegion that = (VisibleRegion) o;
        return Objects.equals(nearLeft, that.nearLeft) && Objects.equals(nearRight, that.nearRight) && Objects.equals(farLeft, that.farLeft)
                && Objects.equals(farRight, that.farRight) && Objects.equals(latLngBounds, that.latLngBounds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nearLeft, nearRight, farLeft, farRight, latLngBounds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(nearLeft, flags);
        out.writeParcelable(nearRight, flags);
        out.writeParcelable(farLeft, flags);
        out.writeParcelable(farRight, flags);
        out.writeParcelable(latLngBounds, flags);
    }
}
