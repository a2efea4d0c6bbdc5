/*
 * Stand-in for the Google Maps UiSettings: keeps the four switches the polaris2 wrapper sets.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    boolean scrollGesturesEnabled = true;
    boolean myLocationButtonEnabled = true;
    boolean zoomControlsEnabled = true;
    boolean compassEnabled = true;

    UiSettings() {
    }

    /**
     * Only stores the flag; unlike the real UiSettings, nothing on screen changes.
     */
    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
