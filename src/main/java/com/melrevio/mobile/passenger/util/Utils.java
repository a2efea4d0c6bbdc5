package com.melrevio.mobile.passenger.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.sybevo.polaris2.maps.model.LatLng;

/**
 * Screen helpers and the stored position of the user.
 */
public class Utils {

	private final static String LOCATION_PREFERENCES_NAME = "LOCATION_PREFERENCES";
	private final static String LOCATION_LATITUDE = "latitude";
	private final static String LOCATION_LONGITUDE = "longitude";

	/**
	 * Stores the position of the user.
	 */
	public static void mainLocation(Context context, double latitude, double longitude) {
		context.getSharedPreferences(LOCATION_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString(LOCATION_LATITUDE, String.valueOf(latitude))
				.putString(LOCATION_LONGITUDE, String.valueOf(longitude))
				.commit();
	}

	/**
	 * The position stored by mainLocation, or null when none is stored yet.
	 */
	public static LatLng getlocation(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				LOCATION_PREFERENCES_NAME, Context.MODE_PRIVATE);
		if (!preferences.contains(LOCATION_LATITUDE))
			return null;
		return new LatLng(Double.parseDouble(preferences.getString(LOCATION_LATITUDE, null)),
				Double.parseDouble(preferences.getString(LOCATION_LONGITUDE, null)));
	}

	/**
	 * Shows the message as a toast on the activity's UI thread, so timer threads may call it.
	 */
	public static void displayMessage(final String message, final Context context,
			Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * true hides the data view and shows the empty (or waiting) view; false does the reverse.
	 */
	public static void showViewEmptyData(boolean show, View dataView, View emptyView,
			Context context) {
		dataView.setVisibility(show ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows (true) or hides (false) the component; the other view stays shown and takes the
	 * freed space.
	 */
	public static void hideComponent(boolean show, View component, View other,
			Context context) {
		component.setVisibility(show ? View.VISIBLE : View.GONE);
		other.setVisibility(View.VISIBLE);
	}

	/**
	 * Parses a count typed by the user; a number too long for an int counts as over any limit, and
	 * non-numeric text throws NumberFormatException.
	 */
	public static int parseCount(String text) {
		return text.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(text);
	}
}
