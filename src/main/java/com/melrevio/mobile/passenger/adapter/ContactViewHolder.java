/*
 * Holds the views of one contact row and is stored as that row's tag for reuse.
 */
package com.melrevio.mobile.passenger.adapter;

import android.widget.Button;
import android.widget.TextView;

class ContactViewHolder {
	
	TextView mTextViewNameContact;
	TextView mTextViewPhoneContact;
	TextView mTextViewMailContact;
	Button mButtonEditContact;
	Button mButtonDeleteContact;

}
