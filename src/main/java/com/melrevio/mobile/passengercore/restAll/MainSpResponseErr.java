/*
 * Error part of a MainSpResponse: a code and description string pair that can be written to and
 * rebuilt from a Parcel.
 */
package com.melrevio.mobile.passengercore.restAll;

import android.os.Parcel;
import android.os.Parcelable;

public class MainSpResponseErr implements Parcelable {

	String Code;
	String Desc;

	/**
	 * Both fields start as empty strings, so the getters return non-null values until a setter
	 * assigns something else.
	 */
	public MainSpResponseErr() {
		this.Code = "";
		this.Desc = "";
		}

	/**
	 * Reads Code before Desc, mirroring writeToParcel. Through CREATOR this constructor is also
	 * reached when MainSpResponse rebuilds its error object with readValue.
	 */
	MainSpResponseErr(Parcel source)
	{
		Code=source.readString();
		Desc=source.readString();
	}

	@Override
	public int describeContents(){
		return 0;
	}

	public String getCode() {
		return Code;
	}

	public String getDesc() {
		return Desc;
	}

	public void setCode(String Code) {
		this.Code = Code;
	}

	public void setDesc(String Desc) {
		this.Desc = Desc;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Code);
		dest.writeString(Desc);
	}

    public static final Parcelable.Creator<MainSpResponseErr> CREATOR = new Parcelable.Creator<MainSpResponseErr>() {
        @Override
        public MainSpResponseErr createFromParcel(Parcel source) {
            return new MainSpResponseErr(source);
        }

        @Override
        public MainSpResponseErr[] newArray(int size) {
            return new MainSpResponseErr[size];
        }
    };
}
