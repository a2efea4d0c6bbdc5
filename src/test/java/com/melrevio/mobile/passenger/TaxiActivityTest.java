/*
 * Tests of TaxiActivity once a taxi has been assigned: following it, cancelling, finishing with a
 * rating, and the emergency alert. serviceWithTaxi() talks to the central through MainBL. It sends
 * SETSERVICE, repeats GETSERVICE until the reply code is "0", and stores the reply's ten GP values
 * as a Mobile and a Driver, along with the last id, one user and the user's position. start()
 * launches the screen, and stopActivity() destroys it after each test. The tests call the screen's
 * poll methods directly and compare the results with the central's record from
 * central.service(id).
 */
package com.melrevio.mobile.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import central.TaxiCentral;

import com.melrevio.mobile.paisataxi.passenger.bl.MainBL;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeContacts;
import com.melrevio.mobile.passengercore.facade.FacadeDriver;
import com.melrevio.mobile.passengercore.facade.FacadeMobile;
import com.melrevio.mobile.passengercore.facade.FacadeUser;
import com.melrevio.mobile.passengercore.manager.GeneralPreferencesManager;
import com.melrevio.mobile.passengercore.model.Contact;
import com.melrevio.mobile.passengercore.model.Driver;
import com.melrevio.mobile.passengercore.model.Mobile;
import com.melrevio.mobile.passengercore.model.User;
import com.melrevio.mobile.passengercore.restAll.MainSpResponse;
import com.sybevo.polaris2.maps.SupportMapFragment;
import com.sybevo.polaris2.maps.model.LatLng;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntFunction;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Following the taxi, cancelling, finishing and rating, the emergency alert. */
public class TaxiActivityTest extends AppTest {

	private ActivityController<TaxiActivity> controller;
	/**
	 * Written by the listener when a reply arrives. It is cleared before each request so that the
	 * wait conditions see only the new reply.
	 */
	private MainSpResponse reply;

	/** A requested taxi's end state: a service with a taxi in the central, car and driver stored, last id set. */
	private int serviceWithTaxi() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MainBL bl = new MainBL();
		// Only the score-rest reply is recorded; errors and request replies are ignored.
		bl.setListener(new MainBL.MainBListener() {
			public void onSendScoreRestF(MainSpResponse r) {
				reply = r;
			}

			public void error(String error) {
			}

			public void requestServiceSendBool(Boolean b, MainSpResponse r) {
			}
		});
		reply = null;
		// Field names and values are paired by index, for example METHOD=SETSERVICE and
		// TYPEMOBILE=0.
		bl.SendScoreRestF(new String[] { "METHOD", "ORIGIN", "ORIGIN_SECTOR", "DESTINATION", "DESTINATION_SECTOR", "TYPEMOBILE" },
				new String[] { "SETSERVICE", "Calle 10 # 37-20", "El Poblado", "Calle 50 # 46-36", "Centro", "0" });
		waitFor(() -> reply != null);
		// The first GP value of the SETSERVICE reply is the new service id, as a string.
		String id = reply.getGP().get(0).getValue();
		// Polls GETSERVICE until the response code is "0"; GP indexes 0 to 9 are read only after
		// that.
		do {
			reply = null;
			bl.SendScoreRestF(new String[] { "METHOD", "SERMOID" }, new String[] { "GETSERVICE", id });
			waitFor(() -> reply != null);
		} while (!reply.get_Response().getCode().equals("0"));
		// Reads the reply field each time it is called, so it always sees the last GETSERVICE
		// reply.
		IntFunction<String> gp = i -> reply.getGP().get(i).getValue();
		// The GP order is: 0 to 4 are plate, mobile, price, position id and time for the car; 5 to
		// 9 are name, id, licence, phone and location key for the driver.
		Mobile mobile = new Mobile();
		mobile.setPlate(gp.apply(0));
		mobile.setMobile(gp.apply(1));
		mobile.setPrice(gp.apply(2));
		mobile.setId_position(gp.apply(3));
		mobile.setTime(gp.apply(4));
		mobile.setId_service(Integer.parseInt(id));
		FacadeMobile.createMobile(mobile);
		Driver driver = new Driver();
		driver.setName(gp.apply(5));
		driver.setId(gp.apply(6));
		driver.setLic(gp.apply(7));
		driver.setPhone(gp.apply(8));
		driver.setKeyLoc(gp.apply(9));
		driver.setId_service(Integer.parseInt(id));
		FacadeDriver.createDriver(driver);
		// TaxiActivity finds the service through this last id. The third test shows that a last id
		// with no stored car makes the screen finish.
		GeneralPreferencesManager.getInstance(app).setLastId(Integer.parseInt(id));
		// Deleting first leaves exactly one stored user.
		FacadeUser.deleteAllUsers();
		FacadeUser.createUser(new User("Ana", "3001234567", "ana@correo.co", "Calle 10 # 37-20", "El Poblado", "", "Ruiz", "F"));
		// Stores the user's position as 6.2093, -75.5702. The camera midpoint and the emergency
		// alert's position are both checked against these numbers.
		Utils.mainLocation(app, 6.2093, -75.5702);
		return Integer.parseInt(id);
	}

	private TaxiActivity start() {
		// setup() runs the full launch, so the plate and the map exist when start() returns.
		controller = Robolectric.buildActivity(TaxiActivity.class).setup();
		return controller.get();
	}

	@After
	public void stopActivity() {
		// Skips a screen that was already destroyed, such as one a test closed by calling this
		// method itself.
		if (controller != null && !controller.get().isDestroyed())
			controller.pause().stop().destroy();
	}

	private static CharSequence title() {
		// Gives null while no dialog has been shown yet, so wait conditions can call it before the
		// first dialog.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getTitle();
	}

	/** Taps a button of the latest dialog; its listener runs from the main looper. */
	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(TaxiActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void followTaxiDrawsItAnnouncesArrivalAndSharesThePlate() throws Exception {
		AtomicInteger sounds = new AtomicInteger();
		// Each media source that is prepared increments the counter, so the arrival sound can be
		// counted. MediaInfo gives it a 500 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			sounds.incrementAndGet();
			return new ShadowMediaPlayer.MediaInfo(500, 0);
		});
		// Sets the central's taxi to arrive after one step, so the first position poll brings it
		// to the pickup.
		central.setStepsToArrive(1);
		int id = serviceWithTaxi();
		TaxiCentral.Taxi taxi = central.service(id).taxi;
		TaxiActivity a = start();
		assertEquals("Placa: " + taxi.plate, text(a, R.id.plate));
		// The time line ends in " min", as the wait is shown in minutes.
		assertTrue(text(a, R.id.time).endsWith(" min"));
		// the first position poll (after 3 s) brings the taxi to the pickup; the camera frames taxi and user
		SupportMapFragment map = (SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.mapSpace);
		// The camera target stays at latitude 0 until the first position update has moved it.
		waitFor(() -> map.getPolarisMap().getCameraPosition().target.latitude != 0);
		LatLng target = map.getPolarisMap().getCameraPosition().target;
		// The target is the midpoint of user and taxi. For example, with the taxi at latitude
		// 6.2205 it is (6.2093 + 6.2205) / 2 = 6.2149.
		assertEquals((6.2093 + taxi.lat) / 2, target.latitude, 1e-6);
		assertEquals((-75.5702 + taxi.lng) / 2, target.longitude, 1e-6);
		// the status poll's first tick asks for 38
		a.attemptTaxiArrived("38");
		// arrivedTaxi is the screen's flag that reply 38 has been handled.
		waitFor(() -> a.arrivedTaxi);
		assertEquals(1, sounds.get());
		// The four driver fields are joined and compared in one assertion.
		assertEquals(taxi.driver + taxi.driverId + taxi.license + taxi.phone,
				text(a, R.id.driverName) + text(a, R.id.driveridd) + text(a, R.id.driverlicc) + text(a, R.id.driverPhone));
		ImageView photo = (ImageView) a.findViewById(R.id.image_driver);
		waitFor(() -> photo.getDrawable() != null && ((BitmapDrawable) photo.getDrawable()).getBitmap() != null);
		// The downloaded driver photo must be 64 pixels wide.
		assertEquals(64, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
		// then 4 (the driver closed it) and 6 (the central did)
		central.close(id, 4);
		a.attemptTaxiArrived("4");
		// Code 4 leads to a dialog titled "Servicio finalizado" and code 6 to "Servicio cerrado";
		// the central is closed with the same code before each poll.
		waitFor(() -> "Servicio finalizado".equals(title()));
		central.close(id, 6);
		a.attemptTaxiArrived("6");
		waitFor(() -> "Servicio cerrado".equals(title()));
		// the share menu's provider keeps its intent in ActionBarSherlock's chooser model of that history file
		Class<?> model = Class.forName("com.actionbarsherlock.widget.ActivityChooserModel");
		Method get = model.getDeclaredMethod("get", Context.class, String.class);
		Method intent = model.getDeclaredMethod("getIntent");
		// The chooser model's get and getIntent are not public, so reflection needs access turned
		// on. get is static, so it is invoked with a null receiver.
		get.setAccessible(true);
		intent.setAccessible(true);
		Intent shared = (Intent) intent.invoke(get.invoke(null, a, "share_history.xml"));
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		// The shared text ends with the taxi's location key as the tf parameter.
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("&tf=" + taxi.keyLoc));
	}

	@Test
	public void recreatedScreenKeepsTheServiceAndItsDriver() throws Exception {
		central.setStepsToArrive(1);
		int id = serviceWithTaxi();
		start();
		// After recreate the controller returns the new activity, which must restore the plate on
		// its own.
		controller.recreate();
		TaxiActivity a = controller.get();
		assertEquals("Placa: " + central.service(id).taxi.plate, text(a, R.id.plate));
		// Calls the position poll directly instead of waiting for its timer, and the central marks
		// the taxi as arrived.
		a.attemptTaxiPostion();
		waitFor(() -> central.service(id).arrived);
		a.attemptTaxiArrived("38");
		waitFor(() -> a.arrivedTaxi);
		assertEquals(central.service(id).taxi.driver, text(a, R.id.driverName));
		central.close(id, 6);
	}

	@Test
	public void noStoredTaxiClosesTheScreenAndNoOwnPositionLeavesTheMap() throws Exception {
		// Last id 99 has no stored car, so create() alone is enough for the screen to finish.
		GeneralPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setLastId(99);
		controller = Robolectric.buildActivity(TaxiActivity.class).create();
		assertTrue(controller.get().isFinishing());
		controller.destroy();
		int id = serviceWithTaxi();
		// Clears the stored location preferences, so the screen has no position of its own. A taxi
		// position then leaves the camera at latitude 0.
		RuntimeEnvironment.getApplication().getSharedPreferences("LOCATION_PREFERENCES", 0).edit().clear().commit();
		TaxiActivity a = start();
		Address taxi = new Address(Locale.ROOT);
		taxi.setLatitude(6.21);
		taxi.setLongitude(-75.57);
		a.TaxiPositionSend(taxi);
		SupportMapFragment map = (SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.mapSpace);
		assertEquals(0, map.getPolarisMap().getCameraPosition().target.latitude, 0);
		central.close(id, 6);
	}

	@Test
	public void cancelClosesTheServiceOrShowsTheRefusal() throws Exception {
		int refused = serviceWithTaxi();
		// The central has already closed this service, so the cancel is refused: a toast appears
		// and the screen stays open.
		central.close(refused, 6);
		TaxiActivity a = start();
		a.findViewById(R.id.cancelContainer).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "No se pudo cancelar el servicio".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		// Destroys the first screen before a second service is set up.
		stopActivity();
		int id = serviceWithTaxi();
		a = start();
		a.findViewById(R.id.cancelContainer).performClick();
		assertEquals("¿Desea cancelar el servicio de taxi?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		// a is reassigned above, so the lambda needs this effectively final copy.
		TaxiActivity b = a;
		waitFor(() -> b.isFinishing());
		// A successful cancel records close code 2 at the central, sets the stored car's status to
		// 2 and resets the last id to 0.
		assertEquals(2, central.service(id).closed);
		assertEquals(2, FacadeMobile.readMobilesForServiceId(id).get(0).getStatus());
		assertEquals(0, GeneralPreferencesManager.getInstance(a).getLastId());
	}

	@Test
	public void finishRatesAndConfirms() throws Exception {
		int id = serviceWithTaxi();
		TaxiActivity a = start();
		a.findViewById(R.id.finalizeContainer).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		// In the rating dialog's view, child 0 is the rating bar and child 3 is the comment field.
		AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup form = (ViewGroup) shadowOf(rating).getView();
		((RatingBar) form.getChildAt(0)).setRating(4);
		((EditText) form.getChildAt(3)).setText("Muy amable");
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> a.isFinishing());
		// The float rating 4 reaches the central as "4.0". Finishing records close code 42 and
		// sets car status 1, where cancelling gives 2 and 2.
		assertEquals("4.0", central.service(id).score);
		assertEquals("Muy amable", central.service(id).comment);
		assertEquals(42, central.service(id).closed);
		assertEquals(1, FacadeMobile.readMobilesForServiceId(id).get(0).getStatus());
	}

	@Test
	public void emergencyWritesToTheContactsAndAlertsTheCentral() throws Exception {
		int id = serviceWithTaxi();
		TaxiActivity a = start();
		a.findViewById(R.id.EmergencyContainer).performClick();
		// With no contacts stored, the only result is this toast.
		waitFor(() -> "No tiene contactos de emergencia registrados".equals(ShadowToast.getTextOfLatestToast()));
		FacadeContacts.createContact(new Contact("3001112233", "Eva", "eva@correo.co", "A"));
		FacadeContacts.createContact(new Contact("3004445566", "Luis", "luis@correo.co", "A"));
		a.findViewById(R.id.EmergencyContainer).performClick();
		Intent sms = shadowOf(a).getNextStartedActivity();
		// The sms: URI lists the contacts' phones in the order they were created, joined by
		// commas, and the body names the plate.
		assertEquals("sms:3001112233,3004445566", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains(central.service(id).taxi.plate));
		waitFor(() -> !central.alerts.isEmpty());
		Map<String, String> alert = central.alerts.get(0);
		// The alert sent to the central joins the emails the same way, gives the stored user
		// position as "lat,lng" and names the plate.
		assertEquals("eva@correo.co,luis@correo.co", alert.get("email_list_panic_shipping"));
		assertEquals("6.2093,-75.5702", alert.get("position_panic_shipping"));
		assertEquals(central.service(id).taxi.plate, alert.get("plate_panic_shipping"));
		central.close(id, 6);
	}
}
