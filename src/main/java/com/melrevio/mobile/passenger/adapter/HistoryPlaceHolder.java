/*
 * Caches a history row's plate and status views. The private constructor leaves generate as the
 * only way to build one, and it fills both fields from the given row view.
 */
package com.melrevio.mobile.passenger.adapter;

import android.view.View;
import android.widget.TextView;

import com.melrevio.mobile.passenger.R;

class HistoryPlaceHolder {
	
	private HistoryPlaceHolder() {}
	
	public static HistoryPlaceHolder generate(View view){
		HistoryPlaceHolder viewHolder = new HistoryPlaceHolder();
		
		viewHolder.mTextViewPlate = (TextView)view.findViewById(R.id.plateTaxi);
		viewHolder.mTextViewStatus = (TextView)view.findViewById(R.id.statusService);
		
		
		return viewHolder;
	}
	
	TextView mTextViewPlate;
	TextView mTextViewStatus;

}
