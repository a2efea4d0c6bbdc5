/*
 * Stand-in for the Google Maps VisibleRegion, with the short names the polaris2 wrapper reads:
 * b nearLeft, c nearRight, d farLeft, e farRight.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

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

    public final LatLng b;
    public final LatLng c;
    public final LatLng d;
    public final LatLng e;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight, LatLngBounds latLngBounds) {
        this.b = nearLeft;
        this.c = nearRight;
        this.d = farLeft;
        this.e = farRight;
        this.latLngBounds = latLngBounds;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VisibleRegion)) return false;
        final VisibleRegion that = (VisibleRegion) o;
        return Objects.equals(b, that.b) && Objects.equals(c, that.c) && Objects.equals(d, that.d)
                && Objects.equals(e, that.e) && Objects.equals(latLngBounds, that.latLngBounds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(b, c, d, e, latLngBounds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(b, flags);
        out.writeParcelable(c, flags);
        out.writeParcelable(d, flags);
        out.writeParcelable(e, flags);
        out.writeParcelable(latLngBounds, flags);
    }
}
