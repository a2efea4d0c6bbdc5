package com.melrevio.mobile.passenger.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.melrevio.mobile.passenger.MainActivity;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.adapter.HistoryAdapter;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeMobile;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.manager.GeneralPreferencesManager;
import com.melrevio.mobile.passengercore.model.Mobile;

import java.util.ArrayList;

public class HistoryFragment extends SherlockFragment {

	private View mViewEmptyHistory;
	private ListView mListViewHistory;
	HistoryAdapter mAdapter;
	int mobileSelectedId = 0;

	/**
	 * Metodo para mostrar el historial de servicios del usuario
	 */
	private void history() {
		try {
			ArrayList<Mobile> lstMobile = FacadeMobile.readMobileByLastService();

			// With no history, mAdapter stays null and no click listener is set.
			if ((lstMobile != null) && (lstMobile.size() != 0)) {

				mAdapter = new HistoryAdapter(lstMobile, getActivity());
				mListViewHistory.setAdapter(mAdapter);
				mListViewHistory.setFocusable(true);
				mListViewHistory.setSelection(lstMobile.size());
				mListViewHistory.setOnItemClickListener(mListenerItemClickList);

			} else {
				MelrevioLogger.d("No existen direcciones favoritas");
				showMessageNoData();
			}
		} catch (Exception exception) {
			MelrevioLogger.e("Error al obtener el historico de direcciones",
					exception);
		}

	}

	/**
	 * Variable final OnItemClickListener.
	 */
	private final AdapterView.OnItemClickListener mListenerItemClickList = new AdapterView.OnItemClickListener() {
		/**
		 * Metodo que escucha cuando el usuario selecciona un elemento del historico y muestra
		 * en una alerta el dialogo de conformacion para eliminar el servicio del historial
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The service id of the tapped row is kept so the confirmation dialog can delete that
			// entry later.
			mobileSelectedId = ((Mobile) mAdapter.getItem(position))
					.getId_service();
			showDialogConfirmDelete();
		}

	};

	/**
	 * Metodo para mostrar el dialogo de confirmadcion de opcion eliminar un servicio del historial
	 */
	final void showDialogConfirmDelete() {
		// This only shows a confirmation dialog; deletion happens only on the positive button.
		showConfirmDeleteDialog();
	}

	/**
	 * Metodo que crea una alerta de conformacion para eliminar un servicio del historial
	 * y ejecuta el metodo delete historyservice si se confirma la opcion
	 */
	private void showConfirmDeleteDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(getString(R.string.message_comfirm_delete_history));
		dialog.setIcon(R.drawable.ic_launcher_paisataxi);

		dialog.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int whichButton) {

						doPositiveClick();
						// Deletion runs before the dialog is closed; cancelling never deletes.
						dialog.cancel();
					}
				})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.cancel();
							}
						});

		dialog.show();
	}
/**
 * Metodo para eliminar un servicio del historial
 */
	public void doPositiveClick() {
		deleteHistoryService();
	}

	public void doNegativeClick() {
	}
/**
 * Metodo para eliminar un servicio del historial
 */
	private void deleteHistoryService() {

		// The service matching the stored last id is treated as in course and cannot be deleted;
		// only other entries are removed.
		if (mobileSelectedId != GeneralPreferencesManager.getInstance(
				getActivity()).getLastId()) {

			try {
				if (FacadeMobile.deleteMobile(mobileSelectedId)) {
					Utils.displayMessage(
							getString(R.string.deleted_history),
							getActivity(), getActivity());
					// The fragment is replaced with a new instance so the list is read again
					// without the deleted row.
					recreateFragmentHistoryMaster();
				} else {
					Utils.displayMessage(
							getString(R.string.deleted_history_error),
							getActivity(), getActivity());
				}
				
			} catch (Exception exception) {
				MelrevioLogger.e("Error al eliminar el contacto", exception);
			}

		} else {
			Utils.displayMessage(getString(R.string.deleted_history_in_course),
					getActivity(), getActivity());
		}

	}
/**
 * Metodo para crear de nuevo el fragmento de historial
 */
	private void recreateFragmentHistoryMaster() {
		Bundle args = new Bundle();
		// Index 3 selects the history title from menu_array.
		args.putInt(MainActivity.ARG_ITEM_NUMBER, 3);

		Fragment fragment = new HistoryFragment();
		fragment.setArguments(args);

		getActivity().getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
				.replace(getActivity().findViewById(R.id.content_frame).getId(), fragment).commit();
	}
/**
 * Metodo para mostrar el mensaje cuando el historial de servicios esta vacio.
 */
	private void showMessageNoData() {
		Utils.showViewEmptyData(true, mListViewHistory, mViewEmptyHistory,
				getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() != null) {
			mListViewHistory = (ListView) getView().findViewById(R.id.history);
			mViewEmptyHistory = getView().findViewById(R.id.noData);

			Bundle args = getArguments();

			// Missing arguments throw here, and the index must exist in menu_array.
			int i = args.getInt(MainActivity.ARG_ITEM_NUMBER);
			String menu = getResources().getStringArray(R.array.menu_array)[i];

			getActivity().setTitle(menu);
			history();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_history, container,
				false);

		return rootView;
	}
}
