/*
 * Stand-in for the Google Maps Projection. A plain linear mapping: the camera target sits at the
 * centre of the view, and one degree of latitude or longitude spans TILE_SIZE * 2^zoom / 360
 * pixels (bearing and tilt are not drawn).
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    static final int TILE_SIZE = 256;

    private final LatLng target;
    private final double pixelsPerDegree;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.target = camera.target;
        this.pixelsPerDegree = TILE_SIZE * Math.pow(2, camera.zoom) / 360;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(width / 2.0 + (latLng.longitude - target.longitude) * pixelsPerDegree),
                (int) Math.round(height / 2.0 - (latLng.latitude - target.latitude) * pixelsPerDegree));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(target.latitude - (point.y - height / 2.0) / pixelsPerDegree,
                target.longitude + (point.x - width / 2.0) / pixelsPerDegree);
    }

    public VisibleRegion getVisibleRegion() {
        final LatLng nearLeft = fromScreenLocation(new Point(0, height));
        final LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, fromScreenLocation(new Point(width, height)),
                fromScreenLocation(new Point(0, 0)), farRight, new LatLngBounds(nearLeft, farRight));
    }
}
