package com.melrevio.mobile.passenger;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.melrevio.mobile.passenger.application.PaisaTaxiApplication;
import com.melrevio.mobile.passenger.ui.Item;
import com.melrevio.mobile.passengercore.model.CarsType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way it runs here (README): the Application and MainActivity under Robolectric,
 * with the taxi central's stand-in on loopback, and prints what the first screen shows. Not part of
 * the test run (its name ends in no "Test"): `mvn -q test -Dtest=Launcher`.
 */
public class Launcher extends AppTest {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		PaisaTaxiApplication app = (PaisaTaxiApplication) RuntimeEnvironment.getApplication();
		waitFor(() -> !app.getTypeCar().isEmpty());
		System.out.println("Title: " + activity.getTitle());
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			System.out.println("Drawer entry " + i + ": " + ((Item) drawer.getAdapter().getItem(i)).getmTitle());
		}
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		System.out.println("Screen: " + shown.getClass().getSimpleName());
		for (CarsType type : app.getTypeCar()) {
			System.out.println("Vehicle type: " + type.getNameCar());
		}
	}
}
