/*
 * Makes icon wrappers from drawable resource ids by calling the Maps factory and wrapping its
 * result.
 */
package com.sybevo.polaris2.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptorWrapper fromResource(int resId) {
        return new BitmapDescriptorWrapper(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(resId));
    }
}
