package com.melrevio.mobile.passenger.fragment;

import android.view.View;

/**
 * Click listener that starts the profile update of a {@link ProfileFragment}.
 */
class UpdateButtonListener implements View.OnClickListener {

	/** The fragment. */
	final ProfileFragment fragment;

	/**
	 * Instantiates a new update button listener.
	 * 
	 * @param fragment
	 *            the fragment
	 */
	UpdateButtonListener(final ProfileFragment fragment) {
		this.fragment = fragment;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(final View v) {
		// Validation and sending both happen in attemptUpdate, so this listener holds no state of
		// its own.
		fragment.attemptUpdate();
	}
}
