package com.sybevo.polaris2.maps.model;

/**
 * Grows a bounding box by passing each included point's delegate to a Maps LatLngBounds.Builder,
 * then wraps the built bounds as a model LatLngBounds.
 */
public final class LatLngBoundsBuilder {

    private final com.google.android.gms.maps.model.LatLngBounds.Builder builder;

    public LatLngBoundsBuilder() {
        this(new com.google.android.gms.maps.model.LatLngBounds.Builder());
    }

    private LatLngBoundsBuilder(com.google.android.gms.maps.model.LatLngBounds.Builder builder) {
        this.builder = builder;
    }

    public LatLngBounds build() {
        return new LatLngBounds(builder.build());
    }

    public LatLngBoundsBuilder include(LatLng latLng) {
        // latLng must be non-null because its delegate is read; returns this so includes can be
        // chained.
        builder.include(latLng.delegate);
        return this;
    }
}
