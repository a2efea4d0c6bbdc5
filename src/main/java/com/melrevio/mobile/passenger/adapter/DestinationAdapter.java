/*
 * Shows address suggestions as two-line rows, with an address above and its neighborhood below,
 * read from two parallel lists at the same position.
 */
package com.melrevio.mobile.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melrevio.mobile.passenger.R;

import java.util.ArrayList;

public class DestinationAdapter extends ArrayAdapter<String>{

	private ArrayList<String> direccion;
	private ArrayList<String> barrio;
	private Context context;
	
	/**
	 * ArrayAdapter counts rows from direccion, so barrio needs at least as many entries or getView
	 * throws IndexOutOfBoundsException.
	 */
	public DestinationAdapter(Context context, ArrayList<String> direccion, ArrayList<String> barrio) {
		super(context, R.layout.simple_list_item_1, direccion);
		this.context = context;
		this.direccion = direccion;
		this.barrio = barrio;
	}
	
	public View getView (int position, View convertView, ViewGroup parent){
		LayoutInflater inflater = LayoutInflater.from(context);
		// Every call inflates a new row, and convertView is not reused.
		View item = inflater.inflate(R.layout.simple_list_item_1, null);
		
		TextView lblDireccion = (TextView)item.findViewById(R.id.text1);
		lblDireccion.setText(direccion.get(position).toString());
		
		TextView lblBarrio = (TextView)item.findViewById(R.id.text2);
		lblBarrio.setText(barrio.get(position).toString());
		
		return(item);
	}

}
