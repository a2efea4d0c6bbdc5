/*
 * Stand-in for the Google Maps CameraUpdateFactory: zoomIn and zoomOut change the zoom by one level;
 * newLatLngBounds centres the bounds and picks the largest zoom at which they fit inside the view
 * less the padding, in the linear mapping of Projection.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    private static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                return new CameraPosition(camera.target, camera.zoom + amount, camera.tilt, camera.bearing);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                final double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
                double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
                if (lngSpan < 0) {
                    lngSpan += 360; // the bounds cross the 180th meridian
                }
                final double pixelsPerDegree = Math.min(Math.max(1, width - 2 * padding) / lngSpan,
                        Math.max(1, height - 2 * padding) / latSpan);
                final float zoom = (float) (Math.log(pixelsPerDegree * 360 / Projection.TILE_SIZE) / Math.log(2));
                final LatLng center = new LatLng(bounds.southwest.latitude + latSpan / 2, bounds.southwest.longitude + lngSpan / 2);
                return new CameraPosition(center, zoom, 0, 0);
            }
        };
    }
}
