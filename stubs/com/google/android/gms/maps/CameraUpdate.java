/*
 * Stand-in for the Google Maps CameraUpdate: a move that GoogleMap.animateCamera applies to its
 * current camera and view size.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    abstract CameraPosition apply(CameraPosition camera, int width, int height);
}
