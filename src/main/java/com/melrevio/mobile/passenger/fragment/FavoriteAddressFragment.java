/*
 * Loads every stored favorite address into a swipe list and, when one is tapped, opens the service
 * request form with its address and district. If no addresses exist, the empty-data view is shown
 * instead. onCreateView inflates the layout; onActivityCreated then binds the list and the noData
 * view, sets the title from menu_array using the ARG_ITEM_NUMBER argument, and calls address() to
 * build the adapter. The click listener reads from mAdapter, so it is attached only after that
 * adapter is created. The add menu item swaps this fragment in content_frame for a detail fragment
 * built with a null id.
 */
package com.melrevio.mobile.passenger.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.melrevio.mobile.passenger.MainActivity;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.RequestServiceActivity;
import com.melrevio.mobile.passenger.adapter.FavoriteAddressAdapter;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeAddress;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.Address;

import java.util.ArrayList;

public class FavoriteAddressFragment extends SherlockFragment {

	private SwipeListView mListViewFavoriteAddress;
	private View mViewEmptyAddress;
	FavoriteAddressAdapter mAdapter;
	private Context context;

	/**
	 * Metodoi para mostrar las direcciones favoritas del usuario
	 */
	private void address() {
		try {
			ArrayList<Address> lstAddress  = FacadeAddress.readAllAddress();

			// A null list and an empty list both go to the empty-data branch. Because the swipe
			// listener is set only here, a tap can only reach onClickFrontView after mAdapter has
			// been assigned.
			if ((lstAddress != null) && (lstAddress.size() != 0)) {
				mAdapter = new FavoriteAddressAdapter(lstAddress, getActivity(), getActivity());
				mListViewFavoriteAddress.setAdapter(mAdapter);
				mListViewFavoriteAddress.setFocusable(true);
				mListViewFavoriteAddress.setSelection(lstAddress.size());

				// listener swipelistview
				mListViewFavoriteAddress.setSwipeListViewListener(mlistener);
			} else {
				MelrevioLogger.d("No existen direcciones favoritas");
				showMessageNoData();
			}
		} catch (Exception exception) {
			MelrevioLogger.e("Error al visualizar direcciones", exception);
		}

	}

	/**
	 * Escuchador de la SwipeListView
	 */
	private final BaseSwipeListViewListener mlistener = new BaseSwipeListViewListener() {

		/**
		 * Escucha el click sobre una direccion favorita de la lista
		 * @param position posicion de la direccion favorita seleccionada por el usuario
		 * */
		@Override
		public void onClickFrontView(int position) {

			// The position indexes the adapter's list, so the same Address supplies both the
			// street address and the neighborhood sent to the request form.
			String address = ((Address) mAdapter.getItem(position)).getAdreess();
			String district = ((Address) mAdapter.getItem(position)).getNeighborhood();
			showFormRequestService(address, district);
		}
	};

	/**
	 * Metodo para mostrar el formulario para solicitar coneccion de un
	 * servicio.
	 * @param address  Direccion favorita seleccionada por el usuario
	 * @param district Municipio de la direccion seleccionada por el usuario
	 */
	final void showFormRequestService(String address, String district) {

		Intent mainIntent;
		mainIntent = new Intent(getActivity(), RequestServiceActivity.class);
		// The values travel as extras under RequestServiceActivity's own keys, and that activity
		// reads them there.
		mainIntent.putExtra(RequestServiceActivity.ADDRESS_SERVICE_EXTRA, address);
		mainIntent.putExtra(RequestServiceActivity.DISTRICT_SERVICE_EXTRA, district);
		startActivity(mainIntent);
	}

	/**
	 * Metodo para mostrar el mensaje cuando el historial de direcciones esta
	 * vacio.
	 */
	private void showMessageNoData() {
		Utils.showViewEmptyData(true, mListViewFavoriteAddress,
				mViewEmptyAddress, getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mListViewFavoriteAddress = (SwipeListView) getView().findViewById(
				R.id.address);
		mViewEmptyAddress = getView().findViewById(R.id.noData);
		if (getActivity() != null) {
			Bundle args = getArguments();

			// The item number indexes menu_array for the title. DetailFavoriteAddresFragment
			// passes 2 when it returns to this list.
			int i = args.getInt(MainActivity.ARG_ITEM_NUMBER);
			String menu = getResources()
					.getStringArray(R.array.menu_array)[i];

			getActivity().setTitle(menu);

			address();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = container.getContext();

		View rootView = inflater.inflate(R.layout.fragment_favorite_address,
				container, false);
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(final com.actionbarsherlock.view.Menu menu,
			final com.actionbarsherlock.view.MenuInflater inflater) {
		// The menu is cleared and re-inflated only when the add item is absent. This keeps
		// repeated calls from adding duplicate items.
		if (menu.findItem(R.id.add_favorite_address) == null) {
			// Prevent cumulative calls
			menu.clear();

			// Initialize the menu
			inflater.inflate(R.menu.fragment_favorite_address, menu);

		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(
			final com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case R.id.add_favorite_address:

			// A null id makes the detail fragment show the new-address title, and on save it calls
			// saveAddress instead of updateAddress.
			Fragment fragment = DetailFavoriteAddresFragment.newInstance(null);
			// The transaction replaces the fragment in content_frame with a slide animation. No
			// back stack entry is added here.
			getActivity().getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_left)
					.replace(
							getActivity().findViewById(R.id.content_frame)
									.getId(), fragment).commit();

			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
