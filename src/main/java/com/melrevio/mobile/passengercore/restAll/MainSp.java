package com.melrevio.mobile.passengercore.restAll;

import android.os.Parcel;

public class MainSp {

	/**
	 * Name and Value become the serialized keys, so renaming them changes the wire format.
	 */
	String Name;
	String Value;
	/**
	 * Both fields default to empty strings rather than null.
	 */
	public MainSp() {
		this.Name = "";
		this.Value = "";
	}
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
}
