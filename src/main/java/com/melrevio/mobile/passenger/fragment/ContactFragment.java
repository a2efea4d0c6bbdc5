/*
 * Shows the emergency contacts in a swipe list, loaded once in onActivityCreated after the title
 * is set from menu_array. The fragment adds its own options menu, whose add item replaces this
 * fragment in content_frame with DetailContactFragment in create mode; that detail fragment later
 * swaps a fresh ContactFragment back in, which reloads the list.
 */
package com.melrevio.mobile.passenger.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.melrevio.mobile.passenger.MainActivity;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.adapter.ContactAdapter;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeContacts;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.Contact;

import java.util.ArrayList;

/**
 * Fragmento con la lista de contactos de emergencia.
 */
public class ContactFragment extends SherlockFragment {

	private SwipeListView mListViewContacts;
	private View mViewEmptyContacts;
	/**
	 * Package-visible and set only when the read returns contacts.
	 */
	ContactAdapter mAdapter;

	/**
	 * Metodo para mostrar los contactos de emergencia del usuario
	 */
	private void contacts() {
		try {
			ArrayList<Contact> lstContacts = FacadeContacts.readAllContacts();

			// A null or empty list shows the empty view; a non-empty one gets a new adapter.
			if ((lstContacts != null) && (lstContacts.size() != 0)) {
				mAdapter = new ContactAdapter(lstContacts, getActivity(), getActivity());
				mListViewContacts.setAdapter(mAdapter);
			} else {
				MelrevioLogger.d("No existen contactos de emergencia");
				Utils.showViewEmptyData(true, mListViewContacts, mViewEmptyContacts,
						getActivity());
			}
		} catch (Exception exception) {
			MelrevioLogger.e("Error al visualizar los contactos", exception);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mListViewContacts = (SwipeListView) getView().findViewById(R.id.contacts);
		mViewEmptyContacts = getView().findViewById(R.id.noData);
		if (getActivity() != null) {
			int i = getArguments().getInt(MainActivity.ARG_ITEM_NUMBER);
			String menu = getResources().getStringArray(R.array.menu_array)[i];
			getActivity().setTitle(menu);

			// Loading here rather than in onResume means the list is read once per fragment
			// instance.
			contacts();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call onCreateOptionsMenu is not invoked for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_contact, container, false);
	}

	@Override
	public void onCreateOptionsMenu(final com.actionbarsherlock.view.Menu menu,
			final com.actionbarsherlock.view.MenuInflater inflater) {
		// When add_contact is absent, clear drops items another fragment left in the menu before
		// this menu is inflated.
		if (menu.findItem(R.id.add_contact) == null) {
			// Prevent cumulative calls
			menu.clear();
			inflater.inflate(R.menu.fragment_contact, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(
			final com.actionbarsherlock.view.MenuItem item) {
		if (item.getItemId() == R.id.add_contact) {
			// Un telefono nulo abre el formulario para crear un contacto.
			Fragment fragment = DetailContactFragment.newInstance(null);
			// The id of content_frame names the container to replace; the transaction is not added
			// to the back stack, so Back does not return here.
			getActivity().getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
					.replace(getActivity().findViewById(R.id.content_frame).getId(), fragment)
					.commit();
		}
		// The item is not reported as handled here, so the superclass result is returned.
		return super.onOptionsItemSelected(item);
	}
}
