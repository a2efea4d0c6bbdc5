/*
 * Serves both creating and editing an emergency contact, chosen by the phone passed to newInstance
 * and kept in the arguments. onActivityCreated binds the three fields and, in edit mode, loads the
 * first contact with that phone into mContact and the form. The save button runs attemptSave,
 * which validates and hands a new Contact to saveContact; on success saveContact swaps a new
 * ContactFragment into content_frame, as the close item also does.
 */
package com.melrevio.mobile.passenger.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragment;
import com.melrevio.mobile.passenger.MainActivity;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.util.Constants;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeContacts;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.Contact;

/**
 * Fragmento para crear o editar un contacto de emergencia.
 */
public class DetailContactFragment extends SherlockFragment {

	/**
	 * Bundle key under which newInstance stores the phone and onActivityCreated reads it back.
	 */
	private static final String KEY_CONTACT_PHONE = "com.melrevio.mobile.passenger.KEY_CONTACT_PHONE";
	private EditText mEditTextName;
	private EditText mEditTextPhone;
	private EditText mEditTextMail;
	/**
	 * Null in create mode, the phone from the arguments in edit mode; saveContact branches on it.
	 */
	private String contactPhone;
	/**
	 * The stored contact loaded in edit mode; stays null if none was found or the lookup failed.
	 */
	private Contact mContact;

	private final OnClickListener mListenerSaveButton = new OnClickListener() {
		@Override
		public void onClick(final View v) {
			attemptSave();
		}
	};

	/**
	 * Metodo para crear una nueva instancia del fragmento vista-detalle
	 * 
	 * @param phone
	 *            telefono del contacto a editar, null para crear uno nuevo
	 * @return fragment Fragment
	 */
	public static Fragment newInstance(String phone) {
		Fragment fragment = new DetailContactFragment();
		Bundle args = new Bundle();
		// A null phone is stored as well, and getString later returns null for it, which selects
		// create mode.
		args.putString(KEY_CONTACT_PHONE, phone);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Metodo para verificar los datos y guardar o actualizar el contacto
	 */
	final void attemptSave() {
		mEditTextName.setError(null);
		mEditTextPhone.setError(null);
		mEditTextMail.setError(null);

		String name = mEditTextName.getText().toString();
		String phone = mEditTextPhone.getText().toString();
		String mail = mEditTextMail.getText().toString();

		View invalidField = null;

		// Checks run mail, then phone, then name, each overwriting invalidField, so focus goes to
		// the topmost bad field: with an empty name and a bad mail, both show errors and focus
		// lands on name.
		if (TextUtils.isEmpty(mail)) {
			mEditTextMail.setError(getString(R.string.empty_error_field));
			invalidField = mEditTextMail;
		} else if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
			mEditTextMail.setError(getString(R.string.invalid_mail));
			invalidField = mEditTextMail;
		}
		if (TextUtils.isEmpty(phone)) {
			mEditTextPhone.setError(getString(R.string.empty_error_field));
			invalidField = mEditTextPhone;
		}
		if (TextUtils.isEmpty(name)) {
			mEditTextName.setError(getString(R.string.empty_error_field));
			invalidField = mEditTextName;
		}

		if (invalidField != null) {
			invalidField.requestFocus();
		} else {
			// The new contact is always built active, whatever state the edited one had.
			saveContact(new Contact(phone, name, mail, Constants.CONTACT_ACTIVE));
		}
	}

	/**
	 * Metodo que crea el contacto nuevo o actualiza el contacto editado
	 */
	private void saveContact(Contact contact) {
		try {
			boolean saved;
			// Create mode succeeds when the insert id is not -1; edit mode uses the boolean from
			// updateContact.
			if (contactPhone == null) {
				saved = FacadeContacts.createContact(contact) != -1L;
			} else {
				// La fila se busca por el telefono del primer contacto y toma los datos del segundo.
				saved = FacadeContacts.updateContact(mContact, contact);
			}
			if (saved) {
				Utils.displayMessage(getString(R.string.success_save_data),
						getActivity(), getActivity());
				// Only a successful save leaves the form; on failure the fields stay for another
				// try.
				recreateFragmentContactMaster();
			} else {
				Utils.displayMessage(getString(R.string.error_save_data),
						getActivity(), getActivity());
			}
		} catch (Exception exception) {
			MelrevioLogger.e("Error al guardar el contacto", exception);
		}
	}

	/**
	 * Metodo que vuelve a la lista de contactos
	 */
	private void recreateFragmentContactMaster() {
		Bundle args = new Bundle();
		// Index 5 selects the contacts title from menu_array.
		args.putInt(MainActivity.ARG_ITEM_NUMBER, 5);

		Fragment fragment = new ContactFragment();
		fragment.setArguments(args);

		// The list replaces this form without a back-stack entry, and the new ContactFragment
		// reloads the contacts when its activity is created.
		getActivity().getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
				.replace(getActivity().findViewById(R.id.content_frame).getId(), fragment)
				.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (getActivity() != null) {
			mEditTextName = (EditText) getView().findViewById(R.id.first_name);
			mEditTextPhone = (EditText) getView().findViewById(R.id.phone);
			mEditTextMail = (EditText) getView().findViewById(R.id.mail);
			getView().findViewById(R.id.btn_save).setOnClickListener(mListenerSaveButton);

			// The mode is decided from the argument here, so contactPhone is set before any save
			// can run.
			contactPhone = getArguments().getString(KEY_CONTACT_PHONE);
			if (contactPhone == null) {
				getActivity().setTitle(getString(R.string.title_detail_fragment_contact));
			} else {
				getActivity().setTitle(getString(R.string.title_detail_fragment_edit_contact));
				try {
					// Only the first match is used; other contacts sharing the phone are not
					// shown.
					mContact = FacadeContacts.findFirst(contactPhone);
					if (mContact != null) {
						mEditTextName.setText(mContact.getName());
						mEditTextPhone.setText(mContact.getPhone());
						mEditTextMail.setText(mContact.getEmail());
					}
				} catch (Exception exception) {
					MelrevioLogger.e("Error al recuperar el contacto", exception);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_detail_contact, container, false);
	}

	@Override
	public void onCreateOptionsMenu(final com.actionbarsherlock.view.Menu menu,
			final com.actionbarsherlock.view.MenuInflater inflater) {
		// Clears items left by the list screen's menu before adding the close item, but only when
		// the close item is not already there.
		if (menu.findItem(R.id.close_detail) == null) {
			// Prevent cumulative calls
			menu.clear();
			inflater.inflate(R.menu.fragment_detail_contact, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(
			final com.actionbarsherlock.view.MenuItem item) {
		if (item.getItemId() == R.id.close_detail) {
			// Closing discards unsaved edits and returns to the list.
			recreateFragmentContactMaster();
		}
		return super.onOptionsItemSelected(item);
	}
}
