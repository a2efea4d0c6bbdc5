/*
 * Stores and reads the car data of taxi services in the mobile table through a
 * MiTaxiAppAdapterDatabase that each instance owns. Each call opens the database, runs one
 * statement and closes it before returning. Mobiles go in through createContentValuesMobile and
 * come out through readMobile. Rows are matched on id_service, so every row under one service is
 * updated or deleted together.
 */
package com.melrevio.mobile.passengercore.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melrevio.mobile.passengercore.datastore.MiTaxiAppAdapterDatabase;
import com.melrevio.mobile.passengercore.db.MobileTable;
import com.melrevio.mobile.passengercore.model.Mobile;

import java.util.ArrayList;

/**
 * Data access for the cars (mobiles) of the services; a service is found by its id_service.
 */
public class DataAccessMobile implements DataAccess{

	//Database fields
	
	private MiTaxiAppAdapterDatabase database;
	
	public DataAccessMobile(Context context) {
		this.database = new MiTaxiAppAdapterDatabase(context);
	}
	
	/**
	 * The car number goes in the description column.
	 */
	private ContentValues createContentValuesMobile(Mobile mobile) {

		// Puts each field under its own column, id_service included. Update reuses this map, so it
		// rewrites the service id with the same value it matches on.
		ContentValues values = new ContentValues();
		values.put(MobileTable.MOBILE_ID_SERVICE, mobile.getId_service());
		values.put(MobileTable.MOBILE_NUMBER_PLATE, mobile.getPlate());
		values.put(MobileTable.MOBILE_DESC, mobile.getMobile());
		values.put(MobileTable.MOBILE_ID_POSITION, mobile.getId_position());
		values.put(MobileTable.MOBILE_STATUS, mobile.getStatus());
		values.put(MobileTable.MOBILE_TIME, mobile.getTime());
		values.put(MobileTable.MOBILE_PRICE, mobile.getPrice());
		
		return values;
	}

	/**
	 * Reads columns by position, so MobileTable.fieldsMobile must list service id, plate,
	 * description, position id, status, time and price in that order. Columns 0 and 4 are read as
	 * ints to fit the int fields.
	 */
	private Mobile readMobile(Cursor cursor) {
		Mobile mobile = new Mobile();

		mobile.setId_service(cursor.getInt(0));
		mobile.setPlate(cursor.getString(1));
		mobile.setMobile(cursor.getString(2));
		mobile.setId_position(cursor.getString(3));
		mobile.setStatus(cursor.getInt(4));
		mobile.setTime(cursor.getString(5));
		mobile.setPrice(cursor.getString(6));
		return mobile;
	}

	public <T> long create(T t) {
		
		Mobile mobile = (Mobile)t;
		this.database.open();
		ContentValues values = createContentValuesMobile(mobile);
		long insert = this.database.getDataBase().insert(MobileTable.TABLE_NAME_MOBILE, null, values);
		this.database.close();
		return insert;
	}

	public boolean delete(int idService) {

		boolean delete = false;
		this.database.open();
		// The int key becomes its decimal text for the where argument; 42 becomes "42". The result
		// is true when at least one row was removed.
		delete = this.database.getDataBase().delete(MobileTable.TABLE_NAME_MOBILE,
				MobileTable.MOBILE_ID_SERVICE + "=?", new String[] {String.valueOf(idService)}) > 0;
		this.database.close();
		return delete;
	}

	public <T> void delete(T t) {
		
	}
	
	/**
	 * Writes every value of the mobile over the rows of its service.
	 */
	public <T> long update(T t) {

		Mobile mobile = (Mobile)t;
		this.database.open();
		ContentValues values = createContentValuesMobile(mobile);
		// Returns the number of rows changed, which is 0 when no row holds this service id.
		long update = this.database.getDataBase().update(MobileTable.TABLE_NAME_MOBILE, values,
				MobileTable.MOBILE_ID_SERVICE + "=?", new String[] {String.valueOf(mobile.getId_service())});
		this.database.close();
		return update;
	}

	public <T> T read() {

		return null;
	}

	public <T> T read(T t) {

		return null;
	}

	public ArrayList<Mobile> readMobilesForIdService(int idService) {

		ArrayList<Mobile> mobiles = new ArrayList<Mobile>();

		this.database.open();
		Cursor cursor = this.database.getDataBase().query(MobileTable.TABLE_NAME_MOBILE, MobileTable.fieldsMobile,
				MobileTable.MOBILE_ID_SERVICE + "=?", new String[] {String.valueOf(idService)}, null, null, null);

		// An empty result skips the loop, so a service with no stored mobile yields an empty list.
		if (null != cursor && cursor.moveToFirst()){
			do{
				mobiles.add(readMobile(cursor));
			}while (cursor.moveToNext());
		}

		if (null != cursor)
			cursor.close();

		this.database.close();
		return mobiles;
	}

	/**
	 * Every service, oldest first, so the last service ends the list.
	 */
	public ArrayList<Mobile> readMobileByLastService(){
		ArrayList<Mobile> mobiles = new ArrayList<Mobile>();
		this.database.open();
		Cursor cursor = this.database.getDataBase().query(MobileTable.TABLE_NAME_MOBILE, MobileTable.fieldsMobile,
				null, null, null, null, "rowid");
		if (null != cursor && cursor.moveToFirst()) {
			do {
				mobiles.add(readMobile(cursor));
			} while (cursor.moveToNext());
		}
		if (null != cursor)
			cursor.close();
		this.database.close();
		return mobiles;
	}
}
