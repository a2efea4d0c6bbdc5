/*
 * Records drivers against service ids in the driver table. Every method opens the adapter
 * database, runs a single insert, update, delete or query, and closes it before returning. Writes
 * build their columns in createContentValuesDriver; reads map cursor columns by position into
 * Driver objects, from the service id at index 0 to the key location at index 5. Lookups key on
 * the service id, and update narrows to one driver id within that service.
 */
package com.melrevio.mobile.passengercore.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melrevio.mobile.passengercore.datastore.MiTaxiAppAdapterDatabase;
import com.melrevio.mobile.passengercore.db.DriverTable;
import com.melrevio.mobile.passengercore.model.Driver;

import java.util.ArrayList;
import java.util.Vector;

public class DataAccessDriver implements DataAccess{

	//Database fields
	
	private MiTaxiAppAdapterDatabase database;
	
	public DataAccessDriver(Context context) {
		this.database = new MiTaxiAppAdapterDatabase(context);
	}
	
	
	/**
	 * All six columns are written, including both keys, so an update replaces every stored value
	 * of the matched row.
	 */
	private ContentValues createContentValuesDriver(int idService, String name, String id, String lic, String phone, String keyLoc) {

		ContentValues values = new ContentValues();
		values.put(DriverTable.MOBILE_ID_SERVICE, idService);
		values.put(DriverTable.DRIVER_NAME, name);
		values.put(DriverTable.DRIVER_ID, id);
		values.put(DriverTable.DRIVER_LIC, lic);
		values.put(DriverTable.DRIVER_PHONE, phone);
		values.put(DriverTable.DRIVER_KEYLOC, keyLoc);
		
		return values;
	}

	public <T> long create(T t) {
		
		Driver driver = (Driver)t;
		this.database.open();
		ContentValues values = createContentValuesDriver(
				driver.getId_service(),
				driver.getName(),
				driver.getId(),
				driver.getLic(),
				driver.getPhone(),
				driver.getKeyLoc());
		long insert = this.database.getDataBase().insert(DriverTable.TABLE_NAME_DRIVER, null, values);
		this.database.close();
		return insert;
	}

	public boolean delete(int idService) {

		boolean delete = false;
		this.database.open();
		delete = this.database.getDataBase().delete(DriverTable.TABLE_NAME_DRIVER,
				DriverTable.MOBILE_ID_SERVICE + "=" + idService, null) > 0;
		this.database.close();
		return delete;
	}

	public <T> void delete(T t) {
		
	}
	
	public void delete() {

	}
	
	public <T> long update(T t) {

		Driver driver = (Driver)t;
		this.database.open();
		ContentValues values = createContentValuesDriver(
				driver.getId_service(),
				driver.getName(),
				driver.getId(),
				driver.getLic(),
				driver.getPhone(),
				driver.getKeyLoc());
		// Both keys must match: for service 7 and driver id "ABC" the clause is
		// MOBILE_ID_SERVICE=7 AND DRIVER_ID=? with "ABC" bound; the count of changed rows is
		// returned.
		long update = this.database.getDataBase().update(DriverTable.TABLE_NAME_DRIVER, values,
				DriverTable.MOBILE_ID_SERVICE + "=" + driver.getId_service() + " AND "
                        + DriverTable.DRIVER_ID + "=?", new String[] {String.valueOf(driver.getId())});
		this.database.close();
		return update;
	}

	public <T> T read() {

		return null;
	}

	public <T> T read(T t) {

		return null;
	}

	public <T> T read(int id_service) {

		Driver driver = null;

		this.database.open();
		Cursor cursor = null;
		// A failing query is swallowed, leaving cursor null so the method returns null.
		try {
			cursor = this.database.getDataBase().query(DriverTable.TABLE_NAME_DRIVER, DriverTable.fieldsDriver,
											DriverTable.MOBILE_ID_SERVICE + "=" + id_service, null, null, null, null);
		}catch(Exception e){
		}

		// Only the first driver for the service is returned, or null when there is none.
		if (null != cursor && cursor.moveToFirst()) {
			driver = new Driver();

			driver.setId_service(cursor.getInt(0));
			driver.setName(cursor.getString(1));
			driver.setId(cursor.getString(2));
			driver.setLic(cursor.getString(3));
			driver.setPhone(cursor.getString(4));
			driver.setKeyLoc(cursor.getString(5));
		}

		if (null != cursor)
			cursor.close();

		this.database.close();
		return (T) driver;
	}

	public ArrayList<Driver> readDriverByLastService(){
		ArrayList<Driver> drivers = new ArrayList<Driver>();
		this.database.open();
		// Takes at most ten rows, highest rowid first; SELECT * relies on the table's own column
		// order matching the indexes read below.
		Cursor cursor = this.database.getDataBase().rawQuery("SELECT * FROM driver order by rowid desc limit 10",null);
		if (null != cursor && cursor.moveToFirst()) {
			do {
				Driver driver = new Driver();

				driver.setId_service(cursor.getInt(0));
				driver.setName(cursor.getString(1));
				driver.setId(cursor.getString(2));
				driver.setLic(cursor.getString(3));
				driver.setPhone(cursor.getString(4));
				driver.setKeyLoc(cursor.getString(5));

				drivers.add(driver);
			} while (cursor.moveToNext());
		}
		if (null != cursor)
			cursor.close();
		this.database.close();
		return drivers;
	}
	
	public ArrayList<Driver> readDriversForIdService(int id_service) {

		ArrayList<Driver> drivers = new ArrayList<Driver>();

		this.database.open();
		Cursor cursor = this.database.getDataBase().query(DriverTable.TABLE_NAME_DRIVER, DriverTable.fieldsDriver,
										DriverTable.MOBILE_ID_SERVICE + "=" + id_service, null, null, null, null);

		// Collects every driver for the service; an empty list, never null, comes back when none
		// match.
		if (null != cursor && cursor.moveToFirst()){
			do{
				Driver driver = new Driver();

				driver.setId_service(cursor.getInt(0));
				driver.setName(cursor.getString(1));
				driver.setId(cursor.getString(2));
				driver.setLic(cursor.getString(3));
				driver.setPhone(cursor.getString(4));
				driver.setKeyLoc(cursor.getString(5));

				drivers.add(driver);
			}while (cursor.moveToNext());
		}

		if (null != cursor)
			cursor.close();

		this.database.close();
		return drivers;
	}

	public Vector<Driver> readAll() {

		Vector<Driver> drivers = new Vector<Driver>();
		this.database.open();
		Cursor cursor =
			this.database.getDataBase().query(DriverTable.TABLE_NAME_DRIVER, DriverTable.fieldsDriver,
				null, null, null, null, null);

		if (null != cursor && cursor.moveToFirst()){
			do{
				Driver driver = new Driver();

				driver.setId_service(cursor.getInt(0));
				driver.setName(cursor.getString(1));
				driver.setId(cursor.getString(2));
				driver.setLic(cursor.getString(3));
				driver.setPhone(cursor.getString(4));
				driver.setKeyLoc(cursor.getString(5));
				drivers.add(driver);

			}while (cursor.moveToNext());
		}

		if (null != cursor)
			cursor.close();

		this.database.close();
		return drivers;
	}
	
	public ArrayList<Driver> readAllDrivers(){
		// Copies readAll's Vector into a new ArrayList, keeping its order.
		return new ArrayList<Driver>(readAll());
	}
}
