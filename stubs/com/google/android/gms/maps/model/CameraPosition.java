/*
 * Stand-in for the Google Maps CameraPosition, with the short names the polaris2 wrapper reads:
 * e_2 zoom, d_3 tilt, c bearing; its Builder sets a zoom, b tilt, c bearing.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class CameraPosition implements Parcelable {

    public static final Creator<CameraPosition> CREATOR = new Creator<CameraPosition>() {
        @Override
        public CameraPosition createFromParcel(Parcel in) {
            return new CameraPosition((LatLng) in.readParcelable(LatLng.class.getClassLoader()),
                    in.readFloat(), in.readFloat(), in.readFloat());
        }

        @Override
        public CameraPosition[] newArray(int size) {
            return new CameraPosition[size];
        }
    };

    public final LatLng target;
    public final float e_2;
    public final float d_3;
    public final float c;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.e_2 = zoom;
        this.d_3 = tilt;
        this.c = bearing;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder a(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder b(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public Builder c(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CameraPosition)) return false;
        final CameraPosition that = (CameraPosition) o;
        return Objects.equals(target, that.target) && e_2 == that.e_2 && d_3 == that.d_3 && c == that.c;
    }

    @Override
    public int hashCode() {
        return Objects.hash(target, e_2, d_3, c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(target, flags);
        out.writeFloat(e_2);
        out.writeFloat(d_3);
        out.writeFloat(c);
    }
}
