package com.sybevo.polaris2.maps;

/**
 * Callback handed to PolarisMap.animateCamera; its adapter calls exactly the method matching the
 * Maps callback it receives.
 */
public interface CancelableCallback {

    /**
     * @see com.google.android.gms.maps.GoogleMap.CancelableCallback#a()
     */
    void onFinish();

    /**
     * @see com.google.android.gms.maps.GoogleMap.CancelableCallback#b()
     */
    void onCancel();
}
