package com.melrevio.mobile.passenger.fragment;

import android.view.View;

/**
 * Click listener that starts the price calculation of a {@link RateFragment}.
 */
class CalculateButtonListener implements View.OnClickListener {

	/** The fragment. */
	final RateFragment fragment;

	/**
	 * Instantiates a new calculate button listener.
	 * 
	 * @param fragment
	 *            the fragment
	 */
	CalculateButtonListener(final RateFragment fragment) {
		this.fragment = fragment;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(final View v) {
		// Validation and calculation both happen in attemptCalculatePrice, so this listener only
		// forwards the click.
		fragment.attemptCalculatePrice();
	}
}
