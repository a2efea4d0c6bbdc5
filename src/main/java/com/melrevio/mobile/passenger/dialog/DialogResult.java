/*
 * Reads the integer extras total_units and total_pay, formats each into its string resource, and
 * closes on the accept button.
 */
package com.melrevio.mobile.passenger.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.melrevio.mobile.passenger.R;

/**
 * Ventana con el resultado del calculo de la tarifa: unidades y total a pagar.
 */
public class DialogResult extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_result);

		// A missing extra shows as 0 instead of failing, for both the units and the total.
		int units = getIntent().getIntExtra("total_units", 0);
		int total = getIntent().getIntExtra("total_pay", 0);
		((TextView) findViewById(R.id.result_item_title)).setText(getString(R.string.result_units, units));
		((TextView) findViewById(R.id.total_item_title)).setText(getString(R.string.result_total, total));

		// Finishing returns to the caller without setting a result.
		findViewById(R.id.button_accept_result).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
