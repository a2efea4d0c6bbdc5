/*
 * Carries a Maps CameraUpdate from this package's CameraUpdateFactory to PolarisMap.animateCamera,
 * which reads the package-only field.
 */
package com.sybevo.polaris2.maps;

import com.google.android.gms.maps.CameraUpdate;

public final class CameraUpdateWrapper {

    /* package */ final CameraUpdate update;

    /* package */ CameraUpdateWrapper(CameraUpdate update) {
        this.update = update;
    }
}
