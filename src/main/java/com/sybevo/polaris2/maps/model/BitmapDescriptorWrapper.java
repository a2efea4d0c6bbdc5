/*
 * Holds a Maps BitmapDescriptor for MarkerOptions.icon, which unwraps it; only this package can
 * create one, through BitmapDescriptorFactory.
 */
package com.sybevo.polaris2.maps.model;

import com.google.android.gms.maps.model.BitmapDescriptor;

public final class BitmapDescriptorWrapper {

    /* package */ final BitmapDescriptor descriptor;

    /* package */ BitmapDescriptorWrapper(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
