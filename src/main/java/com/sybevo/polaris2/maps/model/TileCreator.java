package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels Tile by reading the Maps tile written by Tile.writeToParcel; the wrapping constructor
 * copies its size and shares its byte array.
 */
class TileCreator implements Parcelable.Creator<Tile> {

    public Tile createTile(Parcel source) {
        return new Tile((com.google.android.gms.maps.model.Tile) source.readParcelable(com.google.android.gms.maps.model.Tile.class.getClassLoader()));
    }

    public Tile[] newTileArray(int size) {
        return new Tile[size];
    }

    @Override
    public Tile createFromParcel(Parcel in) {
        return createTile(in);
    }

    @Override
    public Tile[] newArray(int size) {
        return newTileArray(size);
    }
}
