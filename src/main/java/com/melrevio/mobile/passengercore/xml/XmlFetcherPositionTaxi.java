package com.melrevio.mobile.passengercore.xml;

import android.location.Address;

import java.util.Locale;

/**
 * Position of the taxi: <Latitude>4.6</Latitude><Longitude>-74.08</Longitude>.
 */
public class XmlFetcherPositionTaxi extends XmlFetcher {

	public XmlFetcherPositionTaxi(String xml) {
		super(xml);
	}

	/**
	 * An address holding only the coordinates, or null when one of them is missing.
	 */
	public Address getResultData() {
		String latitude = getValue("Latitude");
		String longitude = getValue("Longitude");
		if (latitude == null || longitude == null)
			return null;
		Address address = new Address(Locale.getDefault());
		address.setLatitude(Double.parseDouble(latitude));
		address.setLongitude(Double.parseDouble(longitude));
		return address;
	}
}
