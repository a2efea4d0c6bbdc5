package com.sybevo.polaris2.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Implements the Maps map-click listener; each clicked point goes on to
 * OnMapClickListener.onMapClick as a model LatLng.
 */
class MapClickListenerAdapter implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {

    final PolarisMap polarisMap;
    private final OnMapClickListener listener;

    MapClickListenerAdapter(PolarisMap polarisMap, OnMapClickListener listener) {
        this.polarisMap = polarisMap;
        this.listener = listener;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Each call builds a new LatLng wrapper, which copies the coordinates from the Maps point.
        listener.onMapClick(com.sybevo.polaris2.maps.model.LatLng.wrap(latLng));
    }
}
