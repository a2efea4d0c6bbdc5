/*
 * Parcelable wrapper around a list of MainSp name/value pairs, sent as the request body of the
 * rest service interfaces.
 */
package com.melrevio.mobile.passengercore.restAll;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GP implements Parcelable{
	/**
	 * Starts as an empty list, so getGp on a no-argument instance returns an empty list rather
	 * than null.
	 */
	List<MainSp> GP = new ArrayList<MainSp>();

	public GP() {
	}

	/**
	 * Reads the list with MainSp's class loader so the stored MainSp entries can be rebuilt. It
	 * must mirror writeToParcel, which writes only this list.
	 */
	public GP(Parcel source) {
		GP = source.readArrayList(MainSp.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public List<MainSp> getGp() {
		return GP;
	}

	public void setGp(List<MainSp> listadoGP) {
		this.GP = listadoGP;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(GP);
	}

	 public static final Parcelable.Creator<GP> CREATOR = new Parcelable.Creator<GP>(){

	        @Override
	        public GP createFromParcel(Parcel source) {
	            return new GP(source);
	        }

	        @Override
	        public GP[] newArray(int size) {
	            return new GP[size];
	        }
	    };
}
