/*
 * Stand-in for the Google Maps Tile: b width, c height (the short names the polaris2 wrapper
 * reads) and the image bytes.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Tile implements Parcelable {

    public static final Creator<Tile> CREATOR = new Creator<Tile>() {
        @Override
        public Tile createFromParcel(Parcel in) {
            return new Tile(in.readInt(), in.readInt(), in.createByteArray());
        }

        @Override
        public Tile[] newArray(int size) {
            return new Tile[size];
        }
    };

    public final int b;
    public final int c;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.b = width;
        this.c = height;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(b);
        out.writeInt(c);
        out.writeByteArray(data);
    }
}
