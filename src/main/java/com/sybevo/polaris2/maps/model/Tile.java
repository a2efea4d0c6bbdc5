/*
 * Copies width, height and image bytes out of a Maps tile at construction, and parcels by writing
 * that tile so TileCreator can rebuild it.
 */
package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper around a Google Maps tile.
 */
public final class Tile implements Parcelable {

    public static final Creator<Tile> CREATOR = new TileCreator();

    /* package */ final com.google.android.gms.maps.model.Tile delegate;

    public final int width;

    public final int height;

    /**
     * The image data of the tile.
     */
    public final byte[] data;

    /* package */ Tile(com.google.android.gms.maps.model.Tile delegate) {
        // Dimensions are read once here; the fields are final and never change afterward.
        this.delegate = delegate;
        this.width = delegate.width;
        this.height = delegate.height;
        // The array reference is shared with the delegate, not copied, so writes through either
        // side are seen by both.
        this.data = delegate.data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(delegate, flags);
    }
}
