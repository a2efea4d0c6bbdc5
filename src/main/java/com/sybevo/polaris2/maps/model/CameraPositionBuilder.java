/*
 * Collects camera settings in a Maps CameraPosition.Builder and wraps its build() result as a
 * model CameraPosition; setters return this for chaining.
 */
package com.sybevo.polaris2.maps.model;

public final class CameraPositionBuilder {

    private com.google.android.gms.maps.model.CameraPosition.Builder builder;

    public CameraPositionBuilder() {
        this(new com.google.android.gms.maps.model.CameraPosition.Builder());
    }

    private CameraPositionBuilder(com.google.android.gms.maps.model.CameraPosition.Builder builder) {
        this.builder = builder;
    }

    public CameraPosition build() {
        // Each call wraps a fresh result of the Maps builder, copying its values into the new
        // wrapper's fields.
        return new CameraPosition(builder.build());
    }

    public CameraPositionBuilder setTarget(LatLng target) {
        // A null target is forwarded as null; otherwise the delegate point is used.
        builder.target(target == null ? null : target.delegate);
        return this;
    }

    public CameraPositionBuilder setBearing(float bearing) {
        // Bearing, tilt and zoom each go unchanged to their own builder method.
        builder.bearing(bearing);
        return this;
    }

    public CameraPositionBuilder setTilt(float tilt) {
        builder.tilt(tilt);
        return this;
    }

    public CameraPositionBuilder setZoom(float zoom) {
        builder.zoom(zoom);
        return this;
    }
}
