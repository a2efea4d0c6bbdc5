/*
 * Registers one listener with the system GPS provider, asking for every fix with no minimum time
 * or distance, and forwards each fix to whatever callback is set at that moment. stopListening
 * removes that same listener, so each startListening should be paired with a stopListening.
 */
package com.melrevio.mobile.passenger.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Listens to the GPS provider and hands each fix to the callback set, if any.
 */
public class GPSManager {

	private GPSCallback gpsCallback = null;

	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// Fixes that arrive while no callback is set are dropped, not queued.
			if (gpsCallback != null)
				gpsCallback.onGPSUpdate(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public void startListening(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
				locationListener);
	}

	public void stopListening(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		locationManager.removeUpdates(locationListener);
	}

	/**
	 * A null callback stops the fixes being handed on.
	 */
	public void setGPSCallback(GPSCallback callback) {
		this.gpsCallback = callback;
	}
}
