/*
 * Wraps the shared SQLite helper for one caller: open() fetches the helper and a writable
 * database, getDataBase() returns it, and close() closes the helper, so calls must go open, use,
 * close.
 */
package com.melrevio.mobile.passengercore.datastore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class MiTaxiAppAdapterDatabase {

	private MiTaxiAppSQLiteHelper connector;
	private SQLiteDatabase database;
	private Context context;
	
	public MiTaxiAppAdapterDatabase(Context context){
		this.connector = null;
		this.context = context;
	}
	
	/**
	 * Before any open() the helper field is null, so calling close() first throws
	 * NullPointerException.
	 */
	public void close() {
		connector.close();
	}
	
	public SQLiteDatabase getDataBase(){
		return database;
	}
	
	public MiTaxiAppAdapterDatabase open(){
	    connector = MiTaxiAppSQLiteHelper.getInstance(context);
		database = connector.getWritableDatabase();
		return this;
	}
}
