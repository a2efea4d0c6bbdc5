package com.melrevio.mobile.passengercore.datastore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melrevio.mobile.passengercore.log.MelrevioLogger;

/**
 * Owns the "mitaxiDB" schema at version 1; onCreate runs once, on first open of a missing file.
 */
public class MiTaxiAppSQLiteHelper extends SQLiteOpenHelper {

	private static MiTaxiAppSQLiteHelper mInstance = null;
	
    public MiTaxiAppSQLiteHelper(Context context) {
		super(context, "mitaxiDB", null, 1);
	}
    
    /**
     * Keeps the application context so the cached helper does not hold an activity;
     * unsynchronized, so concurrent first calls may build two helpers.
     */
    public static MiTaxiAppSQLiteHelper getInstance(Context ctx) {
        if (mInstance == null)
            mInstance = new MiTaxiAppSQLiteHelper(ctx.getApplicationContext());
        return mInstance;
    }
    
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here is relied on by positional cursor reads; reordering breaks
		// DataAccessUser.read.
		db.execSQL("CREATE TABLE user(name TEXT NOT NULL, phone TEXT NOT NULL PRIMARY KEY, email TEXT NOT NULL, address TEXT NOT NULL, neighborhood TEXT NOT NULL, reference TEXT NOT NULL, lastname TEXT NOT NULL,gender TEXT NOT NULL  )");
		db.execSQL("CREATE TABLE mobile(id_service INTEGER NOT NULL, number_plate TEXT NOT NULL, description TEXT NOT NULL, id_position TEXT NOT NULL, status INTEGER NOT NULL, time TEXT NOT NULL,price TEXT NOT NULL)");
		db.execSQL("CREATE TABLE address(description TEXT NOT NULL PRIMARY KEY, neighborhood TEXT NOT NULL, note TEXT NOT NULL,pet TEXT NOT NULL,baby_seat TEXT NOT NULL,n_pasajeros TEXT NOT NULL,tipo_pago TEXT NOT NULL,n_maletas TEXT NOT NULL)"); 
		db.execSQL("CREATE TABLE IF NOT EXISTS contact(phone TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, email TEXT )");
		db.execSQL("CREATE TABLE driver(id_service INTEGER NOT NULL, name TEXT NOT NULL, id TEXT NOT NULL, lic TEXT NOT NULL, phone TEXT NOT NULL,keyloc TEXT NOT NULL)");
		db.execSQL("CREATE TABLE ccard(id_ccard INTEGER NOT NULL PRIMARY KEY, expiration_date TEXT NOT NULL, ccv TEXT, card_type TEXT, postal_code TEXT)"); 
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		MelrevioLogger.d("Version anterior de la base de datos "+oldVersion+" Version nueva "+ newVersion);

	}
}
