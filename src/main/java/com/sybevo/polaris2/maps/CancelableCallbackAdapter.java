/*
 * Bridges the Maps cancelable-callback interface to this library's CancelableCallback: a()
 * forwards to onFinish and b() to onCancel. PolarisMap creates it only when given a non-null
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
    public void a() {
        callback.onFinish();
    }

    @Override
    public void b() {
        callback.onCancel();
    }
}
