package com.melrevio.mobile.passengercore.restAll;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply model for the rest calls: a list of MainSp name/value pairs plus a MainSpResponseErr
 * carrying a code and a description. The parcel methods handle the list first, then the error
 * object as a generic value.
 */
public class MainSpResponse{
	
	List<MainSp> GP = new ArrayList<MainSp>();
	MainSpResponseErr _Response;

	/**
	 * Reads the list with MainSp's class loader, then the error object with readValue, matching
	 * the order writeToParcel uses. Changing the order on only one side would misread the parcel.
	 */
	MainSpResponse(Parcel source)
	{
		GP = source.readArrayList(MainSp.class.getClassLoader());
		_Response = (MainSpResponseErr) source.readValue(MainSpResponseErr.class.getClassLoader());
	}

	public List<MainSp> getGP() {
		return GP;
	}

	public MainSpResponseErr get_Response() {
		return _Response;
	}

	public void setGP(List<MainSp> GP) {
		this.GP = GP;
	}

	public void set_Response(MainSpResponseErr _Response) {
		this._Response = _Response;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(GP);
		dest.writeValue(_Response);
	}

    public static final Parcelable.Creator<MainSpResponse> CREATOR = new Parcelable.Creator<MainSpResponse>(){

        public MainSpResponse createFromParcel(Parcel source) {
            return new MainSpResponse(source);
        }

        public MainSpResponse[] newArray(int size) {
            return new MainSpResponse[size];
        }
    };
}
