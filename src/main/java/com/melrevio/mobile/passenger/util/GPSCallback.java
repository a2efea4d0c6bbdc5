package com.melrevio.mobile.passenger.util;

import android.location.Location;

/**
 * Receives the fixes of GPSManager.
 */
public interface GPSCallback {

	public void onGPSUpdate(Location location);
}
