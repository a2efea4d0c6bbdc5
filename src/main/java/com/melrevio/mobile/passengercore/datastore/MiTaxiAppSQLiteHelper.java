/*
 * Creates and versions the app's SQLite database through Android's SQLiteOpenHelper, handing
 * callers one shared helper from getInstance. The first writable open on a device with no database
 * file triggers onCreate, which builds all six tables, while an existing file at version 1 is
 * opened as it is. A version change only logs the old and new numbers.
 */
package com.melrevio.mobile.passengercore.datastore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melrevio.mobile.passengercore.db.AddressTable;
import com.melrevio.mobile.passengercore.db.ContactTable;
import com.melrevio.mobile.passengercore.db.CreditCardTable;
import com.melrevio.mobile.passengercore.db.DriverTable;
import com.melrevio.mobile.passengercore.db.MobileTable;
import com.melrevio.mobile.passengercore.db.UserTable;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;

public class MiTaxiAppSQLiteHelper extends SQLiteOpenHelper {

	private static MiTaxiAppSQLiteHelper mInstance = null;
	
    public MiTaxiAppSQLiteHelper(Context context) {
		// File name and schema version 1; raising the version makes SQLiteOpenHelper call
		// onUpgrade on existing installs, which here alters no tables.
		super(context, "mitaxiDB", null, 1);
	}
    
    public static MiTaxiAppSQLiteHelper getInstance(Context ctx) {
        // Keeps the application context, so the shared helper holds no reference to the activity
        // or service that first asked for it.
        if (mInstance == null)
            mInstance = new MiTaxiAppSQLiteHelper(ctx.getApplicationContext());
        return mInstance;
    }
    
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file is first created, inside SQLiteOpenHelper's transaction, so if
		// any statement throws no table is kept and the next open tries again.
		db.execSQL(UserTable.SQL_CREATE_TABLE_USER);
		db.execSQL(MobileTable.SQL_CREATE_TABLE_MOBILES);
		db.execSQL(AddressTable.SQL_CREATE_TABLE_ADDRESS); 
		db.execSQL(ContactTable.SQL_CREATE_TABLE_CONTACTS);
		db.execSQL(DriverTable.SQL_CREATE_TABLE_DRIVER);
		db.execSQL(CreditCardTable.SQL_CREATE_TABLE_CCARD); 
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		MelrevioLogger.d("Version anterior de la base de datos "+oldVersion+" Version nueva "+ newVersion);

	}
}
