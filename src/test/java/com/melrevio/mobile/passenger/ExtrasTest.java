/*
 * Tests the saved cards screen and the fare calculator, each placed straight into MainActivity's
 * content frame by host. Cards are added and edited through MyScanActivity, which form drives by
 * filling the fields in a fixed order and pressing save. The calculator test reads the result
 * activity's intent, which calculate returns. Stored cards are checked through FacadeCCard, and
 * fares through the "total_pay" extra.
 */
package com.melrevio.mobile.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrevio.mobile.passenger.dialog.DialogResult;
import com.melrevio.mobile.passenger.fragment.CCardFragment;
import com.melrevio.mobile.passenger.fragment.RateFragment;
import com.melrevio.mobile.passengercore.facade.FacadeCCard;
import com.melrevio.mobile.passengercore.model.CCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Saved cards and the fare calculator, hosted in the main content frame. */
public class ExtrasTest extends AppTest {

	/**
	 * The controller is kept, not just the activity, so the cards test can pause and resume the
	 * host.
	 */
	private ActivityController<MainActivity> main;

	private Fragment host(Fragment fragment, int item) {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		Bundle args = new Bundle();
		// The fragments read their position from the "item_number" argument.
		args.putInt("item_number", item);
		fragment.setArguments(args);
		main.get().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		// Runs the replace at once so the fragment's view exists when the caller reads it.
		main.get().getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		return fragment;
	}

	private MyScanActivity form(Intent intent, String... values) {
		MyScanActivity form = Robolectric.buildActivity(MyScanActivity.class, intent).setup().get();
		// The values map to these ids by position; when fewer values are given, the later fields
		// are left as the activity filled them.
		int[] ids = { R.id.creditnumber, R.id.date2, R.id.date3, R.id.ccv, R.id.typecard, R.id.postal_code };
		for (int i = 0; i < values.length; i++)
			if (values[i] != null)
				((EditText) form.findViewById(ids[i])).setText(values[i]);
		form.findViewById(R.id.btn_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return form;
	}

	@Test
	public void savedCardsAddEditDelete() {
		Fragment cards = host(new CCardFragment(), 4);
		assertEquals(View.VISIBLE, cards.getView().findViewById(R.id.noData).getVisibility());

		cards.getView().findViewById(R.id.scanButton).performClick();
		Intent add = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(MyScanActivity.class.getName(), add.getComponent().getClassName());
		// An empty month keeps the form open and stores nothing.
		assertFalse(form(add, "4111111111111111", "", "27", "123", "VISA", "050021").isFinishing());
		assertTrue(FacadeCCard.readAll().isEmpty());
		assertTrue(form(add, "4111111111111111", "08", "27", "123", "VISA", "050021").isFinishing());

		// Pausing and resuming the host lets the fragment reload its list after the card was
		// added.
		main.pause().resume();
		ListView list = (ListView) cards.getView().findViewById(R.id.ccard);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("4111111111111111", ((TextView) row.findViewById(R.id.CardNumber)).getText().toString());

		row.findViewById(R.id.button_edit_favorite_card).performClick();
		Intent edit = shadowOf(main.get()).getNextStartedActivity();
		// The edit intent identifies the card by its number.
		assertEquals("4111111111111111", edit.getStringExtra("CREDIT_ID"));
		MyScanActivity form = form(edit, null, null, null, "999", "MASTER");
		assertTrue(form.isFinishing());
		// The month that was not retyped keeps its stored value "08".
		assertEquals("08", ((EditText) form.findViewById(R.id.date2)).getText().toString());
		CCard card = FacadeCCard.readAll().get(0);
		assertEquals(1, FacadeCCard.readAll().size());
		// Expiration is stored as "08/27"; the assertion expects getCcv to return null even though
		// "999" was typed, and the type to be replaced by MASTER.
		assertEquals("08/27 null MASTER 050021", card.getExpiration_date() + " " + card.getCcv() + " " + card.getCard_type() + " " + card.getPostal_code());

		row.findViewById(R.id.button_delete_favorite_card).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(FacadeCCard.readAll().isEmpty());
		Fragment shown = main.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(shown instanceof CCardFragment);
		// Deleting a card puts a new CCardFragment instance into the frame instead of refreshing
		// the old one.
		assertNotSame(cards, shown);
		assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.noData).getVisibility());
	}

	/** Enters the units and surcharges, presses calculate; the result screen's intent, or null. */
	private Intent calculate(Fragment rate, String units, boolean... surcharges) {
		((EditText) rate.getView().findViewById(R.id.units)).setText(units);
		// Order of the surcharge flags: night, door to door, terminal, airport; any flag not given
		// leaves its box unchecked.
		int[] boxes = { R.id.checkBoxNight, R.id.checkBoxDoorToDoor, R.id.checkBoxTerminal, R.id.checkBoxAirport };
		for (int i = 0; i < boxes.length; i++)
			((CheckBox) rate.getView().findViewById(boxes[i])).setChecked(i < surcharges.length && surcharges[i]);
		rate.getView().findViewById(R.id.calculate_price).performClick();
		// Robolectric returns null when no activity was started, which is how a refused input
		// shows up.
		return shadowOf(main.get()).getNextStartedActivity();
	}

	@Test
	public void fareCalculatorShowsUnitsAndTotal() {
		Intent result = calculate(host(new RateFragment(), 0), "100", true);
		assertEquals(DialogResult.class.getName(), result.getComponent().getClassName());
		DialogResult dialog = Robolectric.buildActivity(DialogResult.class, result).setup().get();
		assertEquals("Unidades: 100", ((TextView) dialog.findViewById(R.id.result_item_title)).getText().toString());
		// 100 units at 72 each gives 7200, and the night surcharge adds 1700, for 8900.
		assertEquals("Total a pagar: $8900", ((TextView) dialog.findViewById(R.id.total_item_title)).getText().toString());
		dialog.findViewById(R.id.button_accept_result).performClick();
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void fareRoundingAndSurcharges() {
		Fragment rate = host(new RateFragment(), 0);
		// Empty units start no result screen and set a field error, which is cleared so the next
		// check sees only its own error.
		assertNull(calculate(rate, ""));
		assertNotNull(((EditText) rate.getView().findViewById(R.id.units)).getError());
		((EditText) rate.getView().findViewById(R.id.units)).setError(null);
		// Eleven digits, beyond int range, are refused the same way.
		assertNull(calculate(rate, "99999999999"));
		assertNotNull(((EditText) rate.getView().findViewById(R.id.units)).getError());
		// Under 50 units the flat fare, then units x 72 rounded to 100.
		int[][] fares = { { 49, 3600 }, { 50, 3600 }, { 51, 3700 }, { 52, 3700 } };
		for (int[] fare : fares)
			assertEquals(fare[1], calculate(rate, String.valueOf(fare[0])).getIntExtra("total_pay", -1));
		// 10 units take the flat 3600 plus 600 for door to door.
		assertEquals(3600 + 600, calculate(rate, "10", false, true).getIntExtra("total_pay", -1));
		assertEquals(3600 + 500, calculate(rate, "10", false, false, true).getIntExtra("total_pay", -1));
		// All four surcharges: 7200 + 1700 night + 600 door + 500 terminal + 3600 airport = 13600.
		assertEquals(7200 + 1700 + 600 + 500 + 3600, calculate(rate, "100", true, true, true, true).getIntExtra("total_pay", -1));
	}
}
