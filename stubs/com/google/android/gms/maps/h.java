/*
 * Stand-in for the Google Maps map-click listener (GoogleMap.OnMapClickListener), under the short
 * name the polaris2 wrapper implements: a(LatLng) is onMapClick.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface h {
    void a(LatLng latLng);
}
