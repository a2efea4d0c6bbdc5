/*
 * Bridges the Maps cancelable-callback interface to this library's CancelableCallback: each call
 * is forwarded as it is. PolarisMap creates it only when given a non-null
 * callback.
 */
package com.sybevo.polaris2.maps;

class CancelableCallbackAdapter implements com.google.android.gms.maps.GoogleMap.CancelableCallback {

    final PolarisMap polarisMap;
    private final CancelableCallback callback;

    CancelableCallbackAdapter(PolarisMap polarisMap, CancelableCallback callback) {
        this.polarisMap = polarisMap;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }
}
