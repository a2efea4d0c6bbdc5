package com.sybevo.polaris2.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Receives camera changes from the Maps map and passes each one to this library's
 * OnCameraChangeListener as a model CameraPosition.
 */
class CameraChangeListenerAdapter implements com.google.android.gms.maps.GoogleMap.OnCameraChangeListener {

    final PolarisMap polarisMap;
    private final OnCameraChangeListener listener;

    CameraChangeListenerAdapter(PolarisMap polarisMap, OnCameraChangeListener listener) {
        this.polarisMap = polarisMap;
        this.listener = listener;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        // A new wrapper is built per event, and its constructor copies the position's values at
        // once, so listeners may keep it after the callback returns.
        listener.onCameraChange(com.sybevo.polaris2.maps.model.CameraPosition.wrap(position));
    }
}
