/*
 * Stand-in for the Google Maps Marker: a marker on the stand-in map, holding what its options said
 * when it was added.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    final LatLng position;
    final String title;
    final String snippet;
    final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }
}
