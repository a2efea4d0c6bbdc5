package com.melrevio.mobile.passengercore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.os.Parcel;

import com.melrevio.mobile.android.googlemaps.api.RequestAPIGoogleMaps;
import com.melrevio.mobile.android.http.RequestServer;
import com.melrevio.mobile.passenger.AppTest;
import com.melrevio.mobile.passengercore.restAll.GP;
import com.melrevio.mobile.passengercore.restAll.MainSp;
import com.melrevio.mobile.passengercore.xml.XmlFetcherCancelTaxi;
import com.melrevio.mobile.passengercore.xml.XmlFetcherIdService;
import com.melrevio.mobile.passengercore.xml.XmlFetcherMobile;
import com.melrevio.mobile.passengercore.xml.XmlFetcherPositionTaxi;
import com.melrevio.mobile.passengercore.xml.XmlFetcherPrice;
import com.melrevio.mobile.passengercore.xml.XmlFetcherRegisterUser;

import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;

/** The central's older XML replies and the geocoder's reply, as the tasks read them. */
public class RepliesTest extends AppTest {

	/**
	 * Adds the XML declaration and the Response root, so xml("<Result>42</Result>") gives a
	 * complete document.
	 */
	private static String xml(String body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Response>" + body + "</Response>\n";
	}

	/** What RequestServer gives back when the central can't be reached. */
	private static final String NOT_XML = "66666";

	@Test
	public void xmlReplies() {
		// The id fetcher returns the Result text as it is, "-1" included, and returns null when
		// the reply is not XML.
		assertEquals("42", new XmlFetcherIdService(xml("<Result>42</Result>")).getResultData());
		assertEquals("-1", new XmlFetcherIdService(xml("<Result>-1</Result>")).getResultData());
		assertNull(new XmlFetcherIdService(NOT_XML).getResultData());

		// Gives 0 only when ServiceId matches the expected id: 42 against "42" gives 0, while 41
		// or a non-XML reply gives -1.
		assertEquals(0, new XmlFetcherMobile(xml("<Result>0</Result><ServiceId>42</ServiceId>"), "42").getResultData());
		assertEquals(-1, new XmlFetcherMobile(xml("<Result>0</Result><ServiceId>41</ServiceId>"), "42").getResultData());
		assertEquals(-1, new XmlFetcherMobile(NOT_XML, "42").getResultData());

		assertEquals("OK", new XmlFetcherCancelTaxi(xml("<Result>OK</Result>")).getResultData());
		assertEquals("Datos incompletos", new XmlFetcherRegisterUser(xml("<Result>Datos incompletos</Result>")).getResultData());
		assertEquals("12500", new XmlFetcherPrice(xml("<Result>12500</Result>")).getResultData());

		// The position fetcher returns an Address with the latitude and longitude set, and null
		// for an empty body or a reply that is not XML.
		Address taxi = new XmlFetcherPositionTaxi(xml("<Latitude>6.2205</Latitude><Longitude>-75.5752</Longitude>")).getResultData();
		assertEquals(6.2205, taxi.getLatitude(), 1e-9);
		assertEquals(-75.5752, taxi.getLongitude(), 1e-9);
		assertNull(new XmlFetcherPositionTaxi(xml("")).getResultData());
		assertNull(new XmlFetcherPositionTaxi(NOT_XML).getResultData());
	}

	@Test
	public void restRequestParceledAndReadBack() {
		GP gp = new GP();
		gp.setGp(Arrays.asList(new MainSp("METHOD", "GETPRICE"), new MainSp("ORIGIN", "Calle 10 # 37-20")));
		Parcel parcel = Parcel.obtain();
		gp.writeToParcel(parcel, 0);
		// Rewinds to the start so the read begins where the write began, not at the end of the
		// data.
		parcel.setDataPosition(0);
		List<MainSp> read = GP.CREATOR.createFromParcel(parcel).getGp();
		assertEquals("ORIGIN=Calle 10 # 37-20", read.get(1).getName() + "=" + read.get(1).getValue());
		parcel.recycle();
	}

	private static JSONObject geocode(String latlng) throws Exception {
		// The geocoder is queried with the latlng and sensor=false parameters by GET, and the
		// reply text is parsed as JSON.
		List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("latlng", latlng), new BasicNameValuePair("sensor", "false"));
		return new JSONObject(RequestServer.makeHttpRequest("http://127.0.0.1:8089/maps/api/geocode/json", RequestServer.METHOD_GET, params));
	}

	@Test
	public void geocoderReply() throws Exception {
		List<Address> found = RequestAPIGoogleMaps.getAddrByWeb(geocode("6.2087,-75.5671"));
		assertEquals(1, found.size());
		Address a = found.get(0);
		assertTrue(a.getAddressLine(0).startsWith("Carrera 43A # 1-50, El Poblado"));
		assertEquals("Carrera 43A|1-50|El Poblado|Medellín|Antioquia|Colombia", a.getThoroughfare() + "|" + a.getSubThoroughfare() + "|"
				+ a.getSubLocality() + "|" + a.getLocality() + "|" + a.getAdminArea() + "|" + a.getCountryName());
		// The latitude is the reply's own (6.2086), not the requested 6.2087.
		assertEquals(6.2086, a.getLatitude(), 1e-9);

		JSONObject none = geocode("0,0");
		assertEquals("ZERO_RESULTS", none.getString("status"));
		// A ZERO_RESULTS reply gives an empty list, not null.
		assertTrue(RequestAPIGoogleMaps.getAddrByWeb(none).isEmpty());
	}
}
