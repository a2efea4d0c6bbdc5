package com.sybevo.polaris2.maps;

import com.sybevo.polaris2.maps.model.CameraPosition;

/**
 * Listener set through PolarisMap.setOnCameraChangeListener; receives each camera position as a
 * model CameraPosition.
 */
public interface OnCameraChangeListener {
    void onCameraChange(CameraPosition position);
}
