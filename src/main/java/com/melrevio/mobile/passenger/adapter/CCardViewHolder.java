/*
 * Caches the four views of one card row so getView skips repeated lookups.
 */
package com.melrevio.mobile.passenger.adapter;

import android.widget.Button;
import android.widget.TextView;

class CCardViewHolder {
	
	TextView mTextViewFavoriteCard;
	TextView mTextViewTypeCard;
	Button mButtonEditCard;
	Button mButtonDeleteCard;

}
