package com.melrevio.mobile.android.googlemaps.api;

import android.location.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the replies of the geocoding web API.
 */
public class RequestAPIGoogleMaps {

	/**
	 * One Address per entry of "results": the formatted address as line 0, the coordinates of
	 * geometry.location and the parts of address_components by their type (street_number,
	 * route, the first neighborhood or sublocality, locality, administrative_area_level_1, country,
	 * postal_code).
	 */
	public static List<Address> getAddrByWeb(JSONObject jsonResponse) throws JSONException {
		List<Address> addresses = new ArrayList<Address>();
		JSONArray results = jsonResponse.getJSONArray("results");
		for (int i = 0; i < results.length(); i++) {
			JSONObject result = results.getJSONObject(i);
			Address address = new Address(Locale.getDefault());
			address.setAddressLine(0, result.getString("formatted_address"));

			JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
			address.setLatitude(location.getDouble("lat"));
			address.setLongitude(location.getDouble("lng"));

			JSONArray components = result.getJSONArray("address_components");
			for (int j = 0; j < components.length(); j++) {
				JSONObject component = components.getJSONObject(j);
				String name = component.getString("long_name");
				String types = component.getJSONArray("types").toString();
				if (types.contains("\"street_number\""))
					address.setSubThoroughfare(name);
				else if (types.contains("\"route\""))
					address.setThoroughfare(name);
				else if (types.contains("\"neighborhood\"") || types.contains("\"sublocality\"")) {
					// The components go from the smallest area up, so the first one is kept.
					if (address.getSubLocality() == null)
						address.setSubLocality(name);
				} else if (types.contains("\"locality\""))
					address.setLocality(name);
				else if (types.contains("\"administrative_area_level_1\""))
					address.setAdminArea(name);
				else if (types.contains("\"country\"")) {
					address.setCountryName(name);
					address.setCountryCode(component.getString("short_name"));
				} else if (types.contains("\"postal_code\""))
					address.setPostalCode(name);
			}
			addresses.add(address);
		}
		return addresses;
	}
}
