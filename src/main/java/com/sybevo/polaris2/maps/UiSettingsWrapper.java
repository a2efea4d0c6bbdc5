package com.sybevo.polaris2.maps;

import com.google.android.gms.maps.UiSettings;

/**
 * Exposes four UI toggles by passing each boolean to a letter-named UiSettings setter;
 * PolarisMap.getUiSettings builds it around the map's settings.
 */
public final class UiSettingsWrapper {

    /* package */ final UiSettings settings;

    /* package */ UiSettingsWrapper(UiSettings settings) {
        this.settings = settings;
    }

    public void setCompassEnabled(boolean enabled) {
        // Each public setter maps to one fixed letter-named method, and that pairing must be kept
        // if either side changes.
        settings.d(enabled);
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        settings.b(enabled);
    }

    public void setZoomControlsEnabled(boolean enabled) {
        settings.c(enabled);
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        settings.a(enabled);
    }
}
