/*
 * Stand-in for the Google Maps LatLng, with the short field names the polaris2 wrapper reads:
 * b latitude (held in -90..90), c longitude (wrapped into -180..180).
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng implements Parcelable {

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    public final double b;
    public final double c;

    public LatLng(double latitude, double longitude) {
        this.b = Math.max(-90.0, Math.min(90.0, latitude));
        this.c = (-180.0 <= longitude && longitude < 180.0) ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) return false;
        final LatLng that = (LatLng) o;
        return Double.compare(b, that.b) == 0 && Double.compare(c, that.c) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.valueOf(b).hashCode() + Double.valueOf(c).hashCode();
    }

    @Override
    public String toString() {
        return "lat/lng: (" + b + "," + c + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(b);
        out.writeDouble(c);
    }
}
