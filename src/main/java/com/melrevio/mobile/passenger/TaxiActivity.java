/*
 * Tracks one active taxi service on screen, from waiting for the car until the service is
 * cancelled or confirmed as finished. onCreate takes the service id from preferences or from saved
 * state and loads its mobile and driver records. onResume sets up the map and starts two timers:
 * one polls the taxi position to redraw two markers, the other alternates status queries through
 * MainBL, whose answers come back in onSendScoreRestF. The flags arrivedTaxi, finalizeTaxiDriver
 * and arrivalStage are written by those callbacks and read by the timer tasks, so each answer
 * decides what the next poll asks. The user can cancel, rate and finalize, send an emergency alert
 * by SMS and web, or open the driver panel; a successful cancel or confirm stores the new mobile
 * status, resets the last service id to 0 and closes the screen.
 */
package com.melrevio.mobile.passenger;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.sybevo.polaris2.maps.SupportMapFragment;
import com.sybevo.polaris2.maps.CameraUpdateWrapper;
import com.sybevo.polaris2.maps.PolarisMap;
import com.sybevo.polaris2.maps.CancelableCallback;
import com.sybevo.polaris2.maps.OnMapClickListener;
import com.sybevo.polaris2.maps.UiSettingsWrapper;
import com.sybevo.polaris2.maps.model.CameraPosition;
import com.sybevo.polaris2.maps.model.LatLng;
import com.sybevo.polaris2.maps.model.MarkerOptions;
import com.sybevo.polaris2.maps.model.BitmapDescriptorFactory;
import com.sybevo.polaris2.maps.model.CameraPositionBuilder;
import com.melrevio.mobile.android.tools.ConnectionDetector;
import com.melrevio.mobile.paisataxi.passenger.bl.MainBL;
import com.melrevio.mobile.paisataxi.passenger.bl.MainBL.MainBListener;
import com.melrevio.mobile.passenger.manager.EmergencyContactsManager;
import com.melrevio.mobile.passenger.util.Constants;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeDriver;
import com.melrevio.mobile.passengercore.facade.FacadeMobile;
import com.melrevio.mobile.passengercore.facade.FacadeUser;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.manager.GeneralPreferencesManager;
import com.melrevio.mobile.passengercore.model.Contact;
import com.melrevio.mobile.passengercore.model.Driver;
import com.melrevio.mobile.passengercore.model.Mobile;
import com.melrevio.mobile.passengercore.model.User;
import com.melrevio.mobile.passengercore.receiver.DeliveredMessageReceiver;
import com.melrevio.mobile.passengercore.receiver.SendMessageReceiver;
import com.melrevio.mobile.passengercore.restAll.MainSpResponse;
import com.melrevio.mobile.passengercore.task.CancelServiceTask;
import com.melrevio.mobile.passengercore.task.CancelServiceTask.CancelServiceResponder;
import com.melrevio.mobile.passengercore.task.ConfirmServiceTask;
import com.melrevio.mobile.passengercore.task.ConfirmServiceTask.ConfirmServiceResponder;
import com.melrevio.mobile.passengercore.task.PanicShippingTask;
import com.melrevio.mobile.passengercore.task.PanicShippingTask.PanicShippingResponder;
import com.melrevio.mobile.passengercore.task.ServiceArrivedNewTask.ServiceArrivedNewResponder;
import com.melrevio.mobile.passengercore.task.ServiceArrivedTask.ServiceArrivedResponder;
import com.melrevio.mobile.passengercore.task.TaxiPositionTask;
import com.melrevio.mobile.passengercore.task.TaxiPositionTask.TaxiPositionResponder;
import com.melrevio.mobile.passengercore.util.RequestImageLoadUrl;
import com.melrevio.mobile.passengercore.util.RequestImageLoadUrl.ServiceImageLoadResponder;
import com.melrevio.mobile.passengercore.util.Util;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;

/**
 * Each implemented responder interface lets a background task or MainBL report back into this
 * activity; callbacks with empty bodies mean those events are ignored here.
 */
@SuppressWarnings("deprecation")
public class TaxiActivity extends SherlockFragmentActivity implements CancelServiceResponder, ConfirmServiceResponder,
		ServiceArrivedResponder, PanicShippingResponder, TaxiPositionResponder, ServiceImageLoadResponder,
		MainBListener, ServiceArrivedNewResponder {
	/**
	 * Polling for check if the taxi arrived
	 */
	static final long START_REQUEST_ARRIVED_TAXI = 10000;
	/**
	 * Times are milliseconds for Timer.scheduleAtFixedRate: the first status query runs 10 s after
	 * pollArrivedTaxi schedules it, then every 30 s.
	 */
	static final long INTERVAL_REQUEST_ARRIVED_TAXI = 30000;
	/**
	 * Polling for request the taxi position
	 */
	static final long START_REQUEST_TAXI_POSITION = 3000;
	/**
	 * The first position request runs 3 s after scheduling, then every 30 s, so when both timers
	 * start together in onResume the markers are requested before the first status query.
	 */
	static final long INTERVAL_REQUEST_TAXI_POSITION = 30000;
	/**
	 * Code Default Zoom
	 */
	private static final float DEFAULT_ZOOM = 15;
	/**
	 * Code Serrializable Service and Mobile In Course
	 */
	static final String KEY_MOBILE_IN_COURSE = TaxiActivity.class
			.getSimpleName() + ":mobileInCourse";
	/**
	 * Bundle keys are prefixed with the class simple name, for example "TaxiActivity:idService",
	 * which keeps them apart from other entries in the same Bundle.
	 */
	static final String KEY_ID_SERVICE = TaxiActivity.class.getSimpleName()
			+ ":idService";
	static final String KEY_ONLY_CONFIG = TaxiActivity.class.getSimpleName()
			+ "firstConfig";
	/**
	 * Of the polling state, only this flag is saved; finalizeTaxiDriver, arrivalStage and
	 * statusChanged start again from their initial values after recreation.
	 */
	static final String KEY_ARRIVED_TAXI = TaxiActivity.class.getSimpleName()
			+ ":arrivedTaxi";
	// UIs
	View mContainerInfo;
	View mContainerMap;
	private View mContainerPrice;
	View mContainerTaxiDriver;
	private View mContainerTime;
	private View mButtonBackContainer;
	private View mButtonBackPriceContainer;
	private View mseparator;
	private View mButtonPriceContainer;
	private View mViewNotifiyArrivedTaxi;
	private View mButtonTaxiDriverContainer;
	private View mButtonNotifyEmergency;
	private View mButtonFinalizeTaxiService;
	private View mButtonCancelTaxiService;
	View mButtonCloseMap;
	private TextView mTextViewTime;
	private TextView mTextViewAbout;
	private TextView mlabel_price;
	private TextView mTextViewPlateTaxi;
	private TextView mTextViewPrice;
	private TextView mTextViewMessage;
	private TextView mTextViewCancel;
	private TextView mTextDriverName;
	private TextView mTextDriverId;
	private TextView mTextDriverLicense;
	private TextView mTextDriverPhone;
	private ImageView mImageDriver;

	private SupportMapFragment mMapFragment;
	// Comunication
	private ConnectionDetector mConnection;
	private MainBL mainBL;
	// Data
	private Mobile mobileInCourse;
	private Driver driverInCourse;
	private Location mLocation;
	private LocationManager mLocationManager;
	private User user;
	// Map
	private UiSettingsWrapper mUiSettings;
	private PolarisMap mMap;
	private CameraPosition mCameraPosition;
	/**
	 * True while the map is expanded over a panel; the map click listener only acts when it is
	 * false and the close button only when it is true.
	 */
	boolean isOpenMap = false;
	/**
	 * Set by a status answer with code 38 in onSendScoreRestF or serviceArrivedSend(String), or by
	 * a positive serviceArrivedSend(Boolean) in stage 1; it switches the arrival poll from asking
	 * 38 and 6 to asking 4 and 6.
	 */
	boolean arrivedTaxi = false;
	// Identifica que se cerro el servicio
	boolean finalizeTaxi = false;
	/**
	 * Once true, the arrival poll sends no more queries and onResume reminds the user that the
	 * driver closed the service.
	 */
	boolean finalizeTaxiDriver = false;
	// Fragment
	private FragmentManager fm;
	// Services
	private Timer timerArrivedTaxi;
	/**
	 * Timers run their tasks on their own background thread; both are replaced in each onResume
	 * and cancelled in onDestroy.
	 */
	private Timer timerPositionTaxi;
	// Dialogs
	private ProgressDialog mProgressDialog;
	// Tasks
	private AsyncTask<Void, String, String> arrivedTaskNew;
	private AsyncTask<Void, String, String> requestpriceTask;
	// BroadcastReceiver SMS
	private SendMessageReceiver mReceiverSendMessage = new SendMessageReceiver();
	/**
	 * Both receivers are registered in onResume and unregistered in onPause, so they only listen
	 * while the screen is in the foreground.
	 */
	private DeliveredMessageReceiver mReceiverDeliveredMessage = new DeliveredMessageReceiver();
	private String newmsg;
	private String newmsg2;
	private AsyncTask<Void, String, Boolean> arrivedTask;
	// Service en Curso
	private int positionId;
	/**
	 * Key of the active service in local storage; it stays 0 until onCreate reads it from
	 * preferences or onRestoreInstanceState reads it from the saved Bundle.
	 */
	int idService = 0;
	/**
	 * Which panel sits under the map: 0 the info panel (backButton), 1 the driver panel
	 * (sendTaxiDriver), 2 neither (sendPrice).
	 */
	int driverPanelState = 0;
	// Notifica solo 1 vez el arribo del taxi
	private int arrivalStage = 1;
	private int intentos = 0;
	// Alterna el estado consultado en cada sondeo
	int statusChanged = 1;

	/**
	 * Listener cuando se clickea el contenedor del mapa
	 */
	private final OnMapClickListener mListenerContainerMap = new OnMapClickListener() {
		@Override
		public void onMapClick(LatLng ll) {
			// Only acts while the map is closed. driverPanelState decides which panel the map
			// expands over: 0 the info panel, 1 the driver panel. With 2, the price state, nothing
			// is expanded.
			if (!isOpenMap) {
				isOpenMap = true;
				mButtonCloseMap.setVisibility(View.VISIBLE);
				if (driverPanelState == 0) {
					Utils.hideComponent(false, mContainerInfo, mContainerMap,
							getApplicationContext());
					mContainerTaxiDriver.setVisibility(View.GONE);
				} else if (driverPanelState == 1) {
					Utils.hideComponent(false, mContainerTaxiDriver,
							mContainerMap, getApplicationContext());
					mContainerInfo.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * Listener the button Close Map
	 */
	private final View.OnClickListener mListenerButtonCloseMap = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reverses the map click: in states 0 and 1 the panel is restored with
			// hideComponent(true, ...) and the close button hidden again; in state 2 only the flag
			// is cleared and the button stays visible.
			if (isOpenMap) {
				isOpenMap = false;
				mButtonCloseMap.setVisibility(View.VISIBLE);
				if (driverPanelState == 0) {
					Utils.hideComponent(true, mContainerInfo, mContainerMap,
							getApplicationContext());
					mContainerTaxiDriver.setVisibility(View.GONE);
					mButtonCloseMap.setVisibility(View.GONE);
				} else if (driverPanelState == 1) {
					Utils.hideComponent(true, mContainerTaxiDriver,
							mContainerMap, getApplicationContext());
					mContainerInfo.setVisibility(View.GONE);
					mButtonCloseMap.setVisibility(View.GONE);
				}
			}
		}
	};
	/**
	 * Listener the button Cancel Taxi Service
	 */
	private final View.OnClickListener mListenerCancelTaxiService = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialogCancelTaxiService();
		}
	};
	/**
	 * Listener the button Finalize Taxi Service
	 */
	private final View.OnClickListener mListenerFinalizeTaxiService = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only asks for confirmation; the finish confirmation is sent later, after the rating
			// dialog, when a status answer with code 0 reaches onSendScoreRestF.
			dialogFinalizeTaxiService();
		}
	};
	/**
	 * Listener Cuando el usuario require Ver los datos del Taxi
	 */
	private final View.OnClickListener mListenerTaxiDriver = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens the driver panel; its button is only made visible by
			// showNotificationArrivedTaxi.
			sendTaxiDriver();

		}
	};

	/**
	 * Listener Cuando el usuario require regresar a la vista principal
	 */
	private final View.OnClickListener mListenerBackContainer = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			backButton();
		}
	};

	/**
	 * Listener Cuando el usuario require notificar una emergencia
	 */
	private final View.OnClickListener mListenerNotifyEmergency = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The contact check and the SMS screen follow at once, with no confirmation step in
			// between.
			createDialogEmergencyContact();
		}
	};

	/**
	 * Builds the photo URL by appending the driver id shown in mTextDriverId to the base URL
	 * resource, so base B and id 77 give B77; RequestImageLoadUrl delivers the bitmap to
	 * serviceImageLoadSend. Any failure while building or starting the request is printed and the
	 * photo stays as it is.
	 */
	private void LoadImage() {
		String BASE_URL = null;
		String url = null;
		String taxista = null;
		try {

			taxista = mTextDriverId.getText().toString();
			BASE_URL = getString(R.string.url_taxis_picture_new);
			url = BASE_URL + taxista;

			new RequestImageLoadUrl(url, this).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void attemptInfoTaxiArrived() {
		if (mConnection.isConnectingToInternet()) {

			int id = 0;
			try {
				id = Integer.parseInt(mobileInCourse.getId_position());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Sends a GETSTATUS request through MainBL.SendScoreRestF carrying the position id and the
	 * given status; the answer arrives in onSendScoreRestF. The keys and values arrays pair up by
	 * index. The position id is parsed and printed back, so "0012" is sent as "12"; a non-numeric
	 * id throws NumberFormatException, which is printed and no request is sent. It runs on the
	 * arrival timer's thread, and without connectivity nothing is sent until the next run.
	 */
	final void attemptTaxiArrived(String Status) {
		if (mConnection.isConnectingToInternet()) {

			try {

				positionId = Integer.parseInt(mobileInCourse
						.getId_position());

				String rest_id_position = String.valueOf(positionId);
				String[] keys = { "USR", "PASS", "METHOD", "CLIENTEID",
						"SERVICEID", "STATUS" };
				String[] value = { "YOUR_API_USER", "YOUR_API_PASSWORD", "GETSTATUS", "YOUR_CLIENT_ID",
						rest_id_position, Status };
				mainBL.SendScoreRestF(keys, value);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Starts a TaxiPositionTask for the mobile's position id; the found address comes back in
	 * TaxiPositionSend. It runs on the position timer's thread and does nothing without
	 * connectivity.
	 */
	final void attemptTaxiPostion() {

		if (mConnection.isConnectingToInternet()) {
			try {
				new TaxiPositionTask(Util.getURLTaxiPosition(),
						Util.createParametersTaxiPosition("YOUR_API_USER", "YOUR_API_PASSWORD",
								"YOUR_CLIENT_ID", mobileInCourse.getId_position()), this)
						.execute((Void) null);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Returns to panel state 0: the info panel is shown and the driver panel hidden.
	 */
	final void backButton() {
		mContainerInfo.setVisibility(View.VISIBLE);
		driverPanelState = 0;
		mContainerTaxiDriver.setVisibility(View.GONE);

	}

	/**
	 * Centres on the fix at zoom 15, keeping its bearing and tilting the view 25 degrees.
	 */
	private CameraPosition buildCamera(Location location) {
		return new CameraPositionBuilder().setTarget(
				new LatLng(location.getLatitude(), location.getLongitude()))
				.setZoom(DEFAULT_ZOOM).setBearing(location.getBearing()).setTilt(25).build();
	}

	private void changeCamera(CameraUpdateWrapper update) {
		changeCamera(update, null);
	}

	private void changeCamera(CameraUpdateWrapper update, CancelableCallback callback) {
		mMap.animateCamera(update, callback);
	}

	/**
	 * Joins the e-mails with commas and cuts the trailing comma, so contacts a and b give "a,b,"
	 * and then "a,b"; a single contact's e-mail is returned without the loop.
	 */
	private String contactMails(List<Contact> pListContact) {
		if (pListContact.size() != 1) {
			String lContactMails = "";
			for (Contact eachContact : pListContact) {
				lContactMails = lContactMails + eachContact.getEmail() + ",";

			}
			lContactMails = lContactMails.substring(0,
					lContactMails.length() - 1);
			return lContactMails;

		} else {
			return pListContact.get(0).getEmail();
		}

	}

	/**
	 * The sending message is shown before the contact check, so it also appears when no contact is
	 * selected; only contacts marked as checked are alerted.
	 */
	final void createDialogEmergencyContact() {
		EmergencyContactsManager lContactsManager = EmergencyContactsManager
				.getInstance();
		Utils.displayMessage(getString(R.string.sending_alert_to_contacts),
				getApplicationContext(), this);
		if (lContactsManager.contactsIsEmpty() || lContactsManager.getContactsChecked().isEmpty()) {
			Utils.displayMessage(getString(R.string.no_exists_emergency_contacts),
					this, this);
		} else {
			notifyEmergencySMS(lContactsManager.getContactsChecked());
		}
	}

	/**
	 * Clearing first leaves exactly two markers after each position update, the taxi with its
	 * plate as title and the user; fixZoom then frames both.
	 */
	private void createPoints(LatLng mylatlong, LatLng taxilatlong) {
		// Clean map
		mMap.clear();

		// Draw taxi
		mMap.addMarker(new MarkerOptions().position(taxilatlong)
				.title(mobileInCourse.getPlate())
				.snippet(getString(R.string.default_time_service))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pointer_car)));
		// Draw Marker for my location
		mMap.addMarker(new MarkerOptions().position(mylatlong).icon(
				BitmapDescriptorFactory.fromResource(R.drawable.ic_pointer_me)));
		fixZoom(mylatlong, taxilatlong);
	}

	/**
	 * Create a Alert Dialog and send Cancel to the server
	 */
	final void dialogCancelTaxiService() {

		// The dialog cannot be dismissed with back or an outside touch, so the user must choose;
		// OK sends the cancel request and the result arrives in cancelServiceSend.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(this,
						R.style.PaisaClassic_AlertDialog));
		builder.setMessage(R.string.message_dialog_cancel_taxi_service)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int which) {
								// The request is started before this dialog closes; the progress
								// dialog shown by cancelServiceSending then stays up until the
								// result arrives.
								sendCancelTaxiService();
								dialog.cancel();
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int which) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Create a Alert Dialog and ask the user to rate the finished service
	 */
	final void dialogFinalizeTaxiService() {

		// Non-cancelable like the cancel dialog; OK opens the rating popup rather than sending
		// anything itself.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(this,
						R.style.PaisaClassic_AlertDialog));
		builder.setMessage(R.string.message_dialog_finalize_taxi_service)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int which) {
								itemRatingPopup();
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int which) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void finalTaxi(String price) {
		if (mConnection.isConnectingToInternet()) {

			int id = 0;
			try {
				id = Integer.parseInt(mobileInCourse.getId_position());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the first mobile and the first driver stored for idService. The screen is closed when
	 * no mobile is found, when loading fails, or when the mobile already has status 1.
	 */
	private void findMobileInCourse() {
		try {
			// get(0) throws on an empty result; the catch logs it and closes the screen.
			mobileInCourse = FacadeMobile.readMobilesForServiceId(idService)
					.get(0);
			driverInCourse = FacadeDriver.readDriversForServiceId(idService)
					.get(0);
			if (mobileInCourse != null) {
				// Status 1: service already finalized
				if (mobileInCourse.getStatus() == 1) {
					Utils.displayMessage(
							getString(R.string.message_service_already_finalize),
							getApplicationContext(), this);
					finish();
				}
			} else
				finish();
		}
		catch (Exception e) {
			MelrevioLogger.e("Error al recuperar los datos de el servicio", e);
			finish();
		}
	}

	private void fixZoom(final LatLng mylatlong, final LatLng taxilatlong) {
		// Build the bounds containing both points and move the camera to
		// them with 30px padding
		com.sybevo.polaris2.maps.model.LatLngBoundsBuilder builder = new com.sybevo.polaris2.maps.model.LatLngBoundsBuilder();
		builder.include(mylatlong);
		builder.include(taxilatlong);
		changeCamera(com.sybevo.polaris2.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), 30), null);
	}

	/**
	 * The check is on the argument, but the text appended is mobileInCourse.getPlate(); onResume
	 * passes that same value. Plate "ABC123" gives the plate label, a space and "ABC123"; an empty
	 * or null plate gives the label and a space.
	 */
	private String getTextPlate(String plate) {
		String value = "";
		if (!TextUtils.isEmpty(plate)) {
			value = getString(R.string.plate_service).concat(
					" " + mobileInCourse.getPlate());
		} else {
			value = getString(R.string.plate_service).concat(" ");
		}

		return value;
	}

	/**
	 * Display a intent for to send Messages (EmergencyContact)
	 * 
	 * @param pListContact
	 */
	private void notifyEmergencySMS(List<Contact> pListContact) {
		// Requires a non-empty contact list, which createDialogEmergencyContact guarantees. The
		// message is the name, the first text part, the plate and the second text part, separated
		// by spaces; if the user cannot be read, the name is empty and the message starts with a
		// space.
		String placa = mobileInCourse.getPlate();
		String nombre = "";
		try {
			user = FacadeUser.read();
			if (user != null) {

				nombre = user.getName() + " " + user.getLastName();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		String lMessageEmergencySMS = nombre + " "
				+ getString(R.string.first_part_sms) + " " + placa + " "
				+ getString(R.string.second_part_sms);

		String lListContact = null;
		for (Contact c : pListContact) {
			if (lListContact != null) {
				// Each phone is followed by a comma, so "300" and "301" give "300,301,"; the last
				// comma is removed below, leaving "300,301" for the sms: URI.
				lListContact = lListContact + c.getPhone() + ",";
			} else {
				lListContact = c.getPhone() + ",";
			}
		}
		lListContact = lListContact.substring(0, lListContact.length() - 1);
		// ACTION_VIEW with an sms: URI opens the messaging app with the recipients and body filled
		// in; the user still sends the message there.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"
				+ lListContact));
		intent.putExtra("sms_body", lMessageEmergencySMS);
		intent.putExtra("exit_on_sent", true);
		startActivity(intent);
		// The web alert starts right after the SMS screen opens, without waiting for the user to
		// send the SMS.
		notifyEmergencyWeb(pListContact, nombre);
	}

	/**
	 * Sends the panic alert with the contacts' e-mails, the user's position as "lat,lng" (for
	 * example "4.6,-74.08") or an empty string when no position is known, plus the plate, the name
	 * and the service id. Without connectivity nothing is sent, and the PanicShippingTask
	 * callbacks do nothing with the result.
	 */
	private void notifyEmergencyWeb(List<Contact> pListContact, String pNombre) {
		ConnectionDetector lConnection = new ConnectionDetector(
				getApplicationContext());

		if (lConnection.isConnectingToInternet()) {
			String lListMails = contactMails(pListContact);
			String lUrlPanic = Util.getURLPanicShipping();
			LatLng location = Utils.getlocation(this);

			List<NameValuePair> mParams = Util.createParametersPanicShipping(
					"YOUR_API_USER", "YOUR_API_PASSWORD", lListMails, location != null ? new StringBuilder().append(
							location.latitude).append(",").append(location.longitude).toString() : "",
					mobileInCourse.getPlate(), pNombre, String.valueOf(idService), "YOUR_CLIENT_ID");
			new PanicShippingTask(lUrlPanic, mParams, this)
					.execute((Void) null);
		}

	}

	/**
	 * Action for monitor arrived taxi
	 */
	private void pollArrivedTaxi() {
		// Alternates the queried status on each run using statusChanged. Before arrival it sends
		// 38 at 10 s and statusChanged becomes 2, then 6 at 40 s and back to 1, and so on; after
		// arrivedTaxi is set the pair becomes 4 and 6. Once finalizeTaxiDriver is true, every run
		// does nothing. statusChanged is not reset when onResume replaces the timer, so the
		// alternation carries on where it stopped.
		timerArrivedTaxi.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// Exceptions are caught and logged because an exception escaping a TimerTask would
				// end the Timer's thread and stop all later polls.
				try {
					if (!arrivedTaxi && !finalizeTaxiDriver) {
						// codigo para hacer el cambio de estados FINALIZAR
						// SERVICIO OJO
						if (statusChanged == 1) {
							attemptTaxiArrived("38");// Esta es la forma de
														// obtener el taxi que
														// me pide la central
														// (38)
							statusChanged = statusChanged + 1;
						} else if (statusChanged == 2) {

							attemptTaxiArrived("6");// LA central indica q el
													// servicio fue cerrado (6)
							statusChanged = statusChanged - 1;
						}
					} else {
						if (arrivedTaxi && !finalizeTaxiDriver) {
							if (statusChanged == 1) {
								attemptTaxiArrived("4");//EL TAXISTA CERRO EL
														// SERVICIO
								statusChanged = statusChanged + 1;
							} else if (statusChanged == 2) {

								attemptTaxiArrived("6");//LA central indica q el servicio fue cerrado (6)
								statusChanged = statusChanged - 1;
							}
						}
					}
				} catch (Exception e) {
					MelrevioLogger.e(
							"Error al solicitar el arribo del taxi", e);
				}

			}
		}, START_REQUEST_ARRIVED_TAXI, INTERVAL_REQUEST_ARRIVED_TAXI);
	}

	/**
	 * Action for poll the position taxi
	 */
	private void pollTaxiPosition() {
		// The task keeps firing until the timer is cancelled; finalizeTaxi only skips the request
		// on each run.
		timerPositionTaxi.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				try {
					if (!finalizeTaxi)
						attemptTaxiPostion();
				} catch (Exception e) {
					MelrevioLogger.e(
							"Error al solicitar la posicion actual del taxi", e);
				}
			}
		}, START_REQUEST_TAXI_POSITION, INTERVAL_REQUEST_TAXI_POSITION);
	}

	/**
	 * The dialog is kept in mProgressDialog so the task callbacks can dismiss it and clear the
	 * field; the user cannot cancel it, so it stays until such a callback closes it.
	 */
	private void progressDialog(String title, String message) {
		mProgressDialog = new ProgressDialog(TaxiActivity.this,
				R.style.PaisaClassic_progressDialog);
		mProgressDialog.setIcon(R.drawable.paisataxi);
		mProgressDialog.setTitle(title);
		mProgressDialog.setMessage(message);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.show();
	}

	/**
	 * Send to Server, the cancelation for the Service
	 */
	final void sendCancelTaxiService() {
		// Sends without a connectivity check; the task shows the progress dialog through
		// cancelServiceSending and reports to cancelServiceSend or cancelServiceCancelled.
		String url = Util.getURLCancelService();
		List<NameValuePair> mParams = Util.createParametersCancelService(
				idService, mobileInCourse.getMobile(),
				"YOUR_SERVICE_USER", "YOUR_SERVICE_PASSWORD",
				"YOUR_CLIENT_ID");
		new CancelServiceTask(url, mParams, this).execute((Void) null);

	}

	/**
	 * Send to Server, the confirmation of the finalized Service
	 */
	private void sendFinalizeTaxiService() {
		// Confirms the finish with Constants.MOBILE_STATUS_CONFIRM_FINISH_SERVICE;
		// onSendScoreRestF calls it on code 0. Without connectivity nothing is sent and no message
		// is shown.
		if (mConnection.isConnectingToInternet()) {
			String urlConfirmService = Util.getURLConfirmService();

			List<NameValuePair> mParams = Util
					.createParametersConfirmService(
							idService,
							mobileInCourse.getMobile(),
							Constants.MOBILE_STATUS_CONFIRM_FINISH_SERVICE,
							"YOUR_SERVICE_USER", "YOUR_SERVICE_PASSWORD",
							"YOUR_CLIENT_ID");
			new ConfirmServiceTask(urlConfirmService, mParams, this)
					.execute((Void) null);

		}
	}

	private void sendPrice() {
		mContainerInfo.setVisibility(View.GONE);
		mContainerTaxiDriver.setVisibility(View.GONE);
		driverPanelState = 2;

	}

	/**
	 * Switches to panel state 1, so a later map click expands the map over the driver panel.
	 */
	final void sendTaxiDriver() {
		mContainerInfo.setVisibility(View.GONE);
		driverPanelState = 1;
			mContainerTaxiDriver.setVisibility(View.VISIBLE);

	}

	private void setUpMap() {
		// Disable the my-location layer
		mMap.setMyLocationEnabled(false);

		// Set the listener for container of Map
		mMap.setOnMapClickListener(mListenerContainerMap);

		mUiSettings = mMap.getUiSettings();

		mUiSettings.setCompassEnabled(true);
		mUiSettings.setMyLocationButtonEnabled(false);
		mUiSettings.setZoomControlsEnabled(true);

		// Create last position mobile
		if (mLocation != null) {
			mCameraPosition = buildCamera(mLocation);

			// Move the camera instantly to location with a zoom of 15.
			changeCamera(com.sybevo.polaris2.maps.CameraUpdateFactory
					.newCameraPosition(mCameraPosition));
		}
	}

	/**
	 * Sets up the map if the map has not already been instantiated. This
	 * will ensure that we only ever call {@link #setUpMap()} once when
	 * {@link #mMap} is not null.
	 */
	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated
		// the map.
		if (mMap == null) {
			// Try to obtain the map from the SupportMapFragment.
			mMap = mMapFragment.getPolarisMap();

			if (mMap != null) {
				setUpMap();
			}

		}
	}

	/**
	 * The shared text is the two text resources, the client id and the driver's key after "&tf=";
	 * driverInCourse must already be loaded, which onCreate does for both fresh and restored
	 * starts.
	 */
	private Intent sharePlates() {
		String shareBody = getString(R.string.sms_link_p2) + "\n" +
				getString(R.string.sms_link_p1) + "YOUR_CLIENT_ID" + "&tf=" + driverInCourse.getKeyLoc();
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					return sendIntent;
	}

	/**
	 * Same GETSTATUS request as attemptTaxiArrived, but without the connectivity check or the
	 * catch, so a non-numeric position id throws to the caller.
	 */
	public void SendScoreRest(String pBody) {
		positionId = Integer.parseInt(mobileInCourse.getId_position());
		String rest_id_position = String.valueOf(positionId);
		String[] keys = { "USR", "PASS", "METHOD", "CLIENTEID", "SERVICEID",
				"STATUS" };
		String[] value = { "YOUR_API_USER", "YOUR_API_PASSWORD", "GETSTATUS", "YOUR_CLIENT_ID",
				rest_id_position, pBody };
		mainBL.SendScoreRestF(keys, value);
	}

	/**
	 * Sends the SETSCORE request built by itemRatingPopup. The service is identified by the
	 * mobile's position id. The rating is sent as String.valueOf(float), so 4 stars become "4.0",
	 * and the comment is sent as typed, empty when left blank.
	 */
	public void SendScoreRest(String USR, String PASS, String METHOD,
			String CLIENTEID, int pSERVICIOID, float f, CharSequence text) {

		String SCORE = String.valueOf(f);
		String COMMENT = String.valueOf(text);

		positionId = Integer.parseInt(mobileInCourse.getId_position());
		String rest_id_position = String.valueOf(positionId);

		String[] keys = { "USR", "PASS", "METHOD", "CLIENTEID", "SERVICEID",
				"SCORE", "COMMENT" };
		String[] value = { "YOUR_API_USER", "YOUR_API_PASSWORD", METHOD, CLIENTEID, rest_id_position,
				SCORE, COMMENT };

		mainBL.SendScoreRestF(keys, value);
	}

	@Override
	public void TaxiPositionCancelled() {

	}

	@Override
	public void TaxiPositionSend(Address address) {

		// A null address leaves the markers as they were.
		if (address!=null) {
			// When Utils.getlocation returns null, the last GPS fix is used instead. If both are
			// null, the map is left as it is.
			LatLng taxilatlong = new LatLng(
					address.getLatitude(), address.getLongitude());
			LatLng mylatlong=Utils.getlocation(this);
			//Esta parte es para el emulador,y si el gps falla se define la ubicación por red
			if (mylatlong==null) {
				if (mLocation!=null) {
					mylatlong = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
				}
			}
			if (mylatlong != null)
				createPoints(mylatlong, taxilatlong);
		}
		
	}

	@Override
	public void TaxiPositionSending() {

	}

	@Override
	public void cancelServiceCancelled() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	@Override
	public void cancelServiceSend(Boolean ok) {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		if (ok) {
			try {
				// Status 2: service canceled
				mobileInCourse.setStatus(2);
				FacadeMobile.updateMobile(mobileInCourse);
				Utils.displayMessage(
						getString(R.string.message_success_cancel_service),
						getApplicationContext(), this);

				GeneralPreferencesManager.getInstance(this).setLastId(0);

				finish();
			} catch (Exception e) {
				MelrevioLogger.e("Error actualizando a cancelado el servicio de taxi",
						e);
			}
		} else
			Utils.displayMessage(getString(R.string.message_error_cancel_taxi),
					getApplicationContext(), this);
	}

	@Override
	public void cancelServiceSending() {
		progressDialog(getString(R.string.canceling),
				getString(R.string.canceling_taxi));
	}

	@Override
	public void confirmServiceCancelled() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	@Override
	public void confirmServiceSend(Boolean ok) {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		if (ok) {
			try {
				// Status 1: service finalized
				mobileInCourse.setStatus(1);
				FacadeMobile.updateMobile(mobileInCourse);
				Utils.displayMessage(
						getString(R.string.message_comfirm_finalize_service),
						getApplicationContext(), this);
				GeneralPreferencesManager.getInstance(this).setLastId(0);

				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else
			Utils.displayMessage(
					getString(R.string.message_error_finalize_service),
					getApplicationContext(), this);
	}

	@Override
	public void confirmServiceSending() {
		progressDialog(getString(R.string.comfirm),
				getString(R.string.comfirm_finalize_service));
	}

	@Override
	public void error(String response) {
	}

	/**
	 * Builds the rating popup in code: a 5-star bar starting at 1 and moving in whole stars, a
	 * spacer, a label and a comment field, stacked vertically. OK sends the rating and the comment
	 * with SETSCORE; cancel sends nothing.
	 */
	public void itemRatingPopup() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(this,
						R.style.PaisaClassic_AlertDialog));

		final RatingBar ratingBar = new RatingBar(TaxiActivity.this);

		LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
		TextView ns = new TextView(TaxiActivity.this);
		ns.setText(" ");
		TextView tv = new TextView(TaxiActivity.this);
		tv.setText(R.string.rate_obs);
		tv.setTextColor(Color.WHITE);
		final EditText tv1 = new EditText(TaxiActivity.this);
		tv1.setTextColor(Color.WHITE);

		// Tints the third layer of the bar's drawable with the colour (255, 217, 0) using
		// SRC_ATOP, which keeps that layer's shape and replaces its colour.
		stars.getDrawable(2).setColorFilter(Color.rgb(255, 217, 0),
				PorterDuff.Mode.SRC_ATOP);
		ratingBar.setNumStars(5);
		ratingBar.setRating(1);
		ratingBar.setStepSize(1);
		ratingBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout ll = new LinearLayout(TaxiActivity.this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER);
		ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		ll.addView(ratingBar);
		ll.addView(ns);
		ll.addView(tv);
		ll.addView(tv1);

		builder.setIcon(android.R.drawable.btn_star_big_on);

		builder.setTitle(R.string.rate_driver);
		builder.setView(ll);
		builder.setPositiveButton(android.R.string.ok,

		new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int which) {

				SendScoreRest("YOUR_SERVICE_USER", "YOUR_SERVICE_PASSWORD", "SETSCORE", "YOUR_CLIENT_ID",
						idService, ratingBar.getRating(), tv1.getText());

				dialog.cancel();
			}

		}).setNegativeButton(android.R.string.cancel,

		new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.cancel();
			}
		});

		builder.show();

	}

	/**
	 * Plays the arrival sound from the raw resource once per arrival report; every call creates
	 * its own player.
	 */
	void notifySoundArrivedTaxi() {

		MediaPlayer mMediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.arrived_taxi);
		AudioManager audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		try {
			mMediaPlayer.prepare();
		} catch (IllegalStateException e) {
			MelrevioLogger.e("Acceso ilegal media player", e);
		} catch (IOException e) {
			MelrevioLogger.e("Error de entrada,salida", e);
		}
		try {
			audioManager.setStreamVolume(AudioManager.STREAM_RING,
					audioManager.getStreamVolume(AudioManager.STREAM_RING), 0);
		} catch (NumberFormatException e) {
			MelrevioLogger.e("Error al configurar volumen", e);
		}
		// Releasing on completion frees each player once its sound ends, since no field keeps a
		// reference to it.
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mMediaPlayer.start();
	}

	@Override
	public void onBackPressed() {
		Utils.displayMessage(
				getString(R.string.please_finalize_or_cancel_your_service),
				this, this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taxi);
		getSupportActionBar().setLogo(R.drawable.paisataxi);
		// On a fresh start the active service is the last id stored in preferences and is loaded
		// from local storage. After recreation, idService and mobileInCourse come back in
		// onRestoreInstanceState, which runs before onResume reads mobileInCourse; the driver is not
		// saved and is read again here, before the share menu needs it.
		if (savedInstanceState == null) {
			idService = GeneralPreferencesManager.getInstance(this)
					.getLastId();
			findMobileInCourse();
		} else {
			if (savedInstanceState.containsKey(KEY_ARRIVED_TAXI))
				arrivedTaxi = savedInstanceState.getBoolean(KEY_ARRIVED_TAXI);
			driverInCourse = FacadeDriver.readDriversForServiceId(savedInstanceState.getInt(KEY_ID_SERVICE)).get(0);
		}
		// Create connection util
		mConnection = new ConnectionDetector(this);
		// Create Manager Business Logic
		mainBL = new MainBL();
		// Responses to every SendScoreRestF call, both the status polls and the rating, come back
		// to onSendScoreRestF through this listener.
		mainBL.setListener(this);
		// TextView
		mTextViewPlateTaxi = (TextView) findViewById(R.id.plate);
		mTextViewPrice = (TextView) findViewById(R.id.price);
		mTextViewTime = (TextView) findViewById(R.id.time);
		mTextViewAbout = (TextView) findViewById(R.id.about);
		mlabel_price = (TextView) findViewById(R.id.label_price);
		mTextDriverName = (TextView) findViewById(R.id.driverName);
		mTextDriverId = (TextView) findViewById(R.id.driveridd);
		mTextDriverLicense = (TextView) findViewById(R.id.driverlicc);
		mTextDriverPhone = (TextView) findViewById(R.id.driverPhone);
		mTextViewMessage = (TextView) findViewById(R.id.address_user);
		// Container
		mContainerTime = findViewById(R.id.timeContainer);
		mButtonBackContainer = findViewById(R.id.back_container);
		mButtonBackPriceContainer = findViewById(R.id.backPriceContainer);
		mContainerInfo = findViewById(R.id.info_container);
		mContainerMap = findViewById(R.id.map_container);
		mContainerTaxiDriver = findViewById(R.id.driver_container);
		// The driver panel and its button stay hidden until showNotificationArrivedTaxi shows the
		// button after the taxi arrives.
		mContainerTaxiDriver.setVisibility(View.GONE);
		// Button
		mButtonCloseMap = findViewById(R.id.bottom);
		mButtonCancelTaxiService = findViewById(R.id.cancelContainer);
		mseparator = findViewById(R.id.separator);
		mButtonTaxiDriverContainer = findViewById(R.id.taxiDriverContainer);
		mButtonTaxiDriverContainer.setVisibility(View.GONE);
		mButtonFinalizeTaxiService = findViewById(R.id.finalizeContainer);
		mButtonNotifyEmergency = findViewById(R.id.EmergencyContainer);
		// Listener for each event
		mButtonCloseMap.setOnClickListener(mListenerButtonCloseMap);
		mButtonCancelTaxiService.setOnClickListener(mListenerCancelTaxiService);
		mButtonTaxiDriverContainer.setOnClickListener(mListenerTaxiDriver);
		mButtonBackContainer.setOnClickListener(mListenerBackContainer);
		mImageDriver = (ImageView) findViewById(R.id.image_driver);
		mButtonFinalizeTaxiService.setOnClickListener(mListenerFinalizeTaxiService);
		mButtonNotifyEmergency.setOnClickListener(mListenerNotifyEmergency);

        mViewNotifiyArrivedTaxi = findViewById(R.id.top);
		// Fragments
		fm = getSupportFragmentManager();
		// The map fragment comes from the layout when present; otherwise one is created into
		// mapSpace. The map itself is taken from the fragment later, in setUpMapIfNeeded.
		mMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map);
		// Location Manager
		mLocationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		// Only the last GPS fix is read, and it may be null. setUpMap then leaves the camera
		// unmoved.
		mLocation = mLocationManager.getLastKnownLocation("gps");

		// MapFragment
		if (mMapFragment == null) {
			// Create map view Programatically
			mMapFragment = SupportMapFragment.createFragment();
			fm.beginTransaction().replace(R.id.mapSpace, mMapFragment).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		
		getSupportMenuInflater().inflate(R.menu.taxi, menu);
        // The share intent is fixed when the menu is created, using the driver loaded in onCreate.
        MenuItem shareItem=menu.findItem(R.id.menu_share_plate).setIcon(R.drawable.ic_action_social_share);
        
        ShareActionProvider mShareActionProvider = (ShareActionProvider) shareItem.getActionProvider();
        mShareActionProvider.setShareHistoryFileName("share_history.xml");
        mShareActionProvider.setShareIntent(sharePlates());
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Timer.cancel stops future runs; a task already running finishes its current run.
		try {
			if (timerPositionTaxi != null)
				timerPositionTaxi.cancel();
			if (timerArrivedTaxi != null)
				timerArrivedTaxi.cancel();
		} catch (Exception e) {
			MelrevioLogger.e("error al terminar los timers", e);
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		
		
		return super.onOptionsItemSelected(item);
	}
	

	@Override
	protected void onPause() {
		// Unregisters the SMS receivers registered in onResume; the polling timers are not stopped
		// here and keep running while paused, until onDestroy or the next onResume replaces them.
		super.onPause();
		// Unregister receiver SMS
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(mReceiverSendMessage);
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(mReceiverDeliveredMessage);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// idService restored here is the same value onCreate used to reload the driver from
		// storage.
		idService = savedInstanceState.getInt(KEY_ID_SERVICE);
		mobileInCourse = savedInstanceState
				.getParcelable(KEY_MOBILE_IN_COURSE);
		arrivedTaxi = savedInstanceState.getBoolean(KEY_ARRIVED_TAXI);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Retried on each resume while the fragment returns no map; once mMap is set, the setup
		// does not run again.
		setUpMapIfNeeded();
		// Create the timer for poll taxi position
		if (timerPositionTaxi != null) {
			timerPositionTaxi.cancel();
			timerPositionTaxi = new Timer();
			pollTaxiPosition();
		} else {
			timerPositionTaxi = new Timer();
			pollTaxiPosition();
		}
		// Create the timer for arrived taxi
		if (timerArrivedTaxi != null) {
			timerArrivedTaxi.cancel();
			timerArrivedTaxi = new Timer();
			pollArrivedTaxi();
		} else {
			timerArrivedTaxi = new Timer();
			pollArrivedTaxi();
		}
		// Define text to plate
		mTextViewPlateTaxi.setText(getTextPlate(mobileInCourse.getPlate()));
		mTextViewTime.setText(getString(R.string.default_time_service) + " "
				+ mobileInCourse.getTime());

		// Register receiver SMS
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(mReceiverSendMessage,
						new IntentFilter("SMS_SENT"));
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(mReceiverDeliveredMessage,
						new IntentFilter("SMS_DELIVERED"));

		// Recordar al usuario que el conductor ya finalizo el servicio
		if (finalizeTaxiDriver)
		{
			Utils.displayMessage(
					getString(R.string.driver_finalize_service),
					getApplicationContext(), this);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_ID_SERVICE, idService);
		outState.putParcelable(KEY_MOBILE_IN_COURSE, mobileInCourse);
		outState.putBoolean(KEY_ARRIVED_TAXI, arrivedTaxi);
	}

	// Event when task is finished Rest
	@Override
	public void onSendScoreRestF(MainSpResponse response) {
		// Acts on the status code of a MainBL response: 38 marks the taxi arrived and alerts the
		// user, 4 and 6 set finalizeTaxiDriver, which stops the arrival poll, and show a dialog,
		// and 0 sends the finish confirmation. Any other code, a missing response body or a null
		// code does nothing.
		if (response.get_Response() != null) {
			if (response.get_Response().getCode() != null) {
				if (response.get_Response().getCode().equals("38")) {
					arrivedTaxi = true;
					// Setting arrivalStage to 2 here keeps serviceArrivedSend(Boolean) in step, so a later
					// positive report there is read as the driver finalizing, not as a second
					// arrival.
					arrivalStage = 2;
					notifySoundArrivedTaxi();
					showNotificationArrivedTaxi();
				} else if (response.get_Response().getCode().equals("4")) {
					// The flag is set before the dialog, so the next run of the arrival timer
					// already sends nothing.
					finalizeTaxiDriver = true;
					AlertDialog.Builder builder = new AlertDialog.Builder(
							new ContextThemeWrapper(this,
									R.style.PaisaClassic_AlertDialog));
					builder.setTitle(getString(R.string.driver_finalize_service_title));
					builder.setMessage(getString(R.string.driver_finalize_service))
							.setCancelable(false)
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										// The OK handler is empty; the button only closes the
										// dialog.
										public void onClick(
												final DialogInterface dialog,
												final int which) {
										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				} else if (response.get_Response().getCode().equals("6")) {
					finalizeTaxiDriver = true;
					AlertDialog.Builder builder = new AlertDialog.Builder(
							new ContextThemeWrapper(this,
									R.style.PaisaClassic_AlertDialog));
					builder.setTitle(getString(R.string.central_finalize_service_title));
					builder.setMessage(getString(R.string.driver_finalize_service_title2))
							.setCancelable(false)
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												final DialogInterface dialog,
												final int which) {
										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				} else if (response.get_Response().getCode().equals("0")) {
					// This is the only call to sendFinalizeTaxiService in this class.
					sendFinalizeTaxiService();

				}

			}
		}
	}

	@Override
	public void panicShippingCancelled() {

	}

	@Override
	public void panicShippingSend(Boolean ok) {

	}

	@Override
	public void panicShippingSending() {

	}

	@Override
	public void requestServiceSendBool(Boolean success, MainSpResponse response) {
	}

	@Override
	public void serviceArrivedCancelled() {

	}

	@Override
	public void serviceArrivedSend(Boolean ok) {

		// First report: taxi arrived; second report: driver finalized the service
		if (arrivalStage == 1) {
			// ok is stored as given, so a false report keeps stage 1 and the next positive one
			// still counts as the arrival.
			arrivedTaxi = ok;

			if (arrivedTaxi) {
				arrivalStage = 2;
				notifySoundArrivedTaxi();
				showNotificationArrivedTaxi();
			}
		} else if (arrivalStage == 2) {

			// A false report in stage 2 also sets finalizeTaxiDriver back to false.
			finalizeTaxiDriver = ok;
			if (finalizeTaxiDriver) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						new ContextThemeWrapper(this,
								R.style.PaisaClassic_AlertDialog));
				builder.setTitle(getString(R.string.driver_finalize_service_title));
				builder.setMessage(getString(R.string.driver_finalize_service))
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int which) {
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
		}

	}

	@Override
	public void serviceArrivedSend(String response) {
		// Handles the same codes as onSendScoreRestF, except that 6 only shows the dialog and
		// leaves finalizeTaxiDriver unchanged; "0" and any other value do nothing, and the
		// comparison ignores case.
		if (!response.equalsIgnoreCase("0")) {
			if (response.equalsIgnoreCase("38")) {
				arrivedTaxi = true;
				arrivalStage = 2;
				notifySoundArrivedTaxi();
				showNotificationArrivedTaxi();
			} else if (response.equalsIgnoreCase("4")) {

				finalizeTaxiDriver = true;
				AlertDialog.Builder builder = new AlertDialog.Builder(
						new ContextThemeWrapper(this,
								R.style.PaisaClassic_AlertDialog));
				builder.setTitle(getString(R.string.driver_finalize_service_title));
				builder.setMessage(getString(R.string.driver_finalize_service))
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int which) {
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}

			else if (response.equalsIgnoreCase("6")) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						new ContextThemeWrapper(this,
								R.style.PaisaClassic_AlertDialog));
				builder.setTitle(getString(R.string.driver_finalize_service_title));
				builder.setMessage(getString(R.string.driver_finalize_service))
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int which) {
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}

		}
	}

	@Override
	public void serviceArrivedSending() {

	}

	@Override
	public void serviceImageLoadCancelled() {

	}

	@Override
	public void serviceImageLoadSend(Bitmap bitmap) {
		// Shows the photo fetched by LoadImage.
		mImageDriver.setImageBitmap(bitmap);
	}

	@Override
	public void serviceImageLoadSending() {

	}

	/**
	 * Runs once the taxi is reported as arrived. It hides the waiting time, shows the cancel and
	 * driver buttons and the separator, fills the driver panel from driverInCourse and starts
	 * loading the photo. It requires a stored user whose phone has at least two characters.
	 */
	void showNotificationArrivedTaxi() {
		user = FacadeUser.read();
		String phone = user.getPhone();
		String lastNumber = phone.substring(phone.length() - 2, phone.length());
		mContainerTime.setVisibility(View.GONE);
				mButtonCancelTaxiService.setVisibility(View.VISIBLE);
		mButtonTaxiDriverContainer.setVisibility(View.VISIBLE);
		mseparator.setVisibility(View.VISIBLE);

		mTextViewMessage.setText(mTextViewMessage.getText() + " ");
		mTextDriverName.setText(driverInCourse.getName());
		mTextDriverId.setText(driverInCourse.getId());
		mTextDriverLicense.setText(driverInCourse.getLic());
		mTextDriverPhone.setText(driverInCourse.getPhone());
		// Called after mTextDriverId is set so the image URL uses this driver's id.
		LoadImage();
		// Animation when arrived taxi
		com.nineoldandroids.view.ViewPropertyAnimator.animate(mViewNotifiyArrivedTaxi).setDuration(3000L);
		com.nineoldandroids.view.ViewPropertyAnimator.animate(mViewNotifiyArrivedTaxi).alpha(1.0F);

	}

}
