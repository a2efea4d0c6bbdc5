/*
 * Checks the pickup map on the main screen: a stored fix sets where the camera starts, moving the
 * camera updates the shown address, and the request button passes that address and district to
 * RequestServiceActivity. start must run first because it stores the fix before MainActivity is
 * built and keeps the activity and map fragment that the other helpers read. The second test
 * covers a centre with no address and a geocoder that gives no answer.
 */
package com.melrevio.mobile.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melrevio.mobile.android.task.RequestGeoReverseEncondeTask;
import com.melrevio.mobile.passenger.fragment.MapRequestServiceFragment;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.util.Util;
import com.sybevo.polaris2.maps.CameraUpdateFactory;
import com.sybevo.polaris2.maps.PolarisMap;
import com.sybevo.polaris2.maps.SupportMapFragment;
import com.sybevo.polaris2.maps.model.CameraPositionBuilder;
import com.sybevo.polaris2.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Picking up on the map. */
public class PickupTest extends AppTest {

	private MainActivity activity;
	private MapRequestServiceFragment pickup;

	private void start() {
		// Stored before the activity is built, so the map opens centred on this fix.
		Utils.mainLocation(RuntimeEnvironment.getApplication(), 6.2086, -75.567);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		pickup = (MapRequestServiceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private PolarisMap map() {
		return ((SupportMapFragment) pickup.getChildFragmentManager().findFragmentById(R.id.content_map)).getPolarisMap();
	}

	private void moveTo(double lat, double lng) {
		// Moves the camera to the given point at zoom 16; passing no callback means nothing waits
		// on the animation.
		map().animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPositionBuilder()
				.setTarget(new LatLng(lat, lng)).setZoom(16).build()), null);
	}

	private String address() {
		return ((TextView) activity.findViewById(R.id.dashboard_address_field)).getText().toString();
	}

	private Intent request() {
		activity.findViewById(R.id.get_service).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(RequestServiceActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void mapCentreIsGeocodedAndRequested() throws Exception {
		start();
		LatLng centre = map().getCameraPosition().target;
		assertEquals(6.2086, centre.latitude, 1e-9);
		assertEquals(-75.567, centre.longitude, 1e-9);
		// The address is filled in asynchronously after the camera settles, so the test waits for
		// it; startsWith leaves room for anything the field adds after the address.
		waitFor(() -> address().startsWith("Carrera 43A # 1-50, El Poblado"));

		moveTo(6.2518, -75.5668);
		waitFor(() -> address().startsWith("Calle 50 # 46-36, Centro"));
		Intent intent = request();
		// The request carries exactly the text shown and the district on its own.
		assertEquals(address(), intent.getStringExtra(RequestServiceActivity.ADDRESS_SERVICE_EXTRA));
		assertEquals("Centro", intent.getStringExtra(RequestServiceActivity.DISTRICT_SERVICE_EXTRA));
	}

	@Test
	public void withoutAnAddressTheScreenStaysUsable() throws Exception {
		start();
		waitFor(() -> address().startsWith("Carrera 43A"));
		// No address near the centre: ZERO_RESULTS.
		moveTo(4.6, -74.08);
		waitFor(() -> address().isEmpty());
		Intent intent = request();
		assertNull(intent.getStringExtra(RequestServiceActivity.ADDRESS_SERVICE_EXTRA));
		// With no address the request still starts; the district extra is "666" and the address
		// extra is absent.
		assertEquals("666", intent.getStringExtra(RequestServiceActivity.DISTRICT_SERVICE_EXTRA));

		// Back to the stored fix; then no geocoder answers (nothing listens on the port).
		activity.findViewById(R.id.locateme_button).performClick();
		waitFor(() -> address().startsWith("Carrera 43A"));
		new RequestGeoReverseEncondeTask("http://127.0.0.1:1/maps/api/geocode/json",
				Util.createParametersRequestGoogleAPIGeonEncoder(6.2086, -75.567, false), pickup).execute((Void) null);
		waitFor(() -> address().isEmpty());
		// A failed lookup clears the field just like ZERO_RESULTS does, and the request then
		// carries no address.
		assertNull(request().getStringExtra(RequestServiceActivity.ADDRESS_SERVICE_EXTRA));
	}
}
