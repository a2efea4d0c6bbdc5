/*
 * Runs the passenger app's main screen: a navigation drawer of seven entries whose selection swaps
 * the fragment shown in content_frame and sets the action bar title. On creation it builds the
 * drawer, shows the first screen on a fresh start, checks Google Play services and the GPS
 * provider, starts GPS listening and asks MainBL for the vehicle types. This activity is MainBL's
 * listener, so the vehicle-type reply arrives in onSendScoreRestF and is stored on the application
 * object. The GPS manager runs from onCreate until onDestroy, and the first location fix is stored
 * through Utils.
 */
package com.melrevio.mobile.passenger;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.annotation.SuppressLint;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sherlock.navigationdrawer.compat.SherlockActionBarDrawerToggle;
import com.sybevo.polaris2.maps.MapsInitializer;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.melrevio.mobile.paisataxi.passenger.bl.MainBL;
import com.melrevio.mobile.passenger.adapter.DrawerLayoutAdapter;
import com.melrevio.mobile.passenger.application.PaisaTaxiApplication;
import com.melrevio.mobile.passenger.fragment.AboutFragment;
import com.melrevio.mobile.passenger.fragment.ContactFragment;
import com.melrevio.mobile.passenger.fragment.FavoriteAddressFragment;
import com.melrevio.mobile.passenger.fragment.HistoryFragment;
import com.melrevio.mobile.passenger.fragment.MapRequestServiceFragment;
import com.melrevio.mobile.passenger.fragment.ProfileFragment;
import com.melrevio.mobile.passenger.fragment.TutorialContainer;
import com.melrevio.mobile.passenger.ui.Item;
import com.melrevio.mobile.passenger.util.GPSCallback;
import com.melrevio.mobile.passenger.util.GPSManager;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.CarsType;
import com.melrevio.mobile.passengercore.restAll.MainSp;
import com.melrevio.mobile.passengercore.restAll.MainSpResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends SherlockFragmentActivity implements
		MainBL.MainBListener, GPSCallback {
	/**
	 * The layout may lack drawer_layout, so this can be null; mDrawerToggle is only created when
	 * it is not, which is why every toggle use is guarded by a null check on this field.
	 */
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private SherlockActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	/**
	 * Current screen title; setTitle stores it so the drawer callbacks can set it again when the
	 * drawer opens or closes.
	 */
	CharSequence mTitle;
	private String[] mFragmentTitles;
	/*
	 * Rows of the drawer menu.
	 */
	private List<Item> mItems;
	private DrawerLayoutAdapter mAdapter;
	/**
	 * Request code handed to getErrorDialog for the Play services resolution dialog.
	 */
	private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 0;
	private MainBL mainBL;

	/**
	 * Created in onCreate and stopped in onDestroy, which therefore expects onCreate to have set
	 * it.
	 */
	private GPSManager gpsManager = null;
	protected static final int GPS_REQUEST = 0;
	private String c_id;
	private String newmsg;
	private String newmsg2;

	/**
	 * Sends a GETVEHICLETYPE request through mainBL, so it must run after mainBL is created and
	 * given its listener in onCreate.
	 */
	private void SendRequestRestCar() {

		c_id = "31971";

		if ((c_id.equals("31693")) || (c_id.equals("31971"))) {
			String USR = "taxi";
			String PASS = "PASSWORD_PLACEHOLDER";
			String METHOD = "GETVEHICLETYPE";
			String CLIENTEID = c_id;

			// Keys and values are paired by position, so keys[i] names arguments[i] and both
			// arrays must keep the same order.
			String[] arguments = { USR, PASS, METHOD, CLIENTEID };
			String keys[] = { "USR", "PASS", "METHOD", "CLIENTEID" };

			mainBL.SendScoreRestF(keys, arguments);

		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		if (mDrawerLayout != null) {
			// Lets the toggle refresh its drawer indicator after a rotation or other configuration
			// change.
			mDrawerToggle.onConfigurationChanged(newConfig);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		getSupportActionBar().setIcon(R.drawable.paisataxi);
		Drawable myDrawable = getResources().getDrawable(R.drawable.head);
		getSupportActionBar().setBackgroundDrawable(myDrawable);
		// Both titles start as the activity's own title until selectItem replaces mTitle.
		mTitle = mDrawerTitle = getTitle();
		mFragmentTitles = getResources().getStringArray(R.array.menu_array);

		// The listener is set before SendRequestRestCar at the end of onCreate sends the request.
		mainBL = new MainBL();
		mainBL.setListener(this);
		/*
		 * Initialize Item for list drawer menu.
		 */
		mItems = new ArrayList<Item>();

		// Row order must match the cases in selectItem and the indices of menu_array, which needs
		// at least seven entries or this indexing throws.
		mItems.add(new Item(mFragmentTitles[0], R.drawable.ic_drawer_service));
		mItems.add(new Item(mFragmentTitles[1], R.drawable.ic_drawer_login));
		mItems.add(new Item(mFragmentTitles[2], R.drawable.ic_drawer_address));
		mItems.add(new Item(mFragmentTitles[3], R.drawable.ic_drawer_history));
		mItems.add(new Item(mFragmentTitles[4], R.drawable.ic_drawer_tutorial));
		mItems.add(new Item(mFragmentTitles[5],
				R.drawable.ic_drawer_emergency_contacts));
		mItems.add(new Item(mFragmentTitles[6], R.drawable.ic_drawer_about));

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		/*
		 * Drawer menu adapter.
		 */
		mAdapter = new DrawerLayoutAdapter(mItems, this);
		mDrawerList.setAdapter(mAdapter);
		// Set the list's click listener
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// Without a drawer, the shadow, home-as-up button and toggle are all skipped.
		if (mDrawerLayout != null) {
			mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
					Gravity.START);

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);

			mDrawerToggle = new SherlockActionBarDrawerToggle(this, mDrawerLayout,
					R.drawable.ic_navigation_drawer, R.string.drawer_open,
					R.string.drawer_close) {
				@Override
				@SuppressLint("NewApi")
				public void onDrawerClosed(View view) {
					// Client id check for the custom title colour
					if ("31971".equalsIgnoreCase("31967"))
						getSupportActionBar().setTitle(
								Html.fromHtml("<font color='#bd1e2c'>"
										+ mTitle + "</font>"));
					else
						getSupportActionBar().setTitle(mTitle);

					// Rebuilds the options menu so it matches the new drawer state.
					invalidateOptionsMenu();
				}

				@Override
				@SuppressLint("NewApi")
				public void onDrawerOpened(View drawerView) {
					// Client id check for the custom title colour
					if ("31971".equalsIgnoreCase("31967"))
						getSupportActionBar().setTitle(
								Html.fromHtml("<font color='#bd1e2c'>"
										+ mTitle + "</font>"));
					else
						getSupportActionBar().setTitle(mTitle);

					invalidateOptionsMenu();
				}
			};
			mDrawerLayout.setDrawerListener(mDrawerToggle);
		}

		// Only a fresh start opens screen 0; on recreation the fragment manager restores the
		// fragment already shown.
		if (savedInstanceState == null) {
			selectItem(0);
		}

		MelrevioLogger.d("lenguaje configurado en el dispositivo: "
				+ Locale.getDefault().getLanguage());
		// Runs the Play services and GPS checks before location listening starts.
		this.validarGPS();

		gpsManager = new GPSManager();
		gpsManager.startListening(getApplicationContext());
		gpsManager.setGPSCallback(this);

		SendRequestRestCar();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/*
	 * The click listner for ListView in the navigation drawer
	 */
	private class DrawerItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			selectItem(position);
		}
	}

	/**
	 * Maps a drawer position to a new fragment, for example 3 to HistoryFragment with the title
	 * mFragmentTitles[3]; the switch sends unknown positions to the map screen, but the title
	 * lookup still needs the position to be a valid index into mFragmentTitles.
	 */
	final void selectItem(int position) {
		// update the main content by replacing fragments
		Fragment fragment;

		switch (position) {

		case 0:
			fragment = new MapRequestServiceFragment();
			break;

		case 1:
			fragment = new ProfileFragment();

			break;

		case 2:
			fragment = new FavoriteAddressFragment();

			break;

		case 3:
			fragment = new HistoryFragment();
			break;

		case 4:
			fragment = new TutorialContainer();

			break;

		case 5:
			fragment = new ContactFragment();
			break;

		case 6:
			fragment = new AboutFragment();
			break;
		default:
			fragment = new MapRequestServiceFragment();
			break;
		}

		Bundle args = new Bundle();
		// The new fragment can read which entry opened it under ARG_ITEM_NUMBER.
		args.putInt(ARG_ITEM_NUMBER, position);

		fragment.setArguments(args);

		FragmentManager fragmentManager = getSupportFragmentManager();
		// replace keeps a single content fragment in content_frame, and because the transaction is
		// not added to the back stack, Back does not return to the previous screen.
		fragmentManager.beginTransaction()
				.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
				.replace(R.id.content_frame, fragment).commit();

		// Marks the chosen row as checked in the drawer list.
		mDrawerList.setItemChecked(position, true);

		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mDrawerList);
		}

		// Set action bar title
		setTitle(mFragmentTitles[position]);
		getSherlock().setProgressBarVisibility(false);
	}

	/**
	 * Uses enablegps_fragment entries 0, 1 and 2 as message, positive and negative labels, so the
	 * array needs three items; the dialog is not cancelable, so only a button closes it.
	 */
	private void showGPSDisabledAlertToUser() {

		String[] enableGPS = getResources().getStringArray(
				R.array.enablegps_fragment);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setMessage(enableGPS[0])
				.setCancelable(false)
				.setPositiveButton(enableGPS[1],
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								Intent callGPSSettingIntent = new Intent(
										android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								// The result returns to onActivityResult under GPS_REQUEST, which
								// restarts this activity.
								startActivityForResult(callGPSSettingIntent,
										GPS_REQUEST);
							}
						}
				);
		alertDialogBuilder.setNegativeButton(enableGPS[2],
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}

	/**
	 * Returns true only when the availability code is 0, the Play services success code; otherwise
	 * it shows the error dialog when one exists and returns false, so validarGPS skips map setup
	 * and the GPS check.
	 */
	public boolean checkGooglePlayServices() {

		boolean result = false;

		int errorcode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

		if (errorcode == 0) {
			result = true;
		} else {

			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorcode, this,
					CONNECTION_FAILURE_RESOLUTION_REQUEST);

			if (errorDialog != null) {

				GooglePlayServicesUtil.getErrorDialog(errorcode, this, 10).show();

				ErrorDialogFragment errorFragment = new ErrorDialogFragment();

				errorFragment.setDialog(errorDialog);
				errorFragment
						.show(getSupportFragmentManager(),
								"Por favor actualice el Google Play Service");
			}

		}

		return result;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Syncing here reflects the drawer's restored open or closed state in the toggle icon.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		if (mDrawerLayout != null)
			mDrawerToggle.syncState();
	}

	/**
	 * Wraps an already-built Dialog; onCreateDialog returns whatever setDialog stored, which is
	 * null if setDialog was never called.
	 */
	public static class ErrorDialogFragment extends DialogFragment {

		private Dialog mDialog = null;

		public ErrorDialogFragment() {
			super();
		}

		public void setDialog(Dialog dialog) {
			mDialog = dialog;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return mDialog;
		}

		// The error dialog is already shown directly, so showing the fragment does nothing.
		@Override
		public void show(FragmentManager manager, String tag) {
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Bundle key under which selectItem passes the drawer position to each fragment.
	 */
	public static final String ARG_ITEM_NUMBER = "item_number";

	/**
	 * Set action bar title
	 */
	@Override
	@SuppressLint("NewApi")
	public void setTitle(CharSequence title) {
		// Kept so the drawer open and close callbacks can set the same title again.
		mTitle = title;
		/*
		 * for change color of the title
		 */

		if ("31971".equalsIgnoreCase("31967"))
			getSupportActionBar().setTitle(
					Html.fromHtml("<font color='#bd1e2c'>" + mTitle + "</font>"));
		else
			getSupportActionBar().setTitle(mTitle);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True means the toggle or the superclass handled the item.
		boolean isSelected = false;
		if (mDrawerLayout != null) {
			// Pass the event to ActionBarDrawerToggle, if it returns true,
			// then it has handled the app icon touch event

			if (mDrawerToggle.onOptionsItemSelected(item)) {
				isSelected = true;

			} else if (item.getItemId() == R.id.main_menu) {
				if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
					mDrawerLayout.closeDrawer(mDrawerList);
				} else {
					mDrawerLayout.openDrawer(mDrawerList);
				}
				isSelected = super.onOptionsItemSelected(item);

			} else {
				// Handle your other action bar items...
				isSelected = super.onOptionsItemSelected(item);

			}
		} else {
			isSelected = super.onOptionsItemSelected(item);

		}
		return isSelected;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to the current fragments; back from the GPS settings, a new
		// instance of this activity takes this one's place.
		// support-v4 leaves empty slots in the list where fragments were removed.
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if (f != null)
				f.onActivityResult(requestCode, resultCode, data);
		}
		// Back from location settings, the activity restarts itself so validarGPS runs again in
		// the new instance's onCreate.
		if (requestCode == GPS_REQUEST) {
			startActivity(new Intent(MainActivity.this, MainActivity.class));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops GPS updates before the activity is torn down.
		gpsManager.stopListening(getApplicationContext());
		super.onDestroy();
	}

	@Override
	public void requestServiceSendBool(Boolean b, MainSpResponse mainSpResponse) {
	}

	@Override
	public void error(String string) {

	}

	/**
	 * Does nothing when Play services are unavailable; otherwise it initializes maps and, if the
	 * GPS provider is disabled, asks the user to enable it. Only GPS_PROVIDER is checked, not the
	 * network provider.
	 */
	public void validarGPS() {

		if (this.checkGooglePlayServices()) {

			try {
				MapsInitializer.initialize(getApplicationContext());
			} catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
			}

			String provider;

			LocationManager locationManager = (LocationManager) this
					.getSystemService(this.LOCATION_SERVICE);
			provider = LocationManager.GPS_PROVIDER;
			boolean enabled = locationManager.isProviderEnabled(provider);

			if (!enabled) {

				MainActivity.this.showGPSDisabledAlertToUser();
			}
		}
	}

	@Override
	public void onGPSUpdate(Location location) {
		// Stores the fix through Utils.mainLocation; a null location would throw here.
		Utils.mainLocation(this, location.getLatitude(), location.getLongitude());

		// Drops the callback once the first fix is stored; listening itself stops only in
		// onDestroy.
		gpsManager.setGPSCallback(null);
	}

	@Override
	public void onSendScoreRestF(MainSpResponse mainSpResponse) {
		/**
		 * CALL CarsType LIST SUCCESS!
		 */
		
		if (mainSpResponse.get_Response().getCode() != null) {
			String code = mainSpResponse.get_Response().getCode();

			ArrayList<CarsType> typeCar = new ArrayList<CarsType>();
			
			// Only code "0" replaces the application's vehicle type list; any other code keeps the
			// earlier list.
			if (code.equals("0")) {// success
				CarsType vehicleType;

				List<MainSp> mainSp = mainSpResponse.getGP();

				// Copies each entry's name and value in order, so a reply with two entries yields
				// two CarsType objects in the same order.
				for (int i = 0; i < mainSp.size(); i++) {

					vehicleType = new CarsType();
					vehicleType.setNameCar(mainSpResponse.getGP().get(i)
							.getName());
					
					vehicleType.setValueCar(mainSpResponse.getGP().get(i)
							.getValue());
					
					typeCar.add(vehicleType);
				}

				((PaisaTaxiApplication) getApplication()).setTypeCar(typeCar);

			}

		}
	}
}
