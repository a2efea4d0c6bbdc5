/*
 * Drives the destination screen under Robolectric: it opens with a fixed origin, searches for an
 * address, picks a row, accepts, and answers the fare dialog. It then checks what the activity
 * hands back as its result. searchAndAccept chains the steps both tests need. The waits sit
 * between a click and the next step because the list adapter and the dialog only appear after the
 * search or the accept has run.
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
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing the destination and fare. */
public class DestinationTest extends AppTest {

	/**
	 * The ORIGIN and ORIGIN_SECTOR extras give the screen its starting point.
	 */
	private DestinationActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationActivity.class)
				.putExtra("ORIGIN", "Carrera 43A # 1-50").putExtra("ORIGIN_SECTOR", "El Poblado");
		// setup() runs the activity through create, start and resume, so its views exist when the
		// caller looks them up.
		return Robolectric.buildActivity(DestinationActivity.class, intent).setup().get();
	}

	/** Searches, taps the first match, accepts and answers the price dialog. */
	private AlertDialog searchAndAccept(DestinationActivity activity, String key) throws Exception {
		((EditText) activity.findViewById(R.id.request_service_address)).setText(key);
		activity.findViewById(R.id.searchaddress).performClick();
		ListView list = (ListView) activity.findViewById(R.id.found_address);
		// Tapping row 0 needs an adapter, so the condition passed to waitFor is that the search
		// has filled the list.
		waitFor(() -> list.getAdapter() != null);
		list.performItemClick(null, 0, 0);
		activity.findViewById(R.id.searchaddressacept).performClick();
		// The fare dialog is shown only after accept, so the latest dialog is read only once the
		// wait reports one.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void searchTapAcceptShowsFareAndReturnsDestination() throws Exception {
		DestinationActivity activity = open();
		AlertDialog price = searchAndAccept(activity, "Carrera 49");
		// Tapping the row writes the match back into the search field as address and sector joined
		// by a comma.
		assertEquals("Carrera 49 # 52-10,Centro",
				((EditText) activity.findViewById(R.id.request_service_address)).getText().toString());
		String message = shadowOf(price).getMessage().toString();
		// (?s) lets .* cross line breaks, so only the last two lines are pinned; for example
		// "Tiempo: 12 min\nPrecio: $8000" at the end of the message matches.
		assertTrue(message, message.matches("(?s).*Tiempo: \\d+ min\nPrecio: \\$\\d+"));
		price.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's effects are posted to the main looper, so they are run before
		// finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("Carrera 49 # 52-10,Centro", shadowOf(activity).getResultIntent().getStringExtra("addressActivity"));
	}

	@Test
	public void emptySearchIsRefusedAndCancelledFareReturnsZero() throws Exception {
		DestinationActivity activity = open();
		activity.findViewById(R.id.searchaddress).performClick();
		EditText field = (EditText) activity.findViewById(R.id.request_service_address);
		assertEquals(activity.getString(R.string.empty_error_field), field.getError().toString());
		// The sleep and idle give any search time to land; the adapter that stays null shows that
		// no search was started for the empty field.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((ListView) activity.findViewById(R.id.found_address)).getAdapter());

		// a search alone chooses nothing: Accept asks for a row
		field.setText("Laureles");
		activity.findViewById(R.id.searchaddress).performClick();
		waitFor(() -> ((ListView) activity.findViewById(R.id.found_address)).getAdapter() != null);
		activity.findViewById(R.id.searchaddressacept).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After a search with no row chosen, accept is refused with a toast instead of opening the
		// fare dialog.
		assertEquals(activity.getString(R.string.empty_error_field2), ShadowToast.getTextOfLatestToast());

		AlertDialog price = searchAndAccept(activity, "Laureles");
		price.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertNotNull(shadowOf(activity).getResultIntent());
		// Declining the price still finishes with RESULT_OK, but the extra carries "0" instead of
		// an address.
		assertEquals("0", shadowOf(activity).getResultIntent().getStringExtra("addressActivity"));
	}
}
