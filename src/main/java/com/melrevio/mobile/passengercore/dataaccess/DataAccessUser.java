/*
 * Stores and loads the passenger's user record in the local SQLite database, opening the adapter
 * before each query and closing it after. getContentValueUser maps a User into column values for
 * inserts, while read and readAll map cursor columns back by position, so column order in the
 * queries must match the indices used here. read returns only the first row of the user query, or
 * null when there is none, and readAll returns every row of the user table as a list. delete and
 * the one-argument read do nothing with their input.
 */
package com.melrevio.mobile.passengercore.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melrevio.mobile.passengercore.datastore.MiTaxiAppAdapterDatabase;
import com.melrevio.mobile.passengercore.db.UserTable;
import com.melrevio.mobile.passengercore.model.User;

import java.util.ArrayList;

public class DataAccessUser implements DataAccess {
	
	/**
	 * Built from the constructor's context; its connection can only be used between open() and
	 * close().
	 */
	private MiTaxiAppAdapterDatabase database;
	
	public DataAccessUser(Context context){
		this.database = new MiTaxiAppAdapterDatabase(context);
	}
	
	/**
	 * Keys each value by its UserTable column name, so the order of the puts does not matter.
	 */
	private ContentValues getContentValueUser(User user){
		ContentValues contentValue = new ContentValues();
		contentValue.put(UserTable.USER_NAME, user.getName());
		contentValue.put(UserTable.USER_PHONE, user.getPhone());
		contentValue.put(UserTable.USER_EMAIL, user.getEmail());
		contentValue.put(UserTable.USER_ADDRESS, user.getAddress());
		contentValue.put(UserTable.USER_NEIGHBORHOOD, user.getNeighborhood());
		contentValue.put(UserTable.USER_REFERENCE, user.getReference()); 
		contentValue.put(UserTable.USER_LAST_NAME, user.getLastName()); 
		contentValue.put(UserTable.USER_DRIVER_GENDER, user.getGender());
		return contentValue;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T read(){
		database.open();
		User user = null;
		// Columns are read by position 0 to 7 as name, phone, email, address, neighborhood,
		// reference, last name and gender, so SQL_QUERY_USER must select them in that order.
		Cursor cursor = database.getDataBase().rawQuery(UserTable.SQL_QUERY_USER, null);
		// With several rows only the first becomes the result; with none, null is returned.
		if (cursor != null && cursor.getCount()>0) {
			cursor.moveToFirst();
			user = new User();
			user.setPhone(cursor.getString(1));
			user.setName(cursor.getString(0));
			user.setEmail(cursor.getString(2));
			user.setAddress(cursor.getString(3));
			user.setNeighborhood(cursor.getString(4));
			user.setReference(cursor.getString(5));
			user.setLastName(cursor.getString(6));
			user.setGender(cursor.getString(7));
		}
		if (cursor != null) {
			cursor.close();
		}
		database.close();
		// The caller chooses T, so assigning the result to anything but User fails with
		// ClassCastException at the caller.
		return (T) user;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T readAll() {
		database.open();
		ArrayList<User> list = null;
		// Takes the fieldsUser columns of every row with no filter or ordering; the constructor
		// below reads them by position, so fieldsUser must keep the order name through gender.
		Cursor cursor = database.getDataBase().query(UserTable.TABLE_NAME_USER, UserTable.fieldsUser, null, null, null, null, null);
		if (null != cursor) {
			list = new ArrayList<User>();
			// An empty table still gives an empty list; null comes back only when the cursor
			// itself is null.
			if (cursor.moveToFirst()) {
				do {
					User user = new User(cursor.getString(0), //name
							cursor.getString(1), // phone
							cursor.getString(2), // email
							cursor.getString(3), // address
							cursor.getString(4), // neighborhood
							cursor.getString(5), // reference
							cursor.getString(6),// lastname
							cursor.getString(7));// gender
					list.add(user);
				} while (cursor.moveToNext());
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		database.close();
		return (T) list;
	}

	@Override
	public <T> long create(T entity) {
		long result;
		User user = (User) entity;
		database.open();
		ContentValues contentValues = getContentValueUser(user);
		// SQLiteDatabase.insert returns the new row ID, or -1 when the row is rejected, and that
		// value goes back to the caller.
		result = database.getDataBase().insert(UserTable.TABLE_NAME_USER, null, contentValues);
		database.close();
		return result;
	}

	@Override
	public <T> void delete(T entity) {
    	// NOT IMPLEMENTED
	}
	
	public void deleteAll() {
		database.open();
		// execSQL throws SQLException if the statement in DROP_TABLE_USER fails.
		database.getDataBase().execSQL(UserTable.DROP_TABLE_USER);
		database.close();
	}
	
	@Override
	public <T> T read(T entity) {
		return null;
	}
}
