/*
 * Feeds the navigation drawer list from a list of Item objects, one row per item. A row view is
 * inflated only when the list hands in none to reuse, and its icon and title are set again on
 * every call, so a recycled row never keeps the previous item's data.
 */
package com.melrevio.mobile.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.ui.Item;

import java.util.List;

/**
 * Rows of the navigation drawer: the icon and the title of each item.
 */
public class DrawerLayoutAdapter extends BaseAdapter {

	private List<Item> items;
	private Context context;

	public DrawerLayoutAdapter(List<Item> items, Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id stays tied to an item only while the list order does
		// not change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item = (Item) getItem(position);
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item,
					parent, false);

		((ImageView) convertView.findViewById(R.id.drawer_item_icon))
				.setImageResource(item.getmIconRes());
		((TextView) convertView.findViewById(R.id.drawer_item_title))
				.setText(item.getmTitle());
		return convertView;
	}
}
