/*
 * Stand-in for the Google Maps MapsInitializer. The stand-in map needs no set-up, and Play services
 * are always available here, so nothing is thrown.
 */
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public final class MapsInitializer {

    public static void initialize(Context context) throws GooglePlayServicesNotAvailableException {
    }
}
