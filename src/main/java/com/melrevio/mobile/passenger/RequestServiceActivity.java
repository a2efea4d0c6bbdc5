/*
 * Collects a taxi request (pickup address, district, passengers, bags, options and a destination),
 * checks it, then polls a REST backend on a Timer until a taxi is assigned or a time limit passes.
 * The destination button opens DestinationActivity, and its result fills the destination fields
 * and submits the form through attemptRequestService. That method calls requestService, which
 * creates the Timer, and then reqRestServiceTaxi, which schedules the polling. Each tick sends
 * SETSERVICE until a code "0" reply arrives, then GETSERVICE with the returned service id. MainBL
 * answers through onSendScoreRestF, which updates the shared flags and passes the reply to
 * requestServiceSendBool, where the id is stored or the assigned car and driver are saved. Cancel
 * paths send a cancel request for the last stored id, and the CancelServiceTask callbacks clear
 * that id and close the screen.
 */
package com.melrevio.mobile.passenger;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.melrevio.mobile.android.tools.ConnectionDetector;
import com.melrevio.mobile.android.tools.MelreVioTools;
import com.melrevio.mobile.paisataxi.passenger.bl.MainBL;
import com.melrevio.mobile.paisataxi.passenger.bl.MainBL.MainBListener;
import com.melrevio.mobile.passenger.application.PaisaTaxiApplication;
import com.melrevio.mobile.passenger.util.Constants;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeAddress;
import com.melrevio.mobile.passengercore.facade.FacadeDriver;
import com.melrevio.mobile.passengercore.facade.FacadeMobile;
import com.melrevio.mobile.passengercore.facade.FacadeUser;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.manager.GeneralPreferencesManager;
import com.melrevio.mobile.passengercore.model.Address;
import com.melrevio.mobile.passengercore.model.CarsType;
import com.melrevio.mobile.passengercore.model.Driver;
import com.melrevio.mobile.passengercore.model.Mobile;
import com.melrevio.mobile.passengercore.model.User;
import com.melrevio.mobile.passengercore.restAll.MainSpResponse;
import com.melrevio.mobile.passengercore.task.CancelServiceTask;
import com.melrevio.mobile.passengercore.task.CancelServiceTask.CancelServiceResponder;
import com.melrevio.mobile.passengercore.task.RequestServiceTask;
import com.melrevio.mobile.passengercore.task.RequestServiceTask.RequestServiceResponer;
import com.melrevio.mobile.passengercore.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

/**
 * Acts as the listener for MainBL replies and for both task callback interfaces, so all network
 * results come back through the methods at the end of this class.
 */
public class RequestServiceActivity extends SherlockFragmentActivity implements MainBListener,
		CancelServiceResponder,
		RequestServiceResponer {

	private static final int NUMBER_OF_TAXIS = 1;
	/**
	 * Polling time limit in milliseconds: 1200000 ms is 20 minutes. It is static and not final,
	 * and dialogAlertFailService overwrites it from the minutes the user types, so a value set
	 * there carries over to later instances of this activity in the same process.
	 */
	static long MAX_TIME_TO_RUN = 1200000;
	/**
	 * First poll runs 1000 ms after scheduling, and later polls follow every 15000 ms.
	 */
	static final long START_REQUEST_ARRIVED_TAXI = 1000;
	static final long INTERVAL_REQUEST_ARRIVED_TAXI = 15000;

	/**
	 * requestInProcess reports a request as busy only while this is non-null and not FINISHED, and
	 * requestServiceSendBool resets it to null.
	 */
	private static RequestServiceTask mServiceTask = null;

	// UI references.
	private EditText mEditTextAddress;
	private EditText mEditTextDistrict;
	
	private TextView destination_text;
	private View ButtonDestination;
	
	
	private CheckBox mCheckBoxBabySeat;
	private TextView mEditTextNPassenger;

	private TextView mEditTextNMaletas;

	private CheckBox mCheckBoxServicePet;
	private CheckBox mCheckBoxServiceCCard;
	private CheckBox mCheckBoxSaveAddressInFavorite;
	View mButtonContinueRequestService;
	private TextView mTextViewCancelSolicitude;
	View mFormRequestService;
	View mViewRequestService;

	private TextView mTextViewStatusSolicitude;

	// Values read from the request form.
	private String mAddress;
	private String mDistrict;
	
	
	private String mPasajeros;
	/**
	 * Destination address text before the first comma. While it is empty, attemptRequestService
	 * refuses to submit, and onActivityResult clears it when the destination is removed.
	 */
	private String mReference = "";
	/**
	 * Full destination string as returned by DestinationActivity.
	 */
	private String mReference2 = "";
	/**
	 * Destination text after the first comma, sent as DESTINATION_SECTOR; it stays empty when the
	 * destination has no comma.
	 */
	private String mSector = "";
	/**
	 * Finds a last character that is not a word character. Java's default \w is ASCII letters,
	 * digits and underscore, so an address ending in "." or an accented letter is rejected, while
	 * one ending in "5" passes.
	 */
	Pattern pattern = Pattern.compile(Constants.ADDRESS_PATTERN);

	private String genre = "";

	/**
	 * The "0"/"1" option flags below are sent as-is in the REST request and saved with favourites;
	 * the checkbox click listeners in onCreate set them.
	 */
	String mBabySeat = "0";
	private String mSuitCase = "0";
	String mPet = "0";
	String mCCard = "0";

	private String mPhone;
	private String imei;
	private ConnectionDetector mConnection;
	private MainBL mainBL;
	/**
	 * Becomes true when a reply has code "0" and false on code "508". It is passed as the status
	 * to requestServiceSendBool, which stores nothing while it is false.
	 */
	boolean reqTaxi = false;
	/**
	 * Service id taken from the first successful reply. While it is empty, the cancel paths only
	 * stop the local Timer, because there is nothing on the server to cancel.
	 */
	String serviceId = "";
	/**
	 * 0 while the service id is still awaited; 1 once a reply's first GP entry is named PLACA,
	 * which makes requestServiceSendBool read the full car and driver data.
	 */
	int assignmentStage = 0;
	/**
	 * Null until requestService creates it, and requestService only does so when online. A
	 * non-null value marks a request under way for cancelService and onResume.
	 */
	Timer requestServiceTaxi = null;
	/**
	 * Selects the call made on each tick: 0 sends SETSERVICE, 1 sends GETSERVICE, and any other
	 * value sends nothing.
	 */
	int pollMode = 0;
	private String c_id;
	private String mMaletas = "";
	private Spinner mSpinnerCars;
	/**
	 * Backend value of the chosen car type, sent as TYPEMOBILE; it stays "0" when the spinner is
	 * not loaded.
	 */
	String CodeCarSelect = "0";
	ArrayList<CarsType> ArrayCars;
	private ArrayList<String> ArrayNameCar;
	/**
	 * Set by the first polling tick, so that onBackPressed stops the Timer once polling has begun.
	 */
	boolean reqTaxibackbtn = false;
	/**
	 * Start time for the timeout check. It is set when the activity is built and reset when the
	 * user retries from the timeout dialog.
	 */
	long startedAt = System.currentTimeMillis();
	/**
	 * Keeps the "509" dialog to a single showing per polling cycle; it is reset to 0 on retry.
	 */
	int failServiceDialogShown = 0;

	public static final String ADDRESS_SERVICE_EXTRA = "address_service";
	public static final String ZIP_SERVICE_EXTRA = "zip_service";
	public static final String DISTRICT_SERVICE_EXTRA = "district_service";

	/**
	 * Parsed bag count. It keeps its previous value when the field is empty, because the parse is
	 * skipped then.
	 */
	private int mMaletasInt;

	private int mPasajerosInt;
	

	/**
	 * This holds the listener for the continue button.
	 */
	private final OnClickListener mListenerButtonContinue = new OnClickListener() {

		@Override
		public void onClick(final View view) {
			attemptRequestService();
		}
	};
	
	private final OnClickListener mListenerButtonDestination = new OnClickListener() {

		@Override
		public void onClick(final View view) {
			attemptRequestDestination();
		}
	};

	/**
	 * This holds the listener for the cancel solicitude button.
	 */
	private final OnClickListener mListenerButtonCancelSolicitude = new OnClickListener() {

		@Override
		public void onClick(final View view) {
			confirmCancelSolicitude();
		}
	};

	

	/**
	 * Runs the same field checks as attemptRequestService but does not require a destination. On
	 * success it opens DestinationActivity with request code 1, and onActivityResult handles the
	 * result. Each failing check overwrites focusView, so the last failing field takes focus.
	 */
	final void attemptRequestDestination() {
		
		View focusView = null;
		boolean cancel = false;

		// Reset errors.
		mEditTextAddress.setError(null);
		mEditTextDistrict.setError(null);

		mAddress = mEditTextAddress.getText().toString();

		mDistrict = mEditTextDistrict.getText().toString();
		

		mPasajeros = mEditTextNPassenger.getText().toString();

		mMaletas = mEditTextNMaletas.getText().toString();

		// Fields are parsed only when non-empty; an empty field is caught by the emptiness checks
		// below.
		if (!mMaletas.equalsIgnoreCase("")) {
			mMaletasInt = Utils.parseCount(mMaletas);
		}
		if (!mPasajeros.equalsIgnoreCase("")) {
			mPasajerosInt = Utils.parseCount(mPasajeros);
		}

		if (TextUtils.isEmpty(mAddress)) {
			mEditTextAddress.setError(getString(R.string.empty_error_field));
			focusView = mEditTextAddress;
			cancel = true;
		} else if (pattern.matcher(mAddress).find()) {
			Toast.makeText(this,
					getString(R.string.please_revise_your_address),
					Toast.LENGTH_LONG).show();
			focusView = mEditTextAddress;
			cancel = true;
		}

		if (TextUtils.isEmpty(mDistrict)) {
			mEditTextDistrict.setError(getString(R.string.empty_error_field));
			focusView = mEditTextDistrict;
			cancel = true;
		}

		// A passenger count of "0" is treated like an empty field.
		if (TextUtils.isEmpty(mPasajeros) || mPasajeros.equalsIgnoreCase("0")
				|| mPasajeros.equalsIgnoreCase("")) {
			mEditTextNPassenger.setError(getString(R.string.empty_error_field));
			focusView = mEditTextNPassenger;
			cancel = true;
		} else {
			// A count above 10 is rewritten to "10" but still fails this attempt, so the user has
			// to press again. For example, 12 becomes "10" with an error shown.
			if (mPasajerosInt > 10) {
				mEditTextNPassenger.setText("10");
				mEditTextNPassenger
						.setError(getString(R.string.empty_error_big2));
				focusView = mEditTextNPassenger;
				cancel = true;
			}
		}
		if (TextUtils.isEmpty(mMaletas) || mMaletas.equalsIgnoreCase("")) {
			mEditTextNMaletas.setError(getString(R.string.empty_error_field));
			focusView = mEditTextNMaletas;
			cancel = true;
		} else {
			if (mMaletasInt > 10) {
				mEditTextNMaletas.setText("10");
				mEditTextNMaletas
						.setError(getString(R.string.empty_error_big));
				focusView = mEditTextNMaletas;
				cancel = true;
			}
		}

		if (cancel) {
			// There was an error; focus the last form field with an error.
			focusView.requestFocus();
		} else {
						
			// Create intent
			Intent intent_destination = new Intent(getApplicationContext(), DestinationActivity.class);
			intent_destination.putExtra("ORIGIN", mAddress);
			intent_destination.putExtra("ORIGIN_SECTOR", mDistrict);
			startActivityForResult(intent_destination, 1);
		}		
		
		
	}
	
	/**
	 * Checks the form, requires a chosen destination, optionally saves the pickup as a favourite,
	 * then starts the request. requestService must run before reqRestServiceTaxi, because the
	 * latter returns at once unless requestService has created the Timer.
	 */
	final void attemptRequestService() {

		View focusView = null;
		boolean cancel = false;

		// Reset errors.
		mEditTextAddress.setError(null);
		mEditTextDistrict.setError(null);

		mAddress = mEditTextAddress.getText().toString();

		mDistrict = mEditTextDistrict.getText().toString();
		

		mPasajeros = mEditTextNPassenger.getText().toString();

		mMaletas = mEditTextNMaletas.getText().toString();

		if (!mMaletas.equalsIgnoreCase("")) {
			mMaletasInt = Utils.parseCount(mMaletas);
		}

		if (!mPasajeros.equalsIgnoreCase("")) {
			mPasajerosInt = Utils.parseCount(mPasajeros);
		}

		if (TextUtils.isEmpty(mAddress)) {
			mEditTextAddress.setError(getString(R.string.empty_error_field));
			focusView = mEditTextAddress;
			cancel = true;
		} else if (pattern.matcher(mAddress).find()) {
			Toast.makeText(this,
					getString(R.string.please_revise_your_address),
					Toast.LENGTH_LONG).show();
			focusView = mEditTextAddress;
			cancel = true;
		}

		if (TextUtils.isEmpty(mDistrict)) {
			mEditTextDistrict.setError(getString(R.string.empty_error_field));
			focusView = mEditTextDistrict;
			cancel = true;
		}

		if (TextUtils.isEmpty(mPasajeros) || mPasajeros.equalsIgnoreCase("0")
				|| mPasajeros.equalsIgnoreCase("")) {
			mEditTextNPassenger.setError(getString(R.string.empty_error_field));
			focusView = mEditTextNPassenger;
			cancel = true;
		} else {
			if (mPasajerosInt > 10) {
				mEditTextNPassenger.setText("10");
				mEditTextNPassenger
						.setError(getString(R.string.empty_error_big2));
				focusView = mEditTextNPassenger;
				cancel = true;
			}
		}
		if (TextUtils.isEmpty(mMaletas) || mMaletas.equalsIgnoreCase("")) {
			mEditTextNMaletas.setError(getString(R.string.empty_error_field));
			focusView = mEditTextNMaletas;
			cancel = true;
		} else {
			if (mMaletasInt > 10) {
				mEditTextNMaletas.setText("10");
				mEditTextNMaletas
						.setError(getString(R.string.empty_error_big));
				focusView = mEditTextNMaletas;
				cancel = true;
			}
		}

		if (cancel) {
			// There was an error; focus the last form field with an error.
			focusView.requestFocus();
		} else {
			
			// An empty destination blocks the request with a message instead of a field error.
			if (mReference.equalsIgnoreCase("")) {
				Utils.displayMessage(getString(R.string.empty_error_field3),
						getApplicationContext(), this);
			} else {
				// Show the waiting view and start polling the server for a taxi.
				if (mCheckBoxSaveAddressInFavorite.isChecked()) {
					saveAddressToFavorites();
				}
				requestService();
				reqRestServiceTaxi();
			}
		}
	}

	/**
	 * Once the server has given this screen's service id, a cancel request is sent. Before that,
	 * the screen closes through super.onBackPressed, which skips this class's own timer handling;
	 * onDestroy stops the Timer.
	 */
	final void cancelService() {
		if (requestServiceTaxi != null && !serviceId.equalsIgnoreCase("")) {
			sendCancelTaxiService();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Asks for confirmation first; only the positive button reaches cancelService.
	 */
	final void confirmCancelSolicitude() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(this,
						R.style.PaisaClassic_AlertDialog));

		builder.setMessage(R.string.message_dialog_cancel_taxi_solicitude)
				.setCancelable(false)
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {

								cancelService();

								dialog.cancel();
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								dialog.cancel();
							}
						});

		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shown on a "509" reply. It asks for a new waiting time in minutes, prefilled with 5. The
	 * field takes at most two digits, so the limit is 0 to 99 minutes. Accept restarts the whole
	 * request cycle with the new limit, and cancel either stops locally or asks the server to
	 * cancel, depending on whether a service id exists.
	 */
	private void dialogAlertFailService() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(this,
						R.style.PaisaClassic_AlertDialog));
		// Width and height are given in pixels.
		LayoutParams lp = new LayoutParams(200, 100);
		LinearLayout childView1 = new LinearLayout(this);
       
		final TextView estado1 = new TextView(this);
		final EditText et_message = new EditText(this);
		estado1.setText(R.string.time_request);
		estado1.setTextColor(Color.WHITE);
		
		et_message.setHint(R.string.time_rqt2);
		et_message.setTextColor(Color.WHITE);
		et_message.setLayoutParams(lp);
		et_message.setFocusableInTouchMode(true);
		et_message.requestFocus();
		et_message.setText("5");
		//maxLength = 2
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(2);
		et_message.setFilters(filterArray);
		et_message.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		childView1.setBackgroundResource(R.color.black_default);
		childView1.setOrientation(LinearLayout.VERTICAL);
		childView1.addView(estado1);
		
		childView1.addView(et_message);
		

		builder.setTitle(R.string.time_rqt4);
		builder.setView(childView1);		

		builder.setNegativeButton(R.string._cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int id) {		
						
						// No service id yet: restore the form, stop polling and close without
						// contacting the server.
						if (serviceId.equalsIgnoreCase("")) {

							mButtonContinueRequestService.setEnabled(true);
							Utils.showViewEmptyData(false,
									mFormRequestService, mViewRequestService,
									getApplicationContext());
							if(requestServiceTaxi != null){													
								requestServiceTaxi.cancel();
								
								Utils.showViewEmptyData(false,
										mFormRequestService, mViewRequestService,
										getApplicationContext());
								
								requestServiceTaxi.cancel();
								requestServiceTaxi.purge();
								finish();
							}
						} else {
							sendCancelTaxiService();
						}
					}
				});
		builder.setPositiveButton(R.string.accept,
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int id) {		
						
						String string_time = et_message.getText().toString();
										
						// An empty entry only shows a message, and the running Timer is left as it
						// is.
						if (string_time.equalsIgnoreCase("")) {
							Utils.displayMessage(
									getString(R.string.time_rqt3),
									RequestServiceActivity.this,
									RequestServiceActivity.this);
						}
								else{
									
					// A cancelled Timer cannot be scheduled again, so the field is nulled and
					// requestService builds a new one. The counters are reset so the new cycle
					// sends SETSERVICE first.
					requestServiceTaxi.cancel();
					requestServiceTaxi.purge();
					requestServiceTaxi = null;
					startedAt = System.currentTimeMillis();
					// Minutes to milliseconds, for example "5" gives 5 * 60 * 1000 = 300000.
					MAX_TIME_TO_RUN = Long.parseLong(string_time)
							* 60 * 1000;
					pollMode = 0;
					assignmentStage = 0;
					reqTaxi = false;
					failServiceDialogShown = 0;
					requestService();
					reqRestServiceTaxi();		
								
								}
					  }
		});
		builder.show();// mostrar popup
	}

	/**
	 * Looks up a saved favourite by its address text; the result is null when none matches.
	 */
	private Address findAddress(final String address) {
		return FacadeAddress.findDataForAddress(address);
	}

	/**
	 * Fills the car-type spinner only for the two literal client ids listed here, so onCreate must
	 * set c_id before calling this. Without it, CodeCarSelect keeps "0".
	 */
	private void loadSpinnerTypeCar() {
		if (c_id == "31693" || c_id == "31971") {
			ArrayCars = ((PaisaTaxiApplication) getApplication()).getTypeCar();
			ArrayNameCar = new ArrayList<String>();
			int num_carss = ArrayCars.size();

			for (int i = 0; i < num_carss; i++) {
				ArrayNameCar.add(ArrayCars.get(i).getNameCar());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.custom_item_spinner, ArrayNameCar);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mSpinnerCars.setAdapter(adapter);

			mSpinnerCars.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Maps the chosen name back to its value by a case-insensitive name match;
					// with duplicate names, the last match wins.
					int num_carss = ArrayCars.size();
					for (int i = 0; i < num_carss; i++) {
						if (parent.getItemAtPosition(position).toString()
								.equalsIgnoreCase(ArrayCars.get(i).getNameCar())) {
							CodeCarSelect = ArrayCars.get(i).getValueCar();
						}
					}
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}

	/**
	 * Puts the passed address and zip into the form. A saved favourite with the same address then
	 * overrides the text fields and can tick the option checkboxes.
	 */
	private void populateView(final String address, final String zip) {
		mEditTextAddress.setText(address);
		// A zip equal to "666" leaves the district field untouched.
		if (!zip.equalsIgnoreCase("666")) {// si el sector es diferente a nulo
			mEditTextDistrict.setText(zip);
		}
		final Address addr = this.findAddress(address);
		if (addr != null) {
			mEditTextDistrict.setText(addr.getNeighborhood());
			mEditTextAddress.setText(addr.getAdreess());
			mEditTextNMaletas.setText(addr.getN_maletas());
			if (addr.getBaby_seat().equalsIgnoreCase("1")) {
				mCheckBoxBabySeat.setChecked(true);
			}
			mEditTextNPassenger.setText(addr.getN_pasajeros());
			if (addr.getPet().equalsIgnoreCase("1")) {
				mCheckBoxServicePet.setChecked(true);
			}
			if (addr.getTipo_pago().equalsIgnoreCase("1")) {
				mCheckBoxServiceCCard.setChecked(true);
			}
		}
	}

	// timer: aqui mando servicio y si no lo enviaron comparamos si
	// se sobrepaso un tiempo, mando mensaje y cancelo el timer
	final void reqRestServiceTaxi() {
		// No Timer means requestService did not run while online, so nothing is scheduled.
		if (requestServiceTaxi == null) {
			return;
		}
		// The task runs on the Timer's own background thread, not the UI thread.
		requestServiceTaxi.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// With the default limit, a tick more than 20 minutes after startedAt stops
				// polling through cancelForTimer instead of sending a request.
				if (System.currentTimeMillis() - startedAt > MAX_TIME_TO_RUN) {
					cancelForTimer();
				} else {
					try {
						reqTaxibackbtn = true;
						if (pollMode == 0) {
							SendRequestRest();
						} else {
							if (pollMode == 1) {
								SendRequestRestGET();
							}
						}
					} catch (Exception e) {
						// A failed tick is only logged, and the schedule keeps running.
						MelrevioLogger.e("Error al solicitar el arribo del taxi",
								e);
					}
				}
			}
		}, START_REQUEST_ARRIVED_TAXI, INTERVAL_REQUEST_ARRIVED_TAXI);
	}

	private boolean requestInProcess() {
		boolean status;

		status = mServiceTask != null
				&& mServiceTask.getStatus() != AsyncTask.Status.FINISHED;

		MelrevioLogger.d("status: ->" + status);

		return status;
	}

	/**
	 * Prepares the request data and the polling timer.
	 */
	final void requestService() {
		User user;
		try {
			if (mConnection.isConnectingToInternet()) {
				user = FacadeUser.read();
				user.setAddress(this.mAddress);
				user.setNeighborhood(this.mDistrict);
				user.setReference(this.mReference);
				if (user.getGender().equalsIgnoreCase("M")) {
					genre = "M";
				} else {
					genre = "F";
				}
				mPhone = user.getPhone();
				Utils.showViewEmptyData(true, mFormRequestService,
						mViewRequestService, getApplicationContext());

				requestServiceTaxi = new Timer();
			}
		} catch (Exception e) {
			MelrevioLogger.e("Error al solicitar un servicio", e);
		}

	}

	/**
	 * Stores the current form values and option flags as a favourite. A failure is only logged and
	 * does not stop the request.
	 */
	private void saveAddressToFavorites() {
		try {
			FacadeAddress.create(new Address(mAddress, mDistrict, mReference, mPet,
					mBabySeat, mPasajeros, mCCard, mMaletas));
		} catch (Exception e) {
			MelrevioLogger.e("Error al guardar un contacto", e);
		}

	}

	/**
	 * Cancels the service whose id was last stored in preferences. An id of 0 means nothing to
	 * cancel, and when offline no request is sent. The result arrives in cancelServiceSend.
	 */
	final void sendCancelTaxiService() {
		final GeneralPreferencesManager preferences = GeneralPreferencesManager.getInstance(this);
		final int idService = preferences.getLastId();
		if (idService != 0) {
			if (mConnection.isConnectingToInternet()) {
				String urlService = Util.getURLCancelService();
				List<NameValuePair> params = Util.createParametersCancelService(
						idService, "-1", "CANCEL_USER_PLACEHOLDER", "CANCEL_PASSWORD_PLACEHOLDER", c_id);
				CancelServiceTask cancelTask = new CancelServiceTask(
						urlService, params, this);
				cancelTask.execute((Void) null);
			}
		}

	}

	// version script rest
	public void SendRequestRest() {
		// Parameter names and values are matched by index, so both arrays must stay the same
		// length (20 each) and in the same order. The destination goes as DESTINATION and mSector
		// as DESTINATION_SECTOR.
		String[] methodsRest = { "USR", "PASS", "CLIENTEID", "ORIGIN",
				"ORIGIN_POINT", "ORIGIN_SECTOR", "DESTINATION",
				"DESTINATION_POINT", "DESTINATION_SECTOR", "METHOD",
				"PHONENUMBER", "PAYMENT", "DATETIME", "IMEI", "BABY", "BAG",
				"PAX", "GENDER", "PET", "TYPEMOBILE" };
		String[] valuesRest = { "REST_USER_PLACEHOLDER", "REST_PASSWORD_PLACEHOLDER", c_id, mAddress, "0.0",
				mDistrict, mReference, "0,0", mSector, "SETSERVICE", mPhone,
				mCCard, "", imei, mBabySeat, mMaletas, mPasajeros, genre, mPet, CodeCarSelect };
		mainBL.SendScoreRestF(methodsRest, valuesRest);
	}

	public void SendRequestRestGET() {
		// Polls the status of the service id in serviceId; it is used after code "0" has set
		// pollMode to 1.
		String[] methodsRes = { "USR", "PASS", "METHOD", "SERMOID", "CLIENTEID" };
		String[] valuesRes = { "REST_USER_PLACEHOLDER", "REST_PASSWORD_PLACEHOLDER", "GETSERVICE", serviceId, c_id };
		mainBL.SendScoreRestF(methodsRes, valuesRes);
	}

	@Override
	public void onSendScoreRestF(MainSpResponse response) {
		if (response.get_Response().getCode() != null) {
			if (response.get_Response().getCode().equals("0")) { // mensaje de taxi asignado con id
				// de servicio id taxi
				pollMode = 1;
				reqTaxi = true;
				// PLACA: servicio asignado, es el ultimo mensaje
				if (response.getGP().get(0).getName().equals("PLACA"))
					assignmentStage = 1;
			} else {
				if (response.get_Response().getCode().equals("509")) {
					if (failServiceDialogShown == 0) {
						dialogAlertFailService();
						failServiceDialogShown = 1;
					}
				} else {
					if (response.get_Response().getCode().equals("508")) {
						reqTaxi = false;
					}
				}
			}
			requestServiceSendBool(reqTaxi, response);
		}
	}

	/**
	 * Runs from the Timer thread when the limit passes: it shows a message, stops the Timer and
	 * leaves the screen on the UI thread.
	 */
	public void cancelForTimer() {
		Utils.displayMessage(getString(R.string.no_found_services),
				getApplicationContext(), this);
		requestServiceTaxi.cancel();
		requestServiceTaxi.purge();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onBackPressed();
			}
		});
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_request_service_eeuu);
		getSupportActionBar().setIcon(R.drawable.paisataxi);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		mConnection = new ConnectionDetector(this);
		mainBL = new MainBL();
		mainBL.setListener(this);
		// Set up the request service form.
		mEditTextAddress = (EditText) findViewById(R.id.request_service_address);
		mEditTextDistrict = (EditText) findViewById(R.id.request_service_district);
		
		destination_text = (TextView) findViewById(R.id.destination_text);
		ButtonDestination =  findViewById(R.id.request_service_references);
		
		mCheckBoxBabySeat = (CheckBox) findViewById(R.id.request_service_babyseat);
		mEditTextNPassenger = (EditText) findViewById(R.id.request_service_n_passenger);
		mEditTextNMaletas = (EditText) findViewById(R.id.request_service_n_maletas);

		mCheckBoxServicePet = (CheckBox) findViewById(R.id.request_service_pets);
		mCheckBoxServiceCCard = (CheckBox) findViewById(R.id.request_service_c_card);
		mSpinnerCars = (Spinner) findViewById(R.id.spinneCars);
		mCheckBoxSaveAddressInFavorite = (CheckBox) findViewById(R.id.checkBoxFavorites);

		mButtonContinueRequestService = findViewById(R.id.btn_continue);

		mTextViewStatusSolicitude = (TextView) findViewById(R.id.retry);

		mTextViewCancelSolicitude = (TextView) findViewById(R.id.cancelTaxiSolicitude);
		mTextViewCancelSolicitude.setText(Html
				.fromHtml(getString(R.string.cancel_html_format)));
		mTextViewCancelSolicitude
				.setOnClickListener(mListenerButtonCancelSolicitude);

		mViewRequestService = findViewById(R.id.waitService);
		mFormRequestService = findViewById(R.id.formRequestService);

		mButtonContinueRequestService.setOnClickListener(mListenerButtonContinue);
		
		ButtonDestination.setOnClickListener(mListenerButtonDestination);

		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			final String address = extras
					.getString(RequestServiceActivity.ADDRESS_SERVICE_EXTRA);
			String zip = extras.getString(DISTRICT_SERVICE_EXTRA);
			// An empty district extra falls back to the zip extra.
			if (zip.equalsIgnoreCase("")) {
				zip = extras.getString(ZIP_SERVICE_EXTRA);
			}
			if (address != null) {
				populateView(address, zip);
			}
		}
		mCheckBoxBabySeat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				if (((CheckBox) v).isChecked()) {
					mBabySeat = "1";
				} else {
					mBabySeat = "0";
				}
			}
		});
		mCheckBoxServiceCCard.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				if (((CheckBox) v).isChecked()) {
					mCCard = "1";
				} else {
					mCCard = "0";
				}
			}
		});
		mCheckBoxServicePet.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				if (((CheckBox) v).isChecked()) {
					mPet = "1";
				} else {
					mPet = "0";
				}
			}
		});
		imei = MelreVioTools.getImeiPhone(getApplicationContext());
		c_id = "31971";
		loadSpinnerTypeCar();
	}

	/**
	 * Request code 1 is the DestinationActivity started by attemptRequestDestination. A
	 * destination of "0" clears the choice. Any other value is split at its first comma, and the
	 * form is then submitted at once.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Check which request we're responding to
		if (requestCode == 1) {
			// Make sure the request was successful
			if (resultCode == RESULT_OK) {
				// The user picked a destination.
				String string_destination = data.getStringExtra("addressActivity");
				
				if (string_destination.equalsIgnoreCase("0")) {
					mReference = "";
					destination_text.setText(R.string.btn_reference);
				}
				else {
					destination_text.setText(string_destination);
					mReference2 = string_destination;
					// For example, "Calle 5 #10, Centro" gives mReference "Calle 5 #10", n_chart
					// 12 and mSector " Centro" with its leading space. Without a comma, n_chart
					// exceeds the length and mSector stays empty. With several commas, mSector
					// keeps everything after the first.
					String[] mSplit = mReference2.split(",");
					mSector = "";
					mReference = mSplit[0];
					
					int n_chart = mSplit[0].length();
					n_chart += 1; // se salta la , que separa la direccion del sector
					
					if (string_destination.length() > n_chart) {
						mSector = mReference2.substring(n_chart);
					}
								
					attemptRequestService();		
					
				}
														
			}
			if (resultCode == RESULT_CANCELED) {
				mReference = "";
				destination_text.setText(R.string.btn_reference);
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (!reqTaxibackbtn) {
			super.onBackPressed();
		} else {
			requestServiceTaxi.cancel();
			super.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		// Wrapped in try because the Timer is null when no request was ever started.
		try {
			requestServiceTaxi.cancel();
		} catch (Exception e) {
			MelrevioLogger.e("error al terminar los timers", e);
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			// Home leaves only when no service task is in process.
			if (!requestInProcess()) {
				finish();
			}
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (requestServiceTaxi != null) {
			requestServiceTaxi.cancel();
			requestServiceTaxi.purge();
			requestServiceTaxi = new Timer();
			reqRestServiceTaxi();
		}
		if (requestInProcess()) {
			Utils.showViewEmptyData(true, mFormRequestService,
					mViewRequestService, getApplicationContext());
		}
	}

	@Override
	public void requestServiceCancelled() {
		// estado de ejecucion de solicitud de servicio se cancela la
		// peticion de solicitud de taxi
		mButtonContinueRequestService.setEnabled(true);
		Utils.showViewEmptyData(false, mFormRequestService, mViewRequestService,
				getApplicationContext());
		if (serviceId.equalsIgnoreCase("")) {
			mButtonContinueRequestService.setEnabled(true);
			Utils.showViewEmptyData(false, mFormRequestService, mViewRequestService,
					getApplicationContext());
			if(requestServiceTaxi != null){
				requestServiceTaxi.cancel();
				
				Utils.showViewEmptyData(false, mFormRequestService, mViewRequestService,
						getApplicationContext());
						
				requestServiceTaxi.cancel();
				requestServiceTaxi.purge();
				
				finish();		
			}
		} else {
			sendCancelTaxiService();
		}
	}

	@Override
	public void requestServiceSend(final Boolean status) { // solictud de
															// servicio

	}

	@Override
	public void requestServiceSending() {

		// Disables the continue button while the request is being sent, so it cannot be sent
		// twice.
		mButtonContinueRequestService.setEnabled(false);

	}

	@Override
	public void cancelServiceSending() {

		mTextViewStatusSolicitude
				.setText(getString(R.string.user_message_cancel_solicitude));
	}

	@Override
	public void cancelServiceCancelled() {

	}

	@Override
	public void cancelServiceSend(final Boolean status) {
		if (status) {
			final GeneralPreferencesManager preferences = GeneralPreferencesManager
					.getInstance(this);

			preferences.setLastId(0);
			Utils.displayMessage(
					getString(R.string.solicitude_service_canceled),
					getApplicationContext(), this);
			
			if(requestServiceTaxi != null){													
				requestServiceTaxi.cancel();
				
				Utils.showViewEmptyData(false, mFormRequestService, mViewRequestService,
						getApplicationContext());
				
				requestServiceTaxi.cancel();
				requestServiceTaxi.purge();
				finish();
			}
		}
	}

	@Override
	public void error(String response) {
	}

	@Override
	public void requestServiceSendBool(Boolean status, MainSpResponse response) {
		if (response.get_Response() != null && response.getGP() != null) {
			if (status) {
				if (assignmentStage == 0) {
					serviceId = response.getGP().get(0).getValue();
					final GeneralPreferencesManager preferences = GeneralPreferencesManager
							.getInstance(this);
					preferences.setLastId(Integer.parseInt(serviceId));
				}
				if (assignmentStage == 1) {
					Mobile mobile = new Mobile();
					mobile.setMobile(response.getGP().get(1).getValue());
					mobile.setPlate(response.getGP().get(0).getValue());
					mobile.setId_position(response.getGP().get(3).getValue());
					mobile.setId_service(Integer.parseInt(serviceId));
					mobile.setStatus(0);
					mobile.setTime(response.getGP().get(4).getValue());
					mobile.setPrice(response.getGP().get(2).getValue());

					Driver driver = new Driver();
					driver.setName(response.getGP().get(5).getValue());
					driver.setId(response.getGP().get(6).getValue());
					driver.setId_service(Integer.parseInt(serviceId));
					driver.setLic(response.getGP().get(7).getValue());
					driver.setPhone(response.getGP().get(8).getValue());
					driver.setKeyLoc(response.getGP().get(9).getValue());
					try {

						FacadeMobile.createMobile(mobile);
						FacadeDriver.createDriver(driver);
						assignmentStage = 1;
						requestServiceTaxi.cancel();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// TaxiActivity opens and this screen finishes even when saving the car or
					// driver failed.
					Intent intent = new Intent(getApplicationContext(),
							TaxiActivity.class);
					startActivity(intent);
					finish();

				}
			}
		}
		// Cleared after every reply, so requestInProcess then reports false.
		mServiceTask = null;

	}
}
