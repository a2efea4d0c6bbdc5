/*
 * Robolectric tests that drive RequestServiceActivity from the pickup form through the destination
 * pick to the central's reply. open() stores one user and two car types in the application, then
 * launches the screen with the pickup address and district as intent extras. startRequest() fills
 * the counts, opens DestinationActivity and feeds its result back. request() goes on to wait for
 * the service id that the screen keeps in GeneralPreferencesManager. Every helper reads the
 * activity field, so each test must call open() first, and close() resets the static time limit
 * that some tests lower.
 */
package com.melrevio.mobile.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.melrevio.mobile.passenger.application.PaisaTaxiApplication;
import com.melrevio.mobile.passengercore.facade.FacadeAddress;
import com.melrevio.mobile.passengercore.facade.FacadeDriver;
import com.melrevio.mobile.passengercore.facade.FacadeMobile;
import com.melrevio.mobile.passengercore.facade.FacadeUser;
import com.melrevio.mobile.passengercore.manager.GeneralPreferencesManager;
import com.melrevio.mobile.passengercore.model.CarsType;
import com.melrevio.mobile.passengercore.model.User;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Requesting a taxi (the destination comes back from DestinationActivity). */
public class RequestServiceTest extends AppTest {

	/**
	 * Sent as the address extra and then expected back in three places: as the ORIGIN extra passed
	 * to DestinationActivity, as the saved favourite address and as the central's recorded origin.
	 */
	private static final String PICKUP = "Carrera 43A # 1-50";
	/**
	 * Set only by open(), so it stays null in a test that never opens the screen, and close()
	 * checks for that.
	 */
	private ActivityController<RequestServiceActivity> controller;
	private RequestServiceActivity activity;

	private void open() {
		PaisaTaxiApplication app = (PaisaTaxiApplication) RuntimeEnvironment.getApplication();
		FacadeUser.createUser(new User("Ana", "3001112233", "ana@correo.co", "", "", "", "Ruiz", "F"));
		// The two entries are in this order so that selecting spinner index 1 must reach the
		// central as type "2", the id of the second entry.
		app.setTypeCar(new ArrayList<>(Arrays.asList(new CarsType("Taxi", "1"), new CarsType("Camioneta", "2"))));
		Intent intent = new Intent(app, RequestServiceActivity.class)
				.putExtra(RequestServiceActivity.ADDRESS_SERVICE_EXTRA, PICKUP)
				.putExtra(RequestServiceActivity.DISTRICT_SERVICE_EXTRA, "El Poblado");
		// setup() runs the whole launch lifecycle, so the form exists before the caller touches
		// any field.
		controller = Robolectric.buildActivity(RequestServiceActivity.class, intent).setup();
		activity = controller.get();
	}

	/**
	 * Also called directly in the middle of a test to drop one screen before open() builds a fresh
	 * one.
	 */
	@After
	public void close() {
		if (controller != null)
			controller.pause().stop().destroy();
		// Tests set the static MAX_TIME_TO_RUN to 0 or to 7 minutes, so restoring 1200000 ms (20
		// minutes) keeps the next test from inheriting a shorter wait.
		RequestServiceActivity.MAX_TIME_TO_RUN = 1200000;
	}

	private EditText field(int id) {
		return (EditText) activity.findViewById(id);
	}

	/**
	 * Sets all four fields before one tap on continue, so each call checks the whole form at once
	 * and the caller reads the errors afterwards.
	 */
	private void fill(String address, String district, String passengers, String bags) {
		field(R.id.request_service_address).setText(address);
		field(R.id.request_service_district).setText(district);
		field(R.id.request_service_n_passenger).setText(passengers);
		field(R.id.request_service_n_maletas).setText(bags);
		activity.findViewById(R.id.btn_continue).performClick();
	}

	/** Fills the form and picks the destination: the wait starts. */
	private void startRequest() {
		field(R.id.request_service_n_passenger).setText("2");
		field(R.id.request_service_n_maletas).setText("1");
		// Tapping the references field is what opens DestinationActivity, as the next two
		// assertions show.
		activity.findViewById(R.id.request_service_references).performClick();
		Intent destination = shadowOf(activity).getNextStartedActivity();
		assertEquals(DestinationActivity.class.getName(), destination.getComponent().getClassName());
		assertEquals(PICKUP, destination.getStringExtra("ORIGIN"));
		// The destination comes back as "street,district", and the first test expects the central
		// to get only the part before the comma.
		shadowOf(activity).receiveResult(destination, Activity.RESULT_OK,
				new Intent().putExtra("addressActivity", "Carrera 49 # 52-10,Centro"));
		// A visible waitService view is the sign that the request has started.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.waitService).getVisibility());
	}

	/** Starts the request and waits for the central's service id. */
	private int request() throws Exception {
		startRequest();
		GeneralPreferencesManager preferences = GeneralPreferencesManager.getInstance(activity);
		// The stored last id stays 0 until the central's reply has been saved, so a non-zero value
		// marks the end of the request.
		waitFor(() -> preferences.getLastId() != 0);
		return preferences.getLastId();
	}

	@Test
	public void requestPollsUntilTaxiAssignedAndOpensTaxiScreen() throws Exception {
		// Sets the central to assign a taxi on poll 1, so a taxi is ready when the screen polls
		// after the resume below.
		central.setAssignOnPoll(1);
		open();
		((Spinner) activity.findViewById(R.id.spinneCars)).setSelection(1);
		// Running the main looper delivers the spinner's selection before the request reads the
		// chosen type.
		shadowOf(Looper.getMainLooper()).idle();
		// Ticking favourites makes the request save the pickup as a stored address, which the
		// assertion after request() checks.
		activity.findViewById(R.id.checkBoxFavorites).performClick();
		int id = request();
		assertNotNull(FacadeAddress.findDataForAddress(PICKUP));
		assertEquals("2", central.service(id).type);
		assertEquals("Carrera 49 # 52-10", central.service(id).destination);
		// Back in front, the screen polls again 1 s later (onResume) instead of 15 s later.
		controller.pause().resume();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(TaxiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// After opening TaxiActivity the request screen finishes itself.
		assertTrue(activity.isFinishing());
		// The plate and driver come from the central's reply and are read back from the local
		// store by the service id.
		assertEquals("SXL903", FacadeMobile.readMobilesForServiceId(id).get(0).getPlate());
		assertEquals("Luz Marina Arango", FacadeDriver.readDriversForServiceId(id).get(0).getName());
	}

	@Test
	public void fieldChecksRefuseTheRequest() throws Exception {
		open();
		String empty = activity.getString(R.string.empty_error_field);
		// With all four fields empty, each one carries the same empty_error_field error, which the
		// loop checks.
		fill("", "", "", "");
		for (int id : new int[] { R.id.request_service_address, R.id.request_service_district,
				R.id.request_service_n_passenger, R.id.request_service_n_maletas })
			assertEquals(empty, field(id).getError().toString());
		// The trailing "." gives the revise-address toast, 0 passengers counts as empty, and 11
		// bags is cut to "10" with the empty_error_big error.
		fill(PICKUP + ".", "El Poblado", "0", "11");
		assertEquals(activity.getString(R.string.please_revise_your_address), ShadowToast.getTextOfLatestToast());
		assertEquals(empty, field(R.id.request_service_n_passenger).getError().toString());
		assertEquals("10", field(R.id.request_service_n_maletas).getText().toString());
		assertEquals(activity.getString(R.string.empty_error_big), field(R.id.request_service_n_maletas).getError().toString());
		// 12 passengers is cut to "10" with empty_error_big2, and the now valid address loses its
		// error.
		fill(PICKUP, "El Poblado", "12", "1");
		assertNull(field(R.id.request_service_address).getError());
		assertEquals("10", field(R.id.request_service_n_passenger).getText().toString());
		assertEquals(activity.getString(R.string.empty_error_big2), field(R.id.request_service_n_passenger).getError().toString());
		// Valid fields but no destination chosen yet.
		fill(PICKUP, "El Poblado", "2", "1");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.empty_error_field3), ShadowToast.getTextOfLatestToast());
		// A GONE wait view shows that no request was sent.
		assertEquals(View.GONE, activity.findViewById(R.id.waitService).getVisibility());
	}

	@Test
	public void cancelSolicitudeAfterConfirmation() throws Exception {
		open();
		int id = request();
		// The cancel button asks first, and only the positive button of that dialog cancels.
		activity.findViewById(R.id.cancelTaxiSolicitude).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(activity::isFinishing);
		// The central records the cancel as close code 2, and the last id is reset to 0 so no
		// service counts as pending.
		assertEquals(2, central.service(id).closed);
		assertEquals(0, GeneralPreferencesManager.getInstance(activity).getLastId());
	}

	@Test
	public void cancelBeforeTheServiceIdOrPastTheTimeLimitClosesTheScreen() throws Exception {
		open();
		startRequest();
		activity.findViewById(R.id.cancelTaxiSolicitude).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// Drops the first screen so that open() starts the second case with a fresh controller.
		close();
		open();
		// Set after open() and before startRequest(), so the wait starts with a zero limit and
		// expires at once.
		RequestServiceActivity.MAX_TIME_TO_RUN = 0;
		startRequest();
		waitFor(activity::isFinishing);
	}

	@Test
	public void reply509AsksMinutesAndRestartsTheWait() throws Exception {
		// Assigning only on poll 99 while allowing a single poll keeps the central from assigning
		// a taxi, so the poll after the resume gets the reply that opens the minutes dialog.
		central.setAssignOnPoll(99);
		central.setMaxPolls(1);
		open();
		int first = request();
		controller.pause().resume();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// In the dialog's view, child 1 is the minutes field. Entering "7" must set
		// MAX_TIME_TO_RUN to 7 × 60 × 1000 = 420000 ms.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1)).setText("7");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7 * 60 * 1000, RequestServiceActivity.MAX_TIME_TO_RUN);
		GeneralPreferencesManager preferences = GeneralPreferencesManager.getInstance(activity);
		// A last id that differs from the first one shows that the request was sent again, and the
		// central records it with the same pickup.
		waitFor(() -> preferences.getLastId() != first);
		assertEquals(PICKUP, central.service(preferences.getLastId()).origin);
	}
}
