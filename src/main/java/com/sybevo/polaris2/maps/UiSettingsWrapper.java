package com.sybevo.polaris2.maps;

import com.google.android.gms.maps.UiSettings;

/**
 * Exposes four UI toggles by passing each boolean to its UiSettings setter;
 * PolarisMap.getUiSettings builds it around the map's settings.
 */
public final class UiSettingsWrapper {

    /* package */ final UiSettings settings;

    /* package */ UiSettingsWrapper(UiSettings settings) {
        this.settings = settings;
    }

    public void setCompassEnabled(boolean enabled) {
        settings.setCompassEnabled(enabled);
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        settings.setMyLocationButtonEnabled(enabled);
    }

    public void setZoomControlsEnabled(boolean enabled) {
        settings.setZoomControlsEnabled(enabled);
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        settings.setScrollGesturesEnabled(enabled);
    }
}
