/*
 * Runs once per process before any activity: it stores the application context in a static field,
 * builds the core with its log tag, and builds the REST adapter from the central URL resource. The
 * static getters return null until onCreate has run.
 */
package com.melrevio.mobile.passenger.application;

import android.app.Application;
import android.content.Context;

import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passengercore.PassengerCore;
import com.melrevio.mobile.passengercore.model.CarsType;

import java.util.ArrayList;

import retrofit.RestAdapter;

/**
 * Builds the app core and the REST adapter of the central at start, and keeps the vehicle types
 * fetched by MainActivity.
 */
public class PaisaTaxiApplication extends Application {

	private static Context context;
	private static RestAdapter restAdapter;
	/**
	 * Starts as an empty list, so callers see no types until setTypeCar is called.
	 */
	private ArrayList<CarsType> typeCar = new ArrayList<CarsType>();

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		new PassengerCore.Builder(context).setLogTag("PaisaTaxi").build();
		restAdapter = new RestAdapter.Builder()
				.setEndpoint(getString(R.string.url_rest_central)).build();
	}

	public static Context getContext() {
		return context;
	}

	public static RestAdapter getRestAdapter() {
		return restAdapter;
	}

	public ArrayList<CarsType> getTypeCar() {
		return typeCar;
	}

	public void setTypeCar(ArrayList<CarsType> typeCar) {
		this.typeCar = typeCar;
	}
}
