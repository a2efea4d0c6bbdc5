/*
 * Single name/value string pair, the element type of the lists held by GP and MainSpResponse,
 * which can be written to and rebuilt from a Parcel.
 */
package com.melrevio.mobile.passengercore.restAll;

import android.os.Parcel;
import android.os.Parcelable;

public class MainSp implements Parcelable {

	String Name;
	String Value;
	/**
	 * Both fields default to empty strings instead of null.
	 */
	public MainSp() {
		this.Name = "";
		this.Value = "";
	}
	/**
	 * Reads Name and then Value, the same order writeToParcel writes them. Swapping the order on
	 * only one side would exchange the two fields.
	 */
	private MainSp(Parcel source)
	{
		Name=source.readString();
		Value=source.readString();
	}
	public MainSp(String Name, String Value) {
		this.setName(Name);
		this.setValue(Value);
	}
	public String getName() {
		return Name;
	}
	public String getValue() {
		return Value;
	}
	public void setName(String Name) {
		this.Name = Name;
	}
	public void setValue(String Value) {
		this.Value = Value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Name);
		dest.writeString(Value);
	}

	public static final Parcelable.Creator<MainSp> CREATOR = new Parcelable.Creator<MainSp>() {
		@Override
		public MainSp createFromParcel(Parcel source) {
			return new MainSp(source);
		}

		@Override
		public MainSp[] newArray(int size) {
			return new MainSp[size];
		}
	};
}
