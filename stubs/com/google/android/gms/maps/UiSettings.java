/*
 * Stand-in for the Google Maps UiSettings: keeps the four switches the polaris2 wrapper sets, under
 * its short names (a scroll gestures, b my-location button, c zoom controls, d compass).
 */
package com.google.android.gms.maps;

public final class UiSettings {

    boolean scrollGesturesEnabled = true;
    boolean myLocationButtonEnabled = true;
    boolean zoomControlsEnabled = true;
    boolean compassEnabled = true;

    UiSettings() {
    }

    public void a(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void b(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void c(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void d(boolean enabled) {
        compassEnabled = enabled;
    }
}
