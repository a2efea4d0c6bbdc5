/*
 * Passes initialization straight to the Maps initializer, so the same context reaches it and its
 * checked exception reaches the caller.
 */
package com.sybevo.polaris2.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

/**
 * Performs device specific initialization.
 * See {@link com.sybevo.polaris2.maps.MapsInitializer#initialize(android.content.Context)}.
 */
public final class MapsInitializer {

    /**
     * Performs device specific initialization by delegating to the Google Maps initializer.
     *
     * @param context the context to initialize with
     */
    public static void initialize(Context context) throws GooglePlayServicesNotAvailableException {
        // Nothing is caught here, so callers must handle GooglePlayServicesNotAvailableException
        // themselves.
        com.google.android.gms.maps.MapsInitializer.initialize(context);
    }
}
