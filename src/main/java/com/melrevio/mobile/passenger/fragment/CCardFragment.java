/*
 * Shows the saved cards in a swipe list, or an empty-state view when there are none. The views are
 * looked up in onActivityCreated and the list is loaded in onResume, so the cards are read again
 * every time the fragment returns to the front. The add button opens MyScanActivity in create
 * mode.
 */
package com.melrevio.mobile.passenger.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.melrevio.mobile.passenger.MainActivity;
import com.melrevio.mobile.passenger.MyScanActivity;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.adapter.CCardAdapter;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeCCard;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.CCard;

import java.util.Vector;

/**
 * Fragmento con la lista de tarjetas guardadas.
 */
public class CCardFragment extends SherlockFragment {

	private SwipeListView mListViewCCard;
	private View mViewEmptyCCard;
	/**
	 * Package-visible and rebuilt on every load; it wraps the vector read in that load.
	 */
	CCardAdapter mAdapter;

	private final OnClickListener mListenerAddButton = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Sin CREDIT_ID el formulario crea una tarjeta nueva.
			startActivity(new Intent(getActivity(), MyScanActivity.class));
		}
	};

	/**
	 * Metodo para mostrar las tarjetas guardadas del usuario
	 */
	private void ccards() {
		try {
			Vector<CCard> lstCCard = FacadeCCard.readAll();

			// A null or empty result shows the empty view; otherwise the list is shown and given a
			// new adapter.
			if ((lstCCard != null) && (lstCCard.size() != 0)) {
				Utils.showViewEmptyData(false, mListViewCCard, mViewEmptyCCard, getActivity());
				mAdapter = new CCardAdapter(lstCCard, getActivity(), getActivity());
				mListViewCCard.setAdapter(mAdapter);
			} else {
				MelrevioLogger.d("No existen tarjetas");
				Utils.showViewEmptyData(true, mListViewCCard, mViewEmptyCCard, getActivity());
			}
		} catch (Exception exception) {
			MelrevioLogger.e("Error al visualizar las tarjetas", exception);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These lookups run before onResume, which needs both views set.
		mListViewCCard = (SwipeListView) getView().findViewById(R.id.ccard);
		mViewEmptyCCard = getView().findViewById(R.id.noData);
		getView().findViewById(R.id.scanButton).setOnClickListener(mListenerAddButton);
		if (getActivity() != null) {
			// ARG_ITEM_NUMBER indexes menu_array to pick the activity title.
			int i = getArguments().getInt(MainActivity.ARG_ITEM_NUMBER);
			String menu = getResources().getStringArray(R.array.menu_array)[i];
			getActivity().setTitle(menu);
		}
	}

	/**
	 * La lista se lee de nuevo al volver del formulario de la tarjeta.
	 */
	@Override
	public void onResume() {
		super.onResume();
		ccards();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_ccard, container, false);
	}
}
