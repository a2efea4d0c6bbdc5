/*
 * ProfileFragment lets the user edit and resubmit their profile, and keeps a local copy of it.
 * onActivityCreated wires the views and fills the form from the stored user. The update button
 * goes through attemptUpdate, which validates the fields and calls updateUser; updateUser sends a
 * registration request with RegisterUserTask. The task reports back through registerUserSending,
 * registerUserSend and registerUserCancelled, and only a successful send leads to saveUser. The
 * name, phone and mail fields captured in attemptUpdate are read again in saveUser after the
 * reply, and genre follows the radio selection.
 */
package com.melrevio.mobile.passenger.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.melrevio.mobile.passenger.MainActivity;
import com.melrevio.mobile.android.tools.ConnectionDetector;
import com.melrevio.mobile.android.tools.MelreVioTools;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeUser;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.User;
import com.melrevio.mobile.passengercore.task.RegisterUserTask;
import com.melrevio.mobile.passengercore.task.RegisterUserTask.RegisterUserResponder;
import com.melrevio.mobile.passengercore.util.Util;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

/**
 * The Class ProfileFragment.
 */
public class ProfileFragment extends SherlockFragment implements RegisterUserResponder {

	/** The m edit text first name. */
	private EditText mEditTextFirstName;

	/** The m edit text last name. */
	private EditText mEditTextLastName;

	/** The m edit text mail. */
	private EditText mEditTextMail;

	/** The m edit text phone. */
	private EditText mEditTextPhone;

	/** The m button update. */
	private LinearLayout mButtonUpdate;

	/** The m first name. */
	private String mFirstName;

	/** The m last name. */
	private String mLastName;

	/** The m phone. */
	private String mPhone;

	/** The m mail. */
	private String mMail;

	/** The m progress update. */
	private ProgressDialog mProgressUpdate;

	/** The m genre. */
	private String mGenre;

	/** The m radio group. */
	private RadioGroup mRadioGroup;

	/** The radio male button. */
	private RadioButton radioMaleButton;

	/** The radio female button. */
	private RadioButton radioFemaleButton;

	/** The genre. */
	String genre = "M";

	/** The pattern. */
	private Pattern pattern = Patterns.EMAIL_ADDRESS;

	/** The m listener update button. */
	private final View.OnClickListener mListenerUpdateButton = new UpdateButtonListener(this);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Views are looked up here rather than in onCreateView because getView() returns the
		// fragment_profile layout only after onCreateView has inflated it.
		mEditTextFirstName = (EditText) getView().findViewById(R.id.first_name);
		mEditTextLastName = (EditText) getView().findViewById(R.id.last_name);
		mEditTextPhone = (EditText) getView().findViewById(R.id.phone);
		mEditTextMail = (EditText) getView().findViewById(R.id.mail);
		radioMaleButton = (RadioButton) getView().findViewById(R.id.request_service_rb_genre_male);
		radioFemaleButton = (RadioButton) getView().findViewById(R.id.request_service_rb_genre_female);

		mRadioGroup = (RadioGroup) getView().findViewById(R.id.radioGroup);

		mButtonUpdate = (LinearLayout) getView().findViewById(R.id.btn_continue);
		mButtonUpdate.setOnClickListener(mListenerUpdateButton);

		// Keeps genre in step with the radio buttons. Any other checked id leaves genre unchanged,
		// and it starts as "M" before any selection.
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(final RadioGroup group, final int checkedId) {
				switch (checkedId) {
					case R.id.request_service_rb_genre_male:
						genre = "M";
						break;
					case R.id.request_service_rb_genre_female:
						genre = "F";
						break;
					default:
						break;
				}
			}

		});

		// The title comes from menu_array indexed by the ARG_ITEM_NUMBER argument, so the fragment
		// must be created with that int in its arguments.
		if (getSherlockActivity() != null) {
			final int i = getArguments().getInt(MainActivity.ARG_ITEM_NUMBER);
			final String title = getResources().getStringArray(R.array.menu_array)[i];
			getActivity().setTitle(title);

			// The stored user is loaded only on first creation. On recreation the form is left as
			// it was restored, so edits in progress are not overwritten.
			if (savedInstanceState == null) {
				this.getDataUser();
			}
		}

	}

	/**
	 * Attempt update.
	 */
	final void attemptUpdate() {
		// Reset errors.
		mEditTextFirstName.setError(null);
		mEditTextLastName.setError(null);
		mEditTextPhone.setError(null);
		mEditTextMail.setError(null);

		// Store values at the time of the update attempt.
		this.mFirstName = mEditTextFirstName.getText().toString();
		this.mLastName = mEditTextLastName.getText().toString();
		this.mPhone = mEditTextPhone.getText().toString();
		this.mMail = mEditTextMail.getText().toString();

		// focusView is reassigned by each failing check, so the last failing field in the order
		// first name, last name, phone, mail gets focus. For example, with an empty last name and
		// a bad mail, both fields show errors and mail gets focus.
		boolean cancel = false;
		View focusView = null;

		// Check for empty fields
		if (TextUtils.isEmpty(mFirstName)) {
			mEditTextFirstName.setError(getString(R.string.empty_error_field));
			focusView = mEditTextFirstName;
			cancel = true;
		}

		if (TextUtils.isEmpty(mLastName)) {
			mEditTextLastName.setError(getString(R.string.empty_error_field));
			focusView = mEditTextLastName;
			cancel = true;
		}

		if (TextUtils.isEmpty(mPhone)) {
			mEditTextPhone.setError(getString(R.string.empty_error_field));
			focusView = mEditTextPhone;
			cancel = true;
		}

		if (TextUtils.isEmpty(mMail)) {
			mEditTextMail.setError(getString(R.string.empty_error_field));
			focusView = mEditTextMail;
			cancel = true;
		} else if (!pattern.matcher(mMail).matches()) {
			mEditTextMail.setError(getString(R.string.invalid_mail));
			focusView = mEditTextMail;
			cancel = true;
		}

		if (cancel) {
			// There was an error; don't attempt the update and focus the
			// last form field with an error.
			focusView.requestFocus();
		} else {
			// Runs only when every field passed, with all four values already stored in the fields
			// that saveUser reads later.
			updateUser();
		}
	}

	/**
	 * Loads the stored user into the form.
	 */
	private void getDataUser() {
		try {
			// A null result means no stored user, and the form stays blank. Any exception while
			// reading is logged and swallowed, leaving whatever was filled so far.
			final User user = FacadeUser.read();
			if (user != null) {
				mEditTextFirstName.setText(user.getName());
				mEditTextLastName.setText(user.getLastName());
				mEditTextPhone.setText(user.getPhone());
				mEditTextMail.setText(user.getEmail());

				// The gender comparison ignores case. Any value other than "M" selects the female
				// button and sets genre to "F".
				if (user.getGender().equalsIgnoreCase("M")) {
					this.radioMaleButton.setChecked(true);
					genre = "M";
				} else {
					this.radioFemaleButton.setChecked(true);
					genre = "F";
				}
			}
		} catch (final Exception e) {
			MelrevioLogger.e("Error get user from database", e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockFragment#onCreateView(android.view.
	 * LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_profile, container, false);
	}

	private void progressDialog(final String string) {
		// The dialog is indeterminate and not cancelable, so it stays up until a task callback
		// dismisses it through mProgressUpdate.
		mProgressUpdate = new ProgressDialog(getActivity(), R.style.PaisaClassic_progressDialog);
		mProgressUpdate.setIcon(R.drawable.ic_launcher_paisataxi);
		mProgressUpdate.setMessage(string);
		mProgressUpdate.setCancelable(false);
		mProgressUpdate.setIndeterminate(true);
		mProgressUpdate.show();
	}

	/**
	 * Save user.
	 */
	private void saveUser() {
		if (getSherlockActivity() != null) {
			try {
				// All stored users are deleted before the new one is created, so the store ends up
				// holding just this profile, built from the values captured in attemptUpdate.
				FacadeUser.deleteAllUsers();
				long id = FacadeUser.createUser(new User(mFirstName, mPhone, mMail, "", "", "", mLastName, genre));
				// createUser returning -1 is taken as a failed insert and shows the save error;
				// any other id shows the success message.
				if (id == -1) {
					Utils.displayMessage(getString(R.string.error_save_data), getSherlockActivity(), getSherlockActivity());
				} else {
					Utils.displayMessage(getString(R.string.success_save_data), getSherlockActivity(), getSherlockActivity());
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Update user.
	 */
	private void updateUser() {
		try {
			if (getSherlockActivity() != null) {
				// Connectivity is checked first. With no connection the user gets a toast and no
				// task is started.
				final ConnectionDetector conn = new ConnectionDetector(getActivity());
				if (!conn.isConnectingToInternet()) {
					Toast.makeText(getActivity(), getString(R.string.warning_net_connection), Toast.LENGTH_LONG).show();
				} else {
					try {
						if (getSherlockActivity() != null) {
							final String url = Util.getURLRegisterUser();
							// The full name is sent as first name, a space, then last name: "Ana"
							// and "Ruiz" become "Ana Ruiz". The device IMEI is read from the
							// activity.
							final List<NameValuePair> postParameters = Util.createParametersRegisterUser("YOUR_PARTNER_PASS", "YOUR_PARTNER_USER",
									this.mPhone, mFirstName.concat(" " + this.mLastName), mMail, MelreVioTools.getImeiPhone(getActivity()),
									"YOUR_PARTNER_DEVICE_ID");
							final RegisterUserTask task = new RegisterUserTask(url, postParameters, this);
							// The task runs asynchronously, so this method returns at once.
							// Progress and results arrive through the responder callbacks below.
							task.execute((Void) null);
						}
					} catch (final Exception e) {
						MelrevioLogger.e("Error al iniciar el registro", e);
					}
				}
			}
		} catch (final Exception e) {
			MelrevioLogger.e("Error en el registro", e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.melrevio.mobile.passengercore.task.RegisterUserTask.RegisterUserResponder
	 * #registerUserCancelled()
	 */
	@Override
	public void registerUserCancelled() {
		// The null check covers the case where the dialog was never shown or was already
		// dismissed. The button is re-enabled either way.
		if (mProgressUpdate != null) {
			mProgressUpdate.dismiss();
			mProgressUpdate = null;
		}
		mButtonUpdate.setEnabled(true);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.melrevio.mobile.passengercore.task.RegisterUserTask.RegisterUserResponder
	 * #registerUserSend(java.lang.Boolean)
	 */
	@Override
	public void registerUserSend(final Boolean result) {
		if (mProgressUpdate != null) {
			mProgressUpdate.dismiss();
			mProgressUpdate = null;
		}
		mButtonUpdate.setEnabled(true);

		// The local copy is replaced only after the server accepts the registration; a false
		// result leaves the stored user untouched.
		if (result) {
			saveUser();
		} else {
			Utils.displayMessage(getString(R.string.error_user_register), getSherlockActivity(), getSherlockActivity());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.melrevio.mobile.passengercore.task.RegisterUserTask.RegisterUserResponder
	 * #registerUserSending()
	 */
	@Override
	public void registerUserSending() {
		// Called as sending starts. Disabling the button keeps a second tap from launching another
		// task while the dialog is up.
		progressDialog(getString(R.string.please_wait));
		mButtonUpdate.setEnabled(false);
	}

}
