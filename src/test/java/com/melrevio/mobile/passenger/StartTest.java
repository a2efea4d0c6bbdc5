package com.melrevio.mobile.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.melrevio.mobile.passenger.application.PaisaTaxiApplication;
import com.melrevio.mobile.passenger.fragment.MapRequestServiceFragment;
import com.melrevio.mobile.passengercore.PassengerCore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the app starts. */
public class StartTest extends AppTest {

	@Test
	public void startBuildsCoreShowsDrawerAndPickupAndFetchesVehicleTypes() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(PassengerCore.Builder.getCore());
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		assertEquals(7, drawer.getAdapter().getCount());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MapRequestServiceFragment);
		PaisaTaxiApplication app = (PaisaTaxiApplication) RuntimeEnvironment.getApplication();
		waitFor(() -> !app.getTypeCar().isEmpty());
	}
}
