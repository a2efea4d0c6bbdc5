/*
 * Builds camera updates by calling the Maps CameraUpdateFactory and wrapping each result in a
 * CameraUpdateWrapper, which PolarisMap.animateCamera later unwraps. Model arguments are unwrapped
 * through their public delegate fields before the call.
 */
package com.sybevo.polaris2.maps;

import com.sybevo.polaris2.maps.model.CameraPosition;
import com.sybevo.polaris2.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdateWrapper zoomIn() {
        return new CameraUpdateWrapper(com.google.android.gms.maps.CameraUpdateFactory.zoomIn());
    }

    public static CameraUpdateWrapper newCameraPosition(CameraPosition position) {
        // position is dereferenced for its delegate, so a null argument throws
        // NullPointerException here.
        return new CameraUpdateWrapper(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(position.delegate));
    }

    public static CameraUpdateWrapper newLatLngBounds(LatLngBounds latLngBounds, int padding) {
        // padding is passed on unchanged; a null latLngBounds throws NullPointerException when its
        // delegate is read.
        return new CameraUpdateWrapper(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(latLngBounds.delegate, padding));
    }

    public static CameraUpdateWrapper zoomOut() {
        return new CameraUpdateWrapper(com.google.android.gms.maps.CameraUpdateFactory.zoomOut());
    }
}
