/*
 * Exercises the screens behind drawer entries 1 to 6 (profile, favourite addresses, history,
 * tutorial, emergency contacts, about) through one lazily built MainActivity per test. open taps a
 * drawer row. The small helpers read fields, errors, rows and toasts, and each click drains the
 * main looper so assertions see its effects. Data is seeded or checked through the facades, so
 * each test checks both the screen and what was stored. The default locale is captured once and
 * restored after every test because the tutorial tests change it.
 */
package com.melrevio.mobile.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melrevio.mobile.passenger.fragment.FavoriteAddressFragment;
import com.melrevio.mobile.passenger.fragment.TutorialContainer;
import com.melrevio.mobile.passengercore.facade.FacadeAddress;
import com.melrevio.mobile.passengercore.facade.FacadeContacts;
import com.melrevio.mobile.passengercore.facade.FacadeMobile;
import com.melrevio.mobile.passengercore.facade.FacadeUser;
import com.melrevio.mobile.passengercore.manager.GeneralPreferencesManager;
import com.melrevio.mobile.passengercore.model.Address;
import com.melrevio.mobile.passengercore.model.Mobile;
import com.melrevio.mobile.passengercore.model.User;
import com.viewpagerindicator.LinePageIndicator;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens of the drawer's entries 1 to 6. */
public class DrawerScreensTest extends AppTest {

	/**
	 * Captured when the class loads, before any test changes the default, so restoreLocale always
	 * puts back the starting locale.
	 */
	private static final Locale LOCALE = Locale.getDefault();
	/**
	 * Built on the first open; a test that needs state in place before the activity exists, such
	 * as the history test, builds it itself first.
	 */
	private MainActivity main;

	@After
	public void restoreLocale() {
		// Runs after each test so a locale set by one tutorial test cannot leak into the next
		// test.
		Locale.setDefault(LOCALE);
	}

	/** Starts the app and taps the drawer entry. */
	private void open(int position) {
		if (main == null)
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		// The row view comes from the adapter itself because performItemClick needs a view for the
		// position and the drawer may not have laid one out yet.
		drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
		// The drawer's fragment swap is posted, so the looper is drained before the caller looks
		// for the new screen's views.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment shown() {
		// Whatever fragment the drawer last placed in the content frame.
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private CharSequence error(int id) {
		// Null when the field passed validation, or when no validation has run.
		return ((TextView) main.findViewById(id)).getError();
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		idle();
	}

	/** The row view of the list (the SwipeListView stand-in, or the history list). */
	private View row(int listId, int position) {
		ListView list = (ListView) main.findViewById(listId);
		// A fresh row view from the adapter, so clicks on it and its buttons go through the
		// adapter's own listeners.
		return list.getAdapter().getView(position, null, list);
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	// ---- profile

	@Test
	public void profileShowsStoredUserAndRegistersIt() throws Exception {
		// Stored before the profile screen opens, so the form fills itself from this user,
		// including the female radio for gender "F".
		FacadeUser.createUser(new User("Ana", "3001234567", "ana@correo.co", "", "", "", "Ruiz", "F"));
		open(1);
		assertEquals("Ana", text(main, R.id.first_name));
		assertEquals("Ruiz", text(main, R.id.last_name));
		assertTrue(((RadioButton) main.findViewById(R.id.request_service_rb_genre_female)).isChecked());
		type(main, R.id.first_name, "Ana María");
		click(R.id.btn_continue);
		// Saving reports back asynchronously, so the test waits for the success toast before
		// reading the stored user.
		waitFor(() -> main.getString(R.string.success_save_data).equals(toast()));
		User user = FacadeUser.read();
		assertEquals("Ana María", user.getName());
		assertEquals("F", user.getGender());
	}

	@Test
	public void profileChecksFieldsAndShowsRefusal() throws Exception {
		open(1);
		click(R.id.btn_continue);
		String empty = main.getString(R.string.empty_error_field);
		for (int id : new int[] { R.id.first_name, R.id.last_name, R.id.phone, R.id.mail })
			assertEquals(empty, error(id));
		type(main, R.id.first_name, "Luis");
		type(main, R.id.last_name, "Gómez");
		// A phone with letters passes the form's own checks; only the central refuses it further
		// down.
		type(main, R.id.phone, "300 CALL");
		type(main, R.id.mail, "luis@");
		click(R.id.btn_continue);
		assertEquals(main.getString(R.string.invalid_mail), error(R.id.mail));
		// A bad mail stops the save locally, so no toast appears and nothing is sent.
		assertNull(toast());
		// the central refuses a phone that is no number
		type(main, R.id.mail, "luis@correo.co");
		click(R.id.btn_continue);
		waitFor(() -> main.getString(R.string.error_user_register).equals(toast()));
		// After the central's refusal no user is stored.
		assertNull(FacadeUser.read());
	}

	// ---- favourite addresses

	@Test
	public void favoritesAddRequestEditAndDelete() throws Exception {
		open(2);
		// With no stored addresses the empty-state view shows.
		assertEquals(View.VISIBLE, main.findViewById(R.id.noData).getVisibility());
		shadowOf(main).clickMenuItem(R.id.add_favorite_address);
		idle();
		type(main, R.id.favorite_address_address, "Carrera 43A # 1-50");
		type(main, R.id.favorite_address_disctrict, "El Poblado");
		type(main, R.id.request_service_n_passenger, "2");
		type(main, R.id.request_service_n_maletas, "1");
		((CheckBox) main.findViewById(R.id.request_service_pets)).setChecked(true);
		// the destination through DestinationActivity; a cancelled search comes back without data
		click(R.id.request_service_references);
		ShadowActivity.IntentForResult destination = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(DestinationActivity.class.getName(), destination.intent.getComponent().getClassName());
		// The cancelled result goes first to show that it leaves nothing behind; only the OK
		// result that follows sets the destination.
		shadowOf(main).receiveResult(destination.intent, Activity.RESULT_CANCELED, null);
		shadowOf(main).receiveResult(destination.intent, Activity.RESULT_OK, new Intent().putExtra("addressActivity", "Carrera 49 # 52-10,Centro"));
		click(R.id.btn_save);
		assertEquals(main.getString(R.string.success_save_address), toast());
		assertTrue(shown() instanceof FavoriteAddressFragment);
		View row = row(R.id.address, 0);
		// Address and district are read from separate views and joined here only to compare them
		// in one assertion.
		assertEquals("Carrera 43A # 1-50El Poblado", text(row, R.id.addressNumber) + text(row, R.id.neighborhood));

		// a tap on the row opens the request form with the address
		row.performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		assertEquals(RequestServiceActivity.class.getName(), request.getComponent().getClassName());
		assertEquals("Carrera 43A # 1-50", request.getStringExtra("address_service"));
		assertEquals("El Poblado", request.getStringExtra("district_service"));
		// The destination picked earlier is stored as the address's note.
		assertEquals("Carrera 49 # 52-10,Centro", FacadeAddress.findDataForAddress("Carrera 43A # 1-50").getNote());

		row.findViewById(R.id.button_edit_favorite_address).performClick();
		idle();
		// Editing reloads the stored values into the form, including the pets checkbox.
		assertEquals("2", text(main, R.id.request_service_n_passenger));
		assertTrue(((CheckBox) main.findViewById(R.id.request_service_pets)).isChecked());
		type(main, R.id.request_service_n_passenger, "4");
		type(main, R.id.request_service_n_maletas, "1");
		click(R.id.btn_save);
		assertEquals(main.getString(R.string.edited_address), toast());
		// Saving an existing address updates it instead of adding a second one.
		assertEquals("4", FacadeAddress.findDataForAddress("Carrera 43A # 1-50").getN_pasajeros());

		row(R.id.address, 0).findViewById(R.id.button_delete_favorite_address).performClick();
		idle();
		assertEquals(main.getString(R.string.deleted_address), toast());
		assertTrue(FacadeAddress.readAllAddress().isEmpty());
		// Removing the last address brings back the empty-state view.
		assertEquals(View.VISIBLE, main.findViewById(R.id.noData).getVisibility());
	}

	@Test
	public void favoriteFormChecksItsFields() throws Exception {
		open(2);
		shadowOf(main).clickMenuItem(R.id.add_favorite_address);
		idle();
		click(R.id.btn_save);
		String empty = main.getString(R.string.empty_error_field);
		// All four required fields are flagged at once when the form is empty.
		for (int id : new int[] { R.id.favorite_address_address, R.id.favorite_address_disctrict, R.id.request_service_n_passenger,
				R.id.request_service_n_maletas })
			assertEquals(empty, error(id));
		type(main, R.id.favorite_address_address, "Calle 10 # 40-20");
		type(main, R.id.favorite_address_disctrict, "El Poblado");
		type(main, R.id.request_service_n_passenger, "12");
		type(main, R.id.request_service_n_maletas, "11");
		click(R.id.btn_save);
		// Passengers are capped: the 12 typed is replaced by 10 and the field carries the
		// empty_error_big2 message, while 11 suitcases gets empty_error_big.
		assertEquals("10", text(main, R.id.request_service_n_passenger));
		assertEquals(main.getString(R.string.empty_error_big2), error(R.id.request_service_n_passenger));
		assertEquals(main.getString(R.string.empty_error_big), error(R.id.request_service_n_maletas));
		// Any field error blocks the save.
		assertTrue(FacadeAddress.readAllAddress().isEmpty());
	}

	@Test
	public void detailActivitySavesWithDestinationAndCloses() throws Exception {
		DetailFavoriteAddresActivity a = Robolectric.buildActivity(DetailFavoriteAddresActivity.class).setup().get();
		type(a, R.id.favorite_address_address, "Calle 10 # 40-20");
		type(a, R.id.favorite_address_disctrict, "El Poblado");
		type(a, R.id.request_service_n_passenger, "3");
		((CheckBox) a.findViewById(R.id.request_service_babyseat)).setChecked(true);
		// without a destination (a declined price gives "0") nothing is saved
		a.findViewById(R.id.request_service_references).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("addressActivity", "0"));
		// A result of "0" leaves the destination label at its default text, the same as when no
		// destination was ever chosen.
		assertEquals(a.getString(R.string.btn_reference), text(a, R.id.destination_text));
		a.findViewById(R.id.btn_save).performClick();
		idle();
		// Saving without a destination is refused with a toast rather than a field error.
		assertEquals(a.getString(R.string.empty_error_field2), toast());
		assertTrue(FacadeAddress.readAllAddress().isEmpty());
		a.findViewById(R.id.request_service_references).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("addressActivity", "Carrera 49 # 52-10,Centro"));
		a.findViewById(R.id.btn_save).performClick();
		idle();
		assertEquals(a.getString(R.string.success_save_address), toast());
		Address stored = FacadeAddress.findDataForAddress("Calle 10 # 40-20");
		assertEquals("Carrera 49 # 52-10,Centro", stored.getNote());
		// The baby seat checkbox is stored as the string "true".
		assertEquals("true", stored.getBaby_seat());
		shadowOf(a).clickMenuItem(R.id.close_detail_favorite_address);
		idle();
		// The close menu item puts the favourites list into this activity's own content frame.
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FavoriteAddressFragment);

		// opened with the stored address, it edits it
		a = Robolectric.buildActivity(DetailFavoriteAddresActivity.class, new Intent(a, DetailFavoriteAddresActivity.class)
				.putExtra("com.melrevio.mobile.paisaclassic.passenger.KEY_FAVORITE_ADDRESS_ID", "Calle 10 # 40-20")).setup().get();
		assertEquals("Carrera 49 # 52-10,Centro", text(a, R.id.destination_text));
		type(a, R.id.request_service_n_passenger, "4");
		a.findViewById(R.id.btn_save).performClick();
		idle();
		assertEquals(a.getString(R.string.edited_address), toast());
		assertEquals("4", FacadeAddress.findDataForAddress("Calle 10 # 40-20").getN_pasajeros());
		// The edit replaced the stored row instead of adding one.
		assertEquals(1, FacadeAddress.readAllAddress().size());
	}

	// ---- history

	private static void service(int id, String plate, int status) {
		// Seeds one stored service with a fixed time and price; the id doubles as the mobile name
		// suffix, so 1001 gives "M1001".
		Mobile m = new Mobile();
		m.setId_service(id);
		m.setPlate(plate);
		m.setMobile("M" + id);
		m.setId_position("1");
		m.setStatus(status);
		m.setTime("5 min");
		m.setPrice("$8000");
		FacadeMobile.createMobile(m);
	}

	private void deleteRow(int position, int button) {
		((ListView) main.findViewById(R.id.history)).performItemClick(null, position, position);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Every delete goes through this confirmation, whose title is checked before the chosen
		// button is pressed.
		assertEquals(main.getString(R.string.message_comfirm_delete_history), shadowOf(dialog).getTitle());
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void historyShowsServicesAndDeletesAllButTheOneInCourse() throws Exception {
		service(1001, "ABC123", 1);
		service(1002, "DEF456", 2);
		service(1003, "GHI789", 0);
		// Built before open so the last service id can be set on this instance's preferences
		// before the history screen reads them.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Marks 1003 (status 0) as the service in course.
		GeneralPreferencesManager.getInstance(main).setLastId(1003);
		open(3);
		// Rows follow the seeding order: status 1 is shown as Finalizado, 2 as Cancelado, and 0 as
		// En curso.
		String[] status = { "Finalizado", "Cancelado", "En curso" };
		for (int i = 0; i < 3; i++)
			assertEquals("Estado: " + status[i], text(row(R.id.history, i), R.id.statusService));
		assertEquals("DEF456", text(row(R.id.history, 1), R.id.plateTaxi));

		deleteRow(0, AlertDialog.BUTTON_NEGATIVE);
		// The negative button keeps all three services.
		assertEquals(3, FacadeMobile.readMobileByLastService().size());
		deleteRow(0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.deleted_history), toast());
		// After row 0 (1001) is deleted, the list holds 1002 and 1003, so position 1 below is the
		// service in course.
		assertEquals(2, ((ListView) main.findViewById(R.id.history)).getAdapter().getCount());
		deleteRow(1, AlertDialog.BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.deleted_history_in_course), toast());
		// Deleting the service in course is refused with its own toast and the service stays
		// stored.
		assertEquals(1, FacadeMobile.readMobilesForServiceId(1003).size());
	}

	// ---- tutorial

	private ViewPager tutorial() {
		// Drawer entry 4 holds the tutorial container with its pager.
		open(4);
		assertTrue(shown() instanceof TutorialContainer);
		return (ViewPager) main.findViewById(R.id.viewPager);
	}

	private View page(int i) {
		// Pages are found by the "android:switcher:<pager id>:<position>" tag that
		// FragmentPagerAdapter gives each page fragment, so only pages that have been created can
		// be found.
		return shown().getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i).getView();
	}

	private int image(View page) {
		// The drawable's source resource id shows which tutorial image the page loaded.
		return shadowOf(((ImageView) page.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tutorialShowsSevenPagesBoundToTheIndicator() throws Exception {
		// Spanish is set before the screen is built because the pages pick their images when they
		// are created.
		Locale.setDefault(new Locale("es", "CO"));
		ViewPager pager = tutorial();
		assertEquals(7, pager.getAdapter().getCount());
		String[] titles = main.getResources().getStringArray(R.array.tutorial_titles);
		String[] messages = main.getResources().getStringArray(R.array.tutorial_messages);
		LinePageIndicator indicator = (LinePageIndicator) main.findViewById(R.id.indicator);
		for (int i = 0; i < 7; i++) {
			// Moving the indicator moves the pager, so the pager's current item must follow each
			// step.
			indicator.setCurrentItem(i);
			idle();
			assertEquals(i, pager.getCurrentItem());
			assertEquals(titles[i] + messages[i], text(page(i), R.id.textView) + text(page(i), R.id.textView2));
		}
		// The last of the seven pages shows the seventh image.
		assertEquals(R.drawable.device_tutorial_7, image(page(6)));
	}

	@Test
	public void tutorialImagesFollowTheDeviceLanguage() throws Exception {
		Locale.setDefault(new Locale("es", "CO"));
		tutorial();
		assertEquals(R.drawable.device_tutorial_1, image(page(0)));
		for (Locale other : new Locale[] { Locale.ENGLISH, Locale.FRENCH }) {
			// Leaving the tutorial first makes the next tutorial() build fresh pages under the new
			// locale.
			open(0);
			Locale.setDefault(other);
			tutorial();
			// Both English and French load the English image set, so the Spanish images are used
			// only for Spanish.
			assertEquals(other.toString(), R.drawable.device_tutorial_en_1, image(page(0)));
		}
	}

	// ---- emergency contacts

	@Test
	public void contactsAddEditAndDelete() throws Exception {
		open(5);
		// With no contacts the empty-state view shows.
		assertEquals(View.VISIBLE, main.findViewById(R.id.noData).getVisibility());
		shadowOf(main).clickMenuItem(R.id.add_contact);
		idle();
		type(main, R.id.first_name, "Luis");
		type(main, R.id.phone, "3005550000");
		type(main, R.id.mail, "luis@correo.co");
		click(R.id.btn_save);
		View row = row(R.id.contacts, 0);
		// Name, phone and mail are joined only to check all three row fields in one assertion.
		assertEquals("Luis3005550000luis@correo.co", text(row, R.id.contactName) + text(row, R.id.contacPhone) + text(row, R.id.contacMail));

		// the phone is the key: a new phone updates the same row
		row.findViewById(R.id.button_edit_contact).performClick();
		idle();
		assertEquals("Luis", text(main, R.id.first_name));
		type(main, R.id.phone, "3005551111");
		click(R.id.btn_save);
		assertEquals(main.getString(R.string.success_save_data), toast());
		assertEquals(1, FacadeContacts.totalContacts());
		// The edited contact is found under its new phone, and there is still one contact.
		assertEquals("Luis", FacadeContacts.findFirst("3005551111").getName());

		row(R.id.contacts, 0).findViewById(R.id.button_delete_contact).performClick();
		idle();
		assertEquals(main.getString(R.string.deleted_contact), toast());
		assertEquals(0, FacadeContacts.totalContacts());
		// Deleting the only contact brings back the empty-state view.
		assertEquals(View.VISIBLE, main.findViewById(R.id.noData).getVisibility());
	}

	@Test
	public void contactFormChecksItsFields() throws Exception {
		open(5);
		shadowOf(main).clickMenuItem(R.id.add_contact);
		idle();
		type(main, R.id.mail, "luis@correo");
		click(R.id.btn_save);
		// Both empty required fields are flagged on the same save as the bad mail.
		assertEquals(main.getString(R.string.empty_error_field), error(R.id.first_name));
		assertEquals(main.getString(R.string.empty_error_field), error(R.id.phone));
		// A mail without a dotted domain is rejected.
		assertEquals(main.getString(R.string.invalid_mail), error(R.id.mail));
		assertEquals(0, FacadeContacts.totalContacts());
	}

	// ---- about

	@Test
	public void aboutShowsTheVersion() throws Exception {
		open(6);
		String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
		// The version name is read from the package manager and formatted into the about_version
		// string.
		assertEquals(main.getString(R.string.about_version, version), text(main, R.id.versionName));
		assertFalse(version.isEmpty());
	}
}
