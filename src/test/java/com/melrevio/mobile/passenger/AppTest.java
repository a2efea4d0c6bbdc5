package com.melrevio.mobile.passenger;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import central.TaxiCentral;

import com.melrevio.mobile.passengercore.PassengerCore;
import com.melrevio.mobile.passengercore.datastore.Factory;
import com.melrevio.mobile.passengercore.datastore.MiTaxiAppSQLiteHelper;
import com.melrevio.mobile.passengercore.manager.GeneralPreferencesManager;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Base of the tests: the taxi central's stand-in on loopback, and the app's singletons cleared after
 * each test so that the next test's Application builds them again, as a fresh start of the app does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static TaxiCentral central;

	@BeforeClass
	public static void startCentral() throws Exception {
		central = TaxiCentral.start();
	}

	@AfterClass
	public static void stopCentral() {
		central.stop();
	}

	@Before
	public void freshApp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// The facades bind their data access once, when loaded: bound again to this test's Application (and database).
		String[][] facades = { { "Address", "Address", "ADDRESS" }, { "Mobile", "Mobile", "MOBILE" }, { "User", "User", "USER" },
				{ "Contacts", "Contact", "CONTACT" }, { "Driver", "Driver", "DRIVER" }, { "CCard", "CCard", "CCARD" } };
		for (String[] f : facades) {
			Field dac = Class.forName("com.melrevio.mobile.passengercore.facade.Facade" + f[0]).getDeclaredField("Dac" + f[1]);
			dac.setAccessible(true);
			dac.set(null, Factory.getInstanceFactory().getDataAccess(Factory.DAC.valueOf("DAC_" + f[2]), RuntimeEnvironment.getApplication()));
		}
	}

	/** Clears a static singleton field so that the app builds it again. */
	protected static void clear(Class<?> type, String field) throws Exception {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	@After
	public void clearSingletons() throws Exception {
		clear(PassengerCore.Builder.class, "mInstance");
		clear(MiTaxiAppSQLiteHelper.class, "mInstance");
		clear(GeneralPreferencesManager.class, "generalPreferencesManager");
	}

	/** Idles the main looper until the condition holds (replies of the central come back on it). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
