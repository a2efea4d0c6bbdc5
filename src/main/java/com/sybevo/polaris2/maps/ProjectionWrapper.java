package com.sybevo.polaris2.maps;

import android.graphics.Point;

import com.sybevo.polaris2.maps.model.LatLng;
import com.sybevo.polaris2.maps.model.VisibleRegion;
import com.google.android.gms.maps.Projection;

/**
 * Converts between screen pixels and model coordinates by unwrapping the LatLng argument or
 * wrapping the Maps result. PolarisMap.getProjection creates it around the map's projection.
 */
public final class ProjectionWrapper {

    /* package */ final Projection projection;

    /* package */ ProjectionWrapper(Projection projection) {
        this.projection = projection;
    }

    public Point toScreenLocation(LatLng latLng) {
        // latLng must be non-null since its delegate is read; the returned Point comes straight
        // from the Maps projection.
        return projection.toScreenLocation(latLng.delegate);
    }

    public LatLng fromScreenLocation(Point point) {
        return LatLng.wrap(projection.fromScreenLocation(point));
    }

    public VisibleRegion getVisibleRegion() {
        // The region is wrapped eagerly, so its corners and bounds become model objects at once.
        return VisibleRegion.wrap(projection.getVisibleRegion());
    }
}
