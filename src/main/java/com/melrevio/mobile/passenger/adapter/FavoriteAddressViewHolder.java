package com.melrevio.mobile.passenger.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds one address row's two texts and two buttons, stored as the row's tag.
 */
class FavoriteAddressViewHolder {
	
	TextView mTextViewFavoriteAddress;
	TextView mTextViewFavoriteDistrict;
	Button mButtonEditAddress;
	Button mButtonDeleteAddress;

}
