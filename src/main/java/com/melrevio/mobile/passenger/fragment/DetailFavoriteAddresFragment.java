package com.melrevio.mobile.passenger.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.melrevio.mobile.passenger.MainActivity;
import com.melrevio.mobile.paisataxi.passenger.bl.MainBL;
import com.melrevio.mobile.passenger.DestinationActivity;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeAddress;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.Address;

/**
 * Fragmento para crear o editar una direccion favorita.
 */
public class DetailFavoriteAddresFragment extends SherlockFragment {
	private EditText mEditTextAddress;
	private EditText mEditTextDistrict;
	private EditText mEditTextReference;
	private CheckBox mCheckBoxBabySeat;
	private TextView mEditTextNMaletas;
	private TextView mEditTextNPassenger;
	private CheckBox mCheckBoxServicePet;
	private CheckBox mCheckBoxServiceCCard;
	private View ButtonDestination;
	private LinearLayout mButtonSaveAddress;
	private MainBL mainBL;
	private TextView destination_text;
	Fragment mFragment;
	private static final String KEY_FAVORITE_ADDRESS_ID = "com.melrevio.mobile.paisaclassic.passenger.KEY_FAVORITE_ADDRESS_ID";
	private Address mAddress;
	private String addressId;
	private String mDistrict;
	private String c_id;
	private String imei;
	private String mPhone;
	private String mMaletas;
	Context thiscontext;
	private String address;
	private String district;
	private String mBabySeat = "0";
	private String mPet = "0";
	private String mCCard = "0";
	private String reference;
	private String mReference = "";
	private String mPasajeros;
	private int mPasajerosInt;
	private int mMaletasInt;
	/**
	 * Instancia la referencia.
	 */
	public DetailFavoriteAddresFragment() {
	}

	/**
	 * Listener del boton de destino.
	 */
	private final OnClickListener mListenerButtonDestination = new OnClickListener() {

		@Override
		public void onClick(View v) {
			attemptRequestDestination();

		}
	};

	final void attemptRequestDestination() {

		Intent mainIntent = new Intent(getActivity(), DestinationActivity.class);
		// Request code 3 must match the case in onActivityResult that stores the returned
		// reference.
		startActivityForResult(mainIntent, 3);

	}

	/**
	 * Instancia la referencia privada OnClickListener mListenerSaveChangesButton
	 */
	private final OnClickListener mListenerSaveChangesButton = new OnClickListener() {
		@Override
		public void onClick(final View v) {
			attemptUpdate();
		}
	};
/**
 * Metodo para verificar si los datos son validos para guardar o actualizar la direccion favorita
 */
	final void attemptUpdate() {
		// Reset errors.
		mEditTextAddress.setError(null);
		mEditTextDistrict.setError(null);

		// Store values at the time of the save attempt.
		address = mEditTextAddress.getText().toString();
		district = mEditTextDistrict.getText().toString();
		mPasajeros = mEditTextNPassenger.getText().toString();
		mMaletas = mEditTextNMaletas.getText().toString();
		
		// Parsing only runs for non-empty text; otherwise the int keeps its value from the
		// previous attempt. A number too long for an int counts as over the limit; a non-numeric
		// entry makes parseInt throw NumberFormatException out of this method.
		if(!mMaletas.equalsIgnoreCase("")){
			mMaletasInt = Utils.parseCount(mMaletas);
		
		}
		
		if(!mPasajeros.equalsIgnoreCase("")){
		mPasajerosInt = Utils.parseCount(mPasajeros);
		}

	    // The reference is the destination from onActivityResult, or the stored one when editing.
	    
		boolean isInvalid = false;
		View invalidField = null;

		// Validar campos vacios
		if (TextUtils.isEmpty(address)) {
			mEditTextAddress.setError(getString(R.string.empty_error_field));
			isInvalid = true;
			invalidField = mEditTextAddress;
		}

		// Validar campo de barrio
		if (TextUtils.isEmpty(district)) {
			mEditTextDistrict.setError(getString(R.string.empty_error_field));
			isInvalid = true;
			invalidField = mEditTextDistrict;
		}
		

		// Validar campos vacios y valor valido de n° de pasajeros
		if ((TextUtils.isEmpty(mPasajeros) || mPasajeros.equalsIgnoreCase("0")||mPasajeros.equalsIgnoreCase(""))) {
			mEditTextNPassenger.setError(getString(R.string.empty_error_field));
			isInvalid = true;
			invalidField = mEditTextNPassenger;
		}else if(mPasajerosInt > 10){
			mEditTextNPassenger.setText("10");
			mEditTextNPassenger.setError(getString(R.string.empty_error_big2));
			isInvalid = true;
			invalidField = mEditTextNPassenger;
		}

		// Validar campos vacios y valor valido de n° de maletas
		if ((TextUtils.isEmpty(mMaletas) || mMaletas.equalsIgnoreCase(""))) {
			mEditTextNMaletas.setError(getString(R.string.empty_error_field));
			isInvalid = true;
			invalidField = mEditTextNMaletas;
		}else if(mMaletasInt > 10){
			mEditTextNMaletas.setText("10");
			mEditTextNMaletas.setError(getString(R.string.empty_error_big));
			isInvalid = true;
			invalidField = mEditTextNMaletas;
		}
		
		//Validar campo empty de referencia
		if(isInvalid){
			invalidField.requestFocus();
		}else if(mReference.equalsIgnoreCase("")){
			Utils.displayMessage(
					getString(R.string.empty_error_field2),
					thiscontext, getActivity());
		} else if (addressId == null) {
			// Guardar la direccion generada
			saveAddress();
		} else {
			// Actualizar la direccion modificada
			updateAddress();
		}

	}

	/**
	 * Metodo para crear una nueva instancia del fragmento vista-detalle
	 * 
	 * @param favoriteAddressId
	 *            referencia de la vista detalle, al clickear sobre el listado
	 * @return fragment Fragment
	 */
	public static Fragment newInstance(String favoriteAddressId) {

		Fragment fragment = new DetailFavoriteAddresFragment();
		Bundle args = new Bundle();
		args.putString(KEY_FAVORITE_ADDRESS_ID, favoriteAddressId);
		fragment.setArguments(args);
		return fragment;

	}

	/**
	 * Metodo que habilita el menu de opciones del fragmento
	 * 
	 * @param savedInstanceState
	 *            estado guardado del fragmento
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	
	/**
	 * Metodo que carga los datos de la direccion en el fragmento
	 * */
	private void populateAddress() {
		mEditTextAddress.setText(mAddress.getAdreess());
		mEditTextDistrict.setText(mAddress.getNeighborhood());

		// These getters are compared directly, so a blank Address created when the lookup returned
		// null must return non-null values or this throws; only "1" checks a box, anything else
		// leaves it unchecked.
		if (mAddress.getBaby_seat().equalsIgnoreCase("1")) {
			mCheckBoxBabySeat.setChecked(true);
		}
		if (mAddress.getPet().equalsIgnoreCase("1")) {
			mCheckBoxServicePet.setChecked(true);
		}
		if (mAddress.getTipo_pago().equalsIgnoreCase("1")) {
			mCheckBoxServiceCCard.setChecked(true);
		}
		mEditTextNPassenger.setText(mAddress.getN_pasajeros());
		mEditTextNMaletas.setText(mAddress.getN_maletas());
		mReference = mAddress.getNote();

	}

	/**
	 * Metodo que refresca el fragmento con la lista de direcciones favoritas
	 * */
	private void recreateFragmentFavoriteAddressMaster() {
		Bundle args = new Bundle();
		// Index 2 selects the favorite-address title from menu_array in FavoriteAddressFragment.
		args.putInt(MainActivity.ARG_ITEM_NUMBER, 2);

		mFragment = new FavoriteAddressFragment();
		mFragment.setArguments(args);

		getActivity().getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
				.replace(getActivity().findViewById(R.id.content_frame).getId(), mFragment)
				.commit();

	}

	/**
	 * Metodo que guarda la nueva Direccion favorita
	 * */
	private void saveAddress() {
		
		try {

			if (mCheckBoxBabySeat.isChecked()) {
				mBabySeat = "1";
			} else {
				mBabySeat = "0";
			}
			
			if (mCheckBoxServicePet.isChecked()) {
				mPet = "1";
			} else {
				mPet = "0";
			}
			
			if (mCheckBoxServiceCCard.isChecked()) {
				mCCard = "1";
			} else {
				mCCard = "0";
			}
			
			// Passenger text is re-read from the field, so a value clamped to 10 during validation
			// is what gets stored.
			mPasajeros = mEditTextNPassenger.getText().toString();
			

			
			long rowId = FacadeAddress.create(new Address(address, district,
					mReference, mPet, mBabySeat, mPasajeros, mCCard, mMaletas));

			// The facade signals failure with -1; any other row id counts as success.
			if (rowId != -1L) {
				Utils.displayMessage(
						getActivity().getString(R.string.success_save_address),
						getActivity(), getActivity());
				recreateFragmentFavoriteAddressMaster();
			} else {
				Utils.displayMessage(getString(R.string.error_save_address),
						getActivity(), getActivity());
			}

		} catch (Exception exception) {
			MelrevioLogger.e("Error al crear una nueva direccion", exception);
		}
	}

	/**
	 * Metodo para editar la direccion favorita
	 * */
	private void updateAddress() {
		try {

			if (mCheckBoxBabySeat.isChecked()) {
				mBabySeat = "1";
			} else {
				mBabySeat = "0";
			}
			
			if (mCheckBoxServicePet.isChecked()) {
				mPet = "1";
			} else {
				mPet = "0";
			}
			
			if (mCheckBoxServiceCCard.isChecked()) {
				mCCard = "1";
			} else {
				mCCard = "0";
			}
			
			mPasajeros = mEditTextNPassenger.getText().toString();

			Address updateAddress = new Address(address, district, mReference, mPet,
					mBabySeat, mPasajeros, mCCard, mMaletas);

			// The old Address is passed so the facade can locate the stored record; the new one
			// carries only the edited values.
			if (FacadeAddress.updateAddress(mAddress, updateAddress)) {
				Utils.displayMessage(getString(R.string.edited_address),
						getActivity(), getActivity());
				recreateFragmentFavoriteAddressMaster();
			} else {
				Utils.displayMessage(getString(R.string.edited_address_error),
						getActivity(), getActivity());
			}

		} catch (Exception exception) {
			MelrevioLogger.e("error al editar la direccion", exception);
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (getActivity() != null) {
			// favorite address
			mEditTextAddress = (EditText) getView().findViewById(
					R.id.favorite_address_address);
			mEditTextDistrict = (EditText) getView().findViewById(
					R.id.favorite_address_disctrict);
			mCheckBoxBabySeat = (CheckBox) getView().findViewById(
					R.id.request_service_babyseat);
			mEditTextNPassenger = (EditText) getView().findViewById(
					R.id.request_service_n_passenger);
			mEditTextNMaletas = (EditText) getView().findViewById(
					R.id.request_service_n_maletas);
			mCheckBoxServicePet = (CheckBox) getView().findViewById(
					R.id.request_service_pets);
			mCheckBoxServiceCCard = (CheckBox) getView().findViewById(
					R.id.request_service_c_card);
			mButtonSaveAddress = (LinearLayout) getView().findViewById(
					R.id.btn_save);
			mButtonSaveAddress.setOnClickListener(mListenerSaveChangesButton);
			ButtonDestination = getView().findViewById(R.id.request_service_references);
			ButtonDestination.setOnClickListener(mListenerButtonDestination);

			// getArguments() is only set through newInstance; creating the fragment with the bare
			// constructor makes this throw.
			addressId = getArguments().getString(KEY_FAVORITE_ADDRESS_ID);
			if (addressId == null) {
				// Crear direccion nueva
				final String title = getResources().getString(
						R.string.title_detail_fragment_address);
				getActivity().setTitle(title);
			} else {
				// Editar direccion
				final String title = getResources().getString(
						R.string.title_detail_fragment_edit_address);
				getActivity().setTitle(title);
				try {
					mAddress = FacadeAddress.findDataForAddress(addressId);
					// A missing record falls back to an empty Address so populateAddress still
					// runs.
					if (mAddress == null) {
						mAddress = new Address();
					}
					populateAddress();
				} catch (Exception exception) {
					MelrevioLogger.e("Error al recuperar el contacto",
							exception);
				}
			}
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// container is null when the fragment is not attached to a parent view, which would throw
		// here.
		thiscontext = container.getContext(); 
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_detail_favorite_address,
				container, false);
	}

	/**
	 * Metodo que recibe la direccion devuelta por DestinationActivity
	 * */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		// No break here, so execution falls into default. A cancelled destination search returns
		// no data.
		case 3:
			if (data == null)
				break;
			String returnedAddress = data.getStringExtra("addressActivity");
			// A missing "addressActivity" extra gives null and throws on equalsIgnoreCase. A
			// declined price returns "0", which clears the choice.
			if (!returnedAddress.equalsIgnoreCase("") && !returnedAddress.equalsIgnoreCase("0")) {
				System.out.println("addressActivity " + returnedAddress);
				mReference = returnedAddress;

			} else {
				mReference = "";
			}

		default:
			break;
		}
	}

	@Override
	public void onCreateOptionsMenu(final com.actionbarsherlock.view.Menu menu,
			final com.actionbarsherlock.view.MenuInflater inflater) {
		// The menu is only cleared and inflated when this fragment's item is absent, so repeated
		// calls don't stack items.
		if (menu.findItem(R.id.close_detail_favorite_address) == null) {
			// Prevent cumulative calls
			menu.clear();

			// Initialize the menu
			inflater.inflate(R.menu.fragment_detailfavoriteaddress, menu);

		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(
			final com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case R.id.close_detail_favorite_address:
			recreateFragmentFavoriteAddressMaster();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
