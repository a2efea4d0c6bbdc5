package com.sybevo.polaris2.maps;

import com.sybevo.polaris2.maps.model.LatLng;

/**
 * Listener set through PolarisMap.setOnMapClickListener; receives the clicked point as a model
 * LatLng.
 */
public interface OnMapClickListener {
    void onMapClick(LatLng latLng);
}
