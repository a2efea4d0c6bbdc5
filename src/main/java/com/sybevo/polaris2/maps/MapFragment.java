package com.sybevo.polaris2.maps;

/**
 * A fragment class which displays a map. If you plan on supporting hosting
 * devices running versions of Android that do not support {@link android.app.Fragment}
 * you should consider using {@link SupportMapFragment} instead.
 */
public class MapFragment extends com.google.android.gms.maps.MapFragment {
}
