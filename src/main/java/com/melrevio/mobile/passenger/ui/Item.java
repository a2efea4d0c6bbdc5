/*
 * Holds a title and an icon resource id for one list entry; the constructor sets both through
 * setters, which accept any value.
 */
package com.melrevio.mobile.passenger.ui;

public class Item {
	
	private int mIconRes;
	private String mTitle;

	public Item(String title, int icon) {

		setmTitle(title);
		setmIconRes(icon);
	}

	public int getmIconRes() {
		return mIconRes;
	}

	public String getmTitle() {
		return mTitle;
	}

	public void setmIconRes(int mIconRes) {
		this.mIconRes = mIconRes;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}
}
