package com.sybevo.polaris2.maps.model;

import com.google.android.gms.maps.model.Marker;

/**
 * Wraps a Maps Marker returned by PolarisMap.addMarker. Equality and hashing go to the marker, so
 * two wrappers around the same marker are equal even though wrap builds a new object each time.
 */
public final class MarkerWrapper {

    /* package */ final Marker marker;

    private MarkerWrapper(Marker marker) {
        this.marker = marker;
    }

    public static MarkerWrapper wrap(Marker marker) {
        return new MarkerWrapper(marker);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarkerWrapper)) return false;

        final MarkerWrapper that = (MarkerWrapper) o;
        return marker.equals(that.marker);
    }

    @Override
    public int hashCode() {
        return marker.hashCode();
    }
}
