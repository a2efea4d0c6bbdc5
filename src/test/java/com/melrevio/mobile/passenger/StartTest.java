/*
 * Robolectric tests of MainActivity's launch. They check that the core is built, that the drawer
 * holds seven entries, that the map screen fills the content frame and that vehicle types are
 * fetched into the application. They also cover the GPS-off dialog that leads to the location
 * settings and restarts the screen, the keeping of only the first location fix, and drawer
 * navigation. gps() and fix() let the tests switch the GPS provider and push positions through the
 * shadow location manager.
 */
package com.melrevio.mobile.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.melrevio.mobile.passenger.application.PaisaTaxiApplication;
import com.melrevio.mobile.passenger.fragment.AboutFragment;
import com.melrevio.mobile.passenger.fragment.ContactFragment;
import com.melrevio.mobile.passenger.fragment.FavoriteAddressFragment;
import com.melrevio.mobile.passenger.fragment.HistoryFragment;
import com.melrevio.mobile.passenger.fragment.MapRequestServiceFragment;
import com.melrevio.mobile.passenger.fragment.ProfileFragment;
import com.melrevio.mobile.passenger.fragment.TutorialContainer;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.PassengerCore;
import com.sybevo.polaris2.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** The app starts. */
public class StartTest extends AppTest {

	@Test
	public void startBuildsCoreShowsDrawerAndPickupAndFetchesVehicleTypes() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(PassengerCore.Builder.getCore());
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		// Seven entries, one for each screen listed in the navigation test.
		assertEquals(7, drawer.getAdapter().getCount());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MapRequestServiceFragment);
		PaisaTaxiApplication app = (PaisaTaxiApplication) RuntimeEnvironment.getApplication();
		// The vehicle types arrive after launch, so the test waits until the application's list is
		// no longer empty.
		waitFor(() -> !app.getTypeCar().isEmpty());
	}

	/**
	 * Gives the shadow of the system location manager, through which tests enable providers and
	 * push fixes.
	 */
	private static ShadowLocationManager gps() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
	}

	/**
	 * Builds a GPS-provider fix that has only a latitude and a longitude.
	 */
	private static Location fix(double lat, double lng) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		return l;
	}

	@Test
	public void gpsOffOffersSettingsAndOnlyTheFirstFixIsStored() throws Exception {
		// The provider is turned off before setup, so the screen shows its GPS dialog as it
		// launches.
		gps().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main looper so the positive button's listener has started the settings screen
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
		// Back from the settings, the screen starts again.
		shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
		// The screen restarts by launching a new MainActivity and finishing itself.
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// No fix has arrived yet, so no location is stored.
		assertNull(Utils.getlocation(activity));
		gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		gps().simulateLocation(fix(6.2086, -75.567));
		// Two fixes are pushed in turn. The stored value must be the first (6.2086, -75.567), not
		// the second (6.2519), so later fixes do not overwrite it.
		gps().simulateLocation(fix(6.2519, -75.5667));
		waitFor(() -> Utils.getlocation(activity) != null);
		LatLng stored = Utils.getlocation(activity);
		assertEquals(6.2086, stored.latitude, 1e-9);
		assertEquals(-75.567, stored.longitude, 1e-9);
		// closed, the screen listens no more
		controller.pause().stop().destroy();
		// After destroy the location manager has no registered listeners left.
		assertTrue(gps().getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void drawerEntriesShowTheirScreensAndHomeOpensTheDrawer() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.left_drawer);
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		String[] titles = activity.getResources().getStringArray(R.array.menu_array);
		Class<?>[] screens = { MapRequestServiceFragment.class, ProfileFragment.class, FavoriteAddressFragment.class,
				HistoryFragment.class, TutorialContainer.class, ContactFragment.class, AboutFragment.class };
		// Walks from the last entry down to the map entry. The map is already showing at launch,
		// so clicking index 0 first would pass without any change; going backwards makes every
		// click switch the screen.
		for (int i = 6; i >= 0; i--) {
			list.performItemClick(list.getChildAt(i), i, i);
			final int entry = i;
			waitFor(() -> screens[entry].isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
			// The action bar title must equal the menu_array string at the same index as the
			// clicked entry.
			assertEquals(titles[i], activity.getSupportActionBar().getTitle().toString());
		}
		assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
		waitFor(() -> {
			// computeScroll moves the drawer's animation along on each check until the drawer
			// reports itself open.
			drawer.computeScroll();
			return drawer.isDrawerOpen(list);
		});
	}
}
