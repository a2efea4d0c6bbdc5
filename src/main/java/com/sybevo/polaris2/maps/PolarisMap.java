/*
 * Adapts a Maps map object to this library's model types: arguments are unwrapped to their
 * delegates before each call, and results are wrapped back. Listeners and callbacks are placed in
 * adapter objects that hold this PolarisMap and convert event data, while a null listener or
 * callback is passed to the map as null. Getters return null when the map returns null and
 * otherwise build a new wrapper on every call.
 */
package com.sybevo.polaris2.maps;

import com.sybevo.polaris2.maps.model.CameraPosition;
import com.sybevo.polaris2.maps.model.MarkerOptions;
import com.sybevo.polaris2.maps.model.MarkerWrapper;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;

/**
 * This class acts as an adapter on top of the {@link com.google.android.gms.maps.GoogleMap} class.
 *
 * @see com.google.android.gms.maps.GoogleMap
 */
public final class PolarisMap {

    /* package */ final com.google.android.gms.maps.GoogleMap map;

    /* package */ PolarisMap(com.google.android.gms.maps.GoogleMap map) {
        this.map = map;
    }

    public MarkerWrapper addMarker(MarkerOptions options) {
        // options.delegate is read directly, so options must not be null.
        final com.google.android.gms.maps.model.Marker marker = map.addMarker(options.delegate);
        // A null marker from the map yields null instead of a wrapper around null.
        if (marker == null) {
            return null;
        }
        return MarkerWrapper.wrap(marker);
    }

    public void clear() {
        map.clear();
    }

    /**
     * update must be non-null because its inner update is read; callback may be null, and then no
     * adapter is made and the map receives null.
     */
    public void animateCamera(CameraUpdateWrapper update, CancelableCallback cancelableCallback) {
        final com.google.android.gms.maps.GoogleMap.CancelableCallback callback;
        if (cancelableCallback == null) {
            callback = null;
        } else {
            callback = new CancelableCallbackAdapter(this, cancelableCallback);
        }
        map.animateCamera(update.update, callback);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        // Each call installs a new adapter, replacing whatever listener the map held before.
        map.setOnCameraChangeListener(listener == null ? null : new CameraChangeListenerAdapter(this, listener));
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        // Same pattern as the camera listener: a new MapClickListenerAdapter per call, or null to
        // remove it.
        map.setOnMapClickListener(listener == null ? null : new MapClickListenerAdapter(this, listener));
    }

    public void setMyLocationEnabled(boolean enabled) {
        map.setMyLocationEnabled(enabled);
    }

    public CameraPosition getCameraPosition() {
        final com.google.android.gms.maps.model.CameraPosition cameraPosition = map.getCameraPosition();
        if (cameraPosition == null) {
            return null;
        }
        // The wrapper copies target, zoom, tilt and bearing at construction, so later camera moves
        // do not change the returned object.
        return CameraPosition.wrap(cameraPosition);
    }

    public ProjectionWrapper getProjection() {
        final Projection projection = map.getProjection();
        if (projection == null) {
            return null;
        }
        // The projection is wrapped as returned; ProjectionWrapper converts between screen points
        // and model LatLng objects.
        return new ProjectionWrapper(projection);
    }

    public UiSettingsWrapper getUiSettings() {
        final UiSettings settings = map.getUiSettings();
        if (settings == null) {
            return null;
        }
        return new UiSettingsWrapper(settings);
    }
}
