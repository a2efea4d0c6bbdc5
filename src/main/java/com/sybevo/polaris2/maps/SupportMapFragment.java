/*
 * Support-library map fragment that adds a static factory method and hands out its map wrapped in
 * this library's PolarisMap adapter.
 */
package com.sybevo.polaris2.maps;

/**
 * A fragment class which displays a map using the Android Support Library.
 * This fragment is a subclass of {@link com.google.android.gms.maps.SupportMapFragment}.
 */
public class SupportMapFragment extends com.google.android.gms.maps.SupportMapFragment {

    /**
     * Creates a new instance of this {@code Fragment}.
     *
     * @return a newly created fragment
     */
    public static SupportMapFragment createFragment() {
        // Each call builds a separate fragment with no arguments set.
        return new SupportMapFragment();
    }

    /**
     * Gives null until getMap() returns a map, then a fresh PolarisMap around it on every call.
     */
    public PolarisMap getPolarisMap() {
        final com.google.android.gms.maps.GoogleMap map = getMap();
        if (map == null) {
            return null;
        }
        return new PolarisMap(map);
    }
}
