/*
 * Extends the Maps view so callers can get its map as a PolarisMap adapter; the three constructors
 * pass their arguments straight to the parent view.
 */
package com.sybevo.polaris2.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends com.google.android.gms.maps.MapView {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null while getMap() has no map; otherwise it builds a new PolarisMap on each call,
     * so repeated calls give distinct adapters around one map.
     */
    public PolarisMap getPolarisMap() {
        final com.google.android.gms.maps.GoogleMap map = getMap();
        if (map == null) {
            return null;
        }
        return new PolarisMap(map);
    }
}
