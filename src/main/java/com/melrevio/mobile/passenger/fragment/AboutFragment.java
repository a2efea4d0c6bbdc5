/*
 * Inflates the about layout, then, once the activity exists, sets the activity title from
 * menu_array using the ARG_ITEM_NUMBER argument and fills the version field from the package info.
 */
package com.melrevio.mobile.passenger.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.melrevio.mobile.passenger.MainActivity;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;

/**
 * Fragmento que muestra la version de la aplicacion.
 */
public class AboutFragment extends SherlockFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() != null) {
			// The arguments must be set and the number must be a valid index into menu_array, or
			// this line throws.
			int i = getArguments().getInt(MainActivity.ARG_ITEM_NUMBER);
			String menu = getResources().getStringArray(R.array.menu_array)[i];
			getActivity().setTitle(menu);

			TextView mTextViewVersion = (TextView) getView().findViewById(R.id.versionName);
			try {
				// Flag 0 asks only for basic package info, which is enough for versionName; a
				// lookup failure is logged and the field keeps its layout text.
				String versionName = getActivity().getPackageManager()
						.getPackageInfo(getActivity().getPackageName(), 0).versionName;
				mTextViewVersion.setText(getString(R.string.about_version, versionName));
			} catch (PackageManager.NameNotFoundException exception) {
				MelrevioLogger.e("Error al leer la version", exception);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_about, container, false);
	}
}
