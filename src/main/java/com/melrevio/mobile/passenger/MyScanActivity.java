/*
 * Edits one stored card in a six-field form. onCreate binds the fields and, when the CREDIT_ID
 * extra is present, parses it as a Long, looks the card up by that id and fills the form from the
 * first match. The save button runs attemptSave, which checks the fields, builds a CCard from them
 * and writes it through FacadeCCard, replacing the card whose id came in the extra.
 */
package com.melrevio.mobile.passenger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeCCard;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.CCard;

import java.util.Vector;

/**
 * Formulario de una tarjeta: nueva, o la tarjeta del extra CREDIT_ID (su numero).
 */
public class MyScanActivity extends SherlockFragmentActivity {

	private EditText mEditTextNumber;
	private EditText mEditTextMonth;
	private EditText mEditTextYear;
	private EditText mEditTextCcv;
	private EditText mEditTextType;
	private EditText mEditTextPostalCode;
	/**
	 * Set only from the CREDIT_ID extra; null means the save creates a new card, non-null means it
	 * replaces this card.
	 */
	private Long creditId;

	private final OnClickListener mListenerSaveButton = new OnClickListener() {
		@Override
		public void onClick(View v) {
			attemptSave();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_scan);

		mEditTextNumber = (EditText) findViewById(R.id.creditnumber);
		mEditTextMonth = (EditText) findViewById(R.id.date2);
		mEditTextYear = (EditText) findViewById(R.id.date3);
		mEditTextCcv = (EditText) findViewById(R.id.ccv);
		mEditTextType = (EditText) findViewById(R.id.typecard);
		mEditTextPostalCode = (EditText) findViewById(R.id.postal_code);
		findViewById(R.id.btn_save).setOnClickListener(mListenerSaveButton);

		String extra = getIntent().getStringExtra("CREDIT_ID");
		if (extra != null) {
			// The extra must hold a decimal integer; Long.valueOf throws NumberFormatException
			// otherwise.
			creditId = Long.valueOf(extra);
			Vector<CCard> ccards = FacadeCCard.readCCardForId(creditId);
			if (!ccards.isEmpty()) {
				populateCCard(ccards.get(0));
			}
		}
	}

	/**
	 * Carga los datos de la tarjeta en el formulario; la fecha se guarda como MM/AA.
	 */
	private void populateCCard(CCard ccard) {
		mEditTextNumber.setText(ccard.getId_ccard().toString());
		// A stored "07/25" splits into "07" for the month and "25" for the year; a date with no
		// slash fills only the month.
		String[] date = String.valueOf(ccard.getExpiration_date()).split("/");
		mEditTextMonth.setText(date[0]);
		if (date.length > 1) {
			mEditTextYear.setText(date[1]);
		}
		mEditTextCcv.setText(ccard.getCcv());
		mEditTextType.setText(ccard.getCard_type());
		mEditTextPostalCode.setText(ccard.getPostal_code());
	}

	/**
	 * Verifica los campos y guarda la tarjeta.
	 */
	final void attemptSave() {
		// The postal code is not in this list, so it may stay empty; each of the other five must
		// hold text.
		EditText[] fields = { mEditTextNumber, mEditTextMonth, mEditTextYear,
				mEditTextCcv, mEditTextType };
		View invalidField = null;
		for (EditText field : fields) {
			field.setError(null);
			if (TextUtils.isEmpty(field.getText().toString())) {
				field.setError(getString(R.string.empty_error_field));
				// Every empty field shows the error, but only the first one in form order takes
				// focus.
				if (invalidField == null) {
					invalidField = field;
				}
			}
		}
		if (invalidField != null) {
			invalidField.requestFocus();
			return;
		}

		// The number is parsed as a Long and becomes the card id; month and year are joined with a
		// slash, the format populateCCard splits.
		CCard ccard = new CCard(Long.valueOf(mEditTextNumber.getText().toString()),
				mEditTextMonth.getText() + "/" + mEditTextYear.getText(),
				mEditTextCcv.getText().toString(), mEditTextType.getText().toString(),
				mEditTextPostalCode.getText().toString());
		try {
			// Al editar, la tarjeta anterior se borra y se guarda la nueva, pues el numero es la clave.
			if (creditId != null) {
				FacadeCCard.deleteCCard(creditId);
			}
			// A return of -1 marks a failed insert; only a successful one closes the form.
			if (FacadeCCard.createCCard(ccard) != -1L) {
				Utils.displayMessage(getString(R.string.success_save_data), this, this);
				finish();
			} else {
				Utils.displayMessage(getString(R.string.error_save_data), this, this);
			}
		} catch (Exception exception) {
			MelrevioLogger.e("Error al guardar la tarjeta", exception);
		}
	}
}
