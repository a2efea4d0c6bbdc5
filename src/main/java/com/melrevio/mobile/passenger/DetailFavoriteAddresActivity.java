/*
 * Shows a form for a favourite address with its street, district, passenger count and baby-seat,
 * pet and card options, and stores it locally through FacadeAddress. The destination button opens
 * DestinationActivity with request code 3, and onActivityResult copies the returned text into
 * destination_text and mReference. Saving runs attemptUpdate, which checks the required fields and
 * then, depending on addressId, creates a new record or updates the loaded one. Both writes read
 * the checkboxes and the destination text again at that moment, so the stored values always match
 * what is shown on screen.
 */
package com.melrevio.mobile.passenger;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.melrevio.mobile.paisataxi.passenger.bl.MainBL;
import com.melrevio.mobile.passenger.fragment.FavoriteAddressFragment;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeAddress;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.Address;

public class DetailFavoriteAddresActivity extends SherlockFragmentActivity {

	Fragment mFragment;
	private LinearLayout mButtonSaveAddress;
	private EditText mEditTextAddress;
	private EditText mEditTextDistrict;
	private TextView mEditTextNPassenger ;

	private CheckBox mCheckBoxBabySeat;
	private CheckBox mCheckBoxServicePet;
	private CheckBox mCheckBoxServiceCCard;

	/**
	 * These defaults are replaced from the checkboxes in saveAddress and updateAddress before any
	 * Address is built.
	 */
	private String mSuitCase = "0";
	private String mBabySeat = "true";
	private String mPet = "0";
	private String mCCard = "0";

	private String mPasajeros;
	private String mReference = "";
	private String mMaletas = "";
	private String mDistrict;
	private Address mAddress;
	private String mPhone;
	private MainBL mainBL;

	private View ButtonDestination;

	private final OnClickListener mListenerButtonDestination = new OnClickListener() {

		@Override
		public void onClick(View v) {

			attemptRequestDestination();

		}
	};

	/**
	 * Request code 3 is the only one that onActivityResult handles.
	 */
	final void attemptRequestDestination() {
		Intent i = new Intent(this, DestinationActivity.class);
		startActivityForResult(i, 3);
	}

	private String address;
	private String district;
	private String reference;
	/**
	 * The stored address to edit, from the KEY_FAVORITE_ADDRESS_ID extra; null for a new address.
	 */
	private String addressId;
	private TextView destination_text;
	private String imei;
	private String c_id;

	final void attemptUpdate() {

		mEditTextAddress.setError(null);
		mEditTextDistrict.setError(null);
		address = mEditTextAddress.getText().toString();
		district = mEditTextDistrict.getText().toString();
		mPasajeros = mEditTextNPassenger.getText().toString();
		// mReference is the chosen (or loaded) destination; the text that is stored is read from
		// destination_text later, in saveAddress or updateAddress.

		boolean cancel = false;
		
		View focusView = null;

		if (TextUtils.isEmpty(address)) {
			mEditTextAddress.setError(getString(R.string.empty_error_field));
			focusView = mEditTextAddress;
			cancel = true;
		}
		if (TextUtils.isEmpty(district)) {
			mEditTextDistrict.setError(getString(R.string.empty_error_field));
			focusView = mEditTextDistrict;
			cancel = true;
		}
		if (TextUtils.isEmpty(mPasajeros)) {
			mEditTextNPassenger.setError(getString(R.string.empty_error_field));
			focusView = mEditTextNPassenger;
			cancel = true;
		}
		// Each failed check overwrites focusView, so with all three fields empty the focus goes to
		// the passenger field, the last one checked.
		if (cancel) {
			focusView.requestFocus();
		} else {

			if (mReference.equalsIgnoreCase("")) {

				Utils.displayMessage(getString(R.string.empty_error_field2),
						DetailFavoriteAddresActivity.this, DetailFavoriteAddresActivity.this);
			} else {
				if (addressId == null) {
					saveAddress();
				} else {
					updateAddress();
				}
			}
		}
	}

	private void populateAddress() {
		mEditTextAddress.setText(mAddress.getAdreess());
		mEditTextDistrict.setText(mAddress.getNeighborhood());
		if (mAddress.getBaby_seat().equalsIgnoreCase("true")) {
			mCheckBoxBabySeat.setChecked(true);
		}
		if (mAddress.getPet().equalsIgnoreCase("true")) {
			mCheckBoxServicePet.setChecked(true);
		}
		if (mAddress.getTipo_pago().equalsIgnoreCase("1")) {
			mCheckBoxServiceCCard.setChecked(true);
		}
		mEditTextNPassenger.setText(mAddress.getN_pasajeros());
		mReference = mAddress.getNote();
		destination_text.setText(mReference);

	}

	/**
	 * The flags are stored as strings: baby seat and pet as "true" or "false" and the card option
	 * as "1" or "0", the same encodings populateAddress reads back.
	 */
	private void saveAddress() {
		try {
			if (mCheckBoxBabySeat.isChecked()) {
				mBabySeat = "true";
			} else {
				mBabySeat = "false";
			}
			if (mCheckBoxServicePet.isChecked()) {
				mPet = "true";
			} else {
				mPet = "false";
			}
			if (mCheckBoxServiceCCard.isChecked()) {
				mCCard = "1";
			} else {
				mCCard = "0";
			}
			mPasajeros = mEditTextNPassenger.getText().toString();
			mReference = destination_text.getText().toString();

			Address newAddress = new Address(address, district, mReference,
					mPet, mBabySeat, mPasajeros, mCCard, mMaletas);

			// A return value of -1 is treated as a failed insert; any other value counts as
			// success.
			long rowId = FacadeAddress.create(newAddress);

			if (rowId != -1) {

				Utils.displayMessage(
						getString(R.string.success_save_address),
						DetailFavoriteAddresActivity.this,
						DetailFavoriteAddresActivity.this);

			} else {

				Utils.displayMessage(
						getString(R.string.error_save_address),
						DetailFavoriteAddresActivity.this,
						DetailFavoriteAddresActivity.this);
			}

		} catch (Exception e) {
			// Any exception raised while building or saving is logged, and no message is shown to
			// the user.
			MelrevioLogger.e("Error al crear una nueva direccion", e);
		}
	}

	private void updateAddress() {
		try {
			if (mCheckBoxBabySeat.isChecked()) {
				mBabySeat = "true";
			} else {
				mBabySeat = "false";
			}
			if (mCheckBoxServicePet.isChecked()) {
				mPet = "true";
			} else {
				mPet = "false";
			}
			if (mCheckBoxServiceCCard.isChecked()) {
				mCCard = "1";
			} else {
				mCCard = "0";
			}
			mPasajeros = mEditTextNPassenger.getText().toString();
			mReference = destination_text.getText().toString();

			Address newAddress = new Address(address, district, mReference,
					mPet, mBabySeat, mPasajeros, mCCard, mMaletas);
			// The update receives both the loaded record and the new values, and its boolean
			// result picks the message shown.
			boolean updated = FacadeAddress.updateAddress(mAddress, newAddress);

			if (updated) {

				Utils.displayMessage(getString(R.string.edited_address),
						DetailFavoriteAddresActivity.this,
						DetailFavoriteAddresActivity.this);

			} else {
				Utils.displayMessage(getString(R.string.edited_address_error),
						DetailFavoriteAddresActivity.this,
						DetailFavoriteAddresActivity.this);
			}

		} catch (Exception e) {
			MelrevioLogger.e("error al editar la direccion", e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled destination search returns no data
		if (requestCode == 3 && data != null) {
			String returnedAddress = data.getStringExtra("addressActivity");

			// A declined price returns "0", which like an empty string restores the button label.
			if (!returnedAddress.equalsIgnoreCase("") && !returnedAddress.equalsIgnoreCase("0")) {
				destination_text.setText(returnedAddress);
				mReference = returnedAddress;
			} else {
				mReference = "";
				destination_text.setText(R.string.btn_reference);
			}
		}
	}

	private static final String KEY_FAVORITE_ADDRESS_ID = "com.melrevio.mobile.paisaclassic.passenger.KEY_FAVORITE_ADDRESS_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_detail_favorite_address);
		/** Shows the Paisa Taxi icon and header background */
		getSupportActionBar().setIcon(R.drawable.paisataxi);
		Drawable background = this.getResources().getDrawable(R.drawable.head);
		getSupportActionBar().setBackgroundDrawable(background);

		mEditTextAddress = (EditText) findViewById(R.id.favorite_address_address);
		mEditTextDistrict = (EditText) findViewById(R.id.favorite_address_disctrict);

		mCheckBoxBabySeat = (CheckBox) findViewById(R.id.request_service_babyseat);
		mEditTextNPassenger = (EditText) findViewById(R.id.request_service_n_passenger);
		mCheckBoxServicePet = (CheckBox) findViewById(R.id.request_service_pets);
		mCheckBoxServiceCCard = (CheckBox) findViewById(R.id.request_service_c_card);
		destination_text = (TextView) findViewById(R.id.destination_text);

		ButtonDestination = findViewById(R.id.request_service_references);
		ButtonDestination.setOnClickListener(mListenerButtonDestination);
		mButtonSaveAddress = (LinearLayout) findViewById(R.id.btn_save);
		mButtonSaveAddress.setOnClickListener(mListenerSaveChangesButton);
		addressId = getIntent().getStringExtra(KEY_FAVORITE_ADDRESS_ID);
		
		// A null addressId means a new address: the create title is shown and no record is loaded.
		if (addressId == null) {
			setTitle(getResources().getString(
					R.string.title_detail_fragment_address));
			
		} else {
			setTitle(getResources().getString(
					R.string.title_detail_fragment_edit_address));
			try {
				// A missing record is replaced by an empty Address so that populateAddress still
				// has an object; any exception is logged and the form stays blank.
				mAddress = FacadeAddress.findDataForAddress(addressId);
				if (mAddress == null) {

					mAddress = new Address();
				}
				populateAddress();

			} catch (Exception e) {

				MelrevioLogger.e("Error al recuperar el contacto", e);
			}
			
		}

	}

	private final OnClickListener mListenerSaveChangesButton = new OnClickListener() {
		@Override
		public void onClick(View v) {

			attemptUpdate();

		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.fragment_detailfavoriteaddress, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.close_detail_favorite_address) {

			// Closing replaces content_frame with the favourites list, passing item_number 2 in
			// its arguments.
			Fragment fragment = new FavoriteAddressFragment();
			Bundle args = new Bundle();
			args.putInt(MainActivity.ARG_ITEM_NUMBER, 2);
			fragment.setArguments(args);

			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_left)
					.replace(R.id.content_frame, fragment).commit();

			getSherlock().setProgressBarVisibility(false);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		return super.onPrepareOptionsMenu(menu);
	}
}
