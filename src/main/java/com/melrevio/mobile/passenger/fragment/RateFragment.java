package com.melrevio.mobile.passenger.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melrevio.mobile.passenger.MainActivity;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.dialog.DialogResult;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;

/**
 * The Class RateFragment.
 */
public class RateFragment extends Fragment {

	/** The Constnat for the sum of night covenant. */
	private final static int SURCHARGE_NIGHT = 1700;

	/** The Constant to sum since to door. */
	private final static int SURCHARGE_TO_DOOR = 600;

	/** The Constant to sum since since the terminal. */
	private final static int SURCHARGE_TERMINAL = 500;

	/** The Constant to sum since airport. */
	private final static int SURCHARGE_AIRPORT = 3600;

	/** The Constant equivalency for magic formula. */
	private final static int EQUIVALENCY_UNITS = 72;

	/** The Constant rounded to 100 for magic formula. */
	private final static int ROUNDED_UNITS = 100;

	/** The Constant to default value service. */
	private final static int DEFAULT_VALUE_SERVICE = 3600;

	/** The m edit text units. */
	private EditText mEditTextUnits;

	/** The m button calculate. */
	private LinearLayout mButtonCalculate;

	/** The m units. */
	private int mUnits = 0;

	/** The total sum for covenants. */
	private int totalValueService = 0;

	/** The m check box night covenant. */
	private CheckBox mCheckBoxNight;

	/** The m check box since to door. */
	private CheckBox mCheckBoxToDoor;

	/** The m check box terminal. */
	private CheckBox mCheckBoxTerminal;

	/** The m check box air port. */
	private CheckBox mCheckBoxAirPort;

	/** The calculate button listener. */
	private final View.OnClickListener calculateButtonListener = new CalculateButtonListener(this);

	/**
	 * Attempt calculate price.
	 */
	protected void attemptCalculatePrice() {
		mEditTextUnits.setError(null);
		boolean cancel = false;
		View focusView = null;

		// Empty text, and below text that is no int, get the same field error.
		if (TextUtils.isEmpty(mEditTextUnits.getText().toString())) {
			mEditTextUnits.setError(getString(R.string.warning_calculate_value_units));
			focusView = mEditTextUnits;
			cancel = true;
		}

		if (cancel) {
			// There was an error; don't calculate and focus the field
			// with the error.
			focusView.requestFocus();
		} else {
			try {
				mUnits = Integer.parseInt(mEditTextUnits.getText().toString());
			} catch (NumberFormatException e) {
				mEditTextUnits.setError(getString(R.string.warning_calculate_value_units));
				mEditTextUnits.requestFocus();
				return;
			}
			this.calculate();
		}
	}

	/**
	 * Calculate the service cost.
	 */
	private void calculate() {
		// The base fare comes from the units, then each checked surcharge is added on top, for
		// example 100 units plus night gives 7200 + 1700 = 8900.
		totalValueService = magicFormula(mUnits, EQUIVALENCY_UNITS, ROUNDED_UNITS);
		if (mCheckBoxNight.isChecked()) {
			totalValueService += SURCHARGE_NIGHT;
		}
		if (mCheckBoxToDoor.isChecked()) {
			totalValueService += SURCHARGE_TO_DOOR;
		}
		if (mCheckBoxTerminal.isChecked()) {
			totalValueService += SURCHARGE_TERMINAL;
		}
		if (mCheckBoxAirPort.isChecked()) {
			totalValueService += SURCHARGE_AIRPORT;
		}

		MelrevioLogger.d("Total a pagar: " + totalValueService);
		Intent i = new Intent(getActivity().getApplicationContext(), DialogResult.class);
		i.putExtra("total_units", mUnits);
		i.putExtra("total_pay", totalValueService);
		startActivity(i);
		// The result screen slides up with no exit animation for this screen.
		getActivity().overridePendingTransition(R.anim.push_up_in, 0);

	}

	/**
	 * Magic formula.
	 * @param units
	 *            the units
	 * @param equivalencyToMeters
	 *            the equivalency to meters
	 * @param roundedPrice
	 *            the rounded price
	 * @return the int
	 */
	private int magicFormula(final int units, final int equivalencyToMeters, final int roundedPrice) {

		int service = 0;
		// Fewer than 50 units always costs the flat default of 3600.
		if (units < 50) {
			service = DEFAULT_VALUE_SERVICE;
		} else {
			// Units times 72 is rounded to a multiple of 100; a remainder up to 50 rounds down,
			// above 50 rounds up, for example 51 units gives 3672, rounded to 3700, and 52 gives
			// 3744, rounded to 3700.
			int magicNumber = units * equivalencyToMeters;
			int magicModule = magicNumber % roundedPrice;
			if (magicModule <= 50) {
				service = magicNumber - magicModule;
			} else {
				service = magicNumber - magicModule + 100;
			}
		}

		return service;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mEditTextUnits = (EditText) getView().findViewById(R.id.units);
		mButtonCalculate = (LinearLayout) getView().findViewById(R.id.calculate_price);
		mButtonCalculate.setOnClickListener(calculateButtonListener);
		mCheckBoxNight = (CheckBox) getView().findViewById(R.id.checkBoxNight);
		mCheckBoxToDoor = (CheckBox) getView().findViewById(R.id.checkBoxDoorToDoor);
		mCheckBoxTerminal = (CheckBox) getView().findViewById(R.id.checkBoxTerminal);
		mCheckBoxAirPort = (CheckBox) getView().findViewById(R.id.checkBoxAirport);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_rate, container, false);
		// "item_number" must be a valid index into menu_array, otherwise the title lookup throws.
		final int i = getArguments().getInt(MainActivity.ARG_ITEM_NUMBER);
		final String title = getResources().getStringArray(R.array.menu_array)[i];
		getActivity().setTitle(title);
		return v;
	}

}
