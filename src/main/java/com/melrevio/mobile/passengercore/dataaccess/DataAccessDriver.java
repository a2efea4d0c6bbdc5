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
	
	
	private ContentValues createContentValuesDriver(int idService, String name, String id, String lic, String phone, String keyLoc) {

		ContentValues values = new ContentValues();
		values.put("id_service", idService);
		values.put("name", name);
		values.put("id", id);
		values.put("lic", lic);
		values.put("phone", phone);
		values.put("keyloc", keyLoc);
		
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
		long insert = this.database.getDataBase().insert("driver", null, values);
		this.database.close();
		return insert;
	}

	public boolean delete(int idService) {

		boolean delete = false;
		this.database.open();
		delete = this.database.getDataBase().delete("driver",
				"id_service" + "=" + idService, null) > 0;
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
		long update = this.database.getDataBase().update("driver", values,
				"id_service" + "=" + driver.getId_service() + " AND "
                        + "id" + "=?", new String[] {String.valueOf(driver.getId())});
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

		Driver object_driver = null;

		this.database.open();
		Cursor cursor = null;
		try {
			cursor = this.database.getDataBase().query("driver", DriverTable.fieldsDriver,
											"id_service" + "=" + id_service, null, null, null, null);
		}catch(Exception e){
			e.getMessage();
		}

		if (null != cursor && cursor.moveToFirst()) {
			object_driver = new Driver();

			object_driver.setId_service(cursor.getInt(0));
			object_driver.setName(cursor.getString(1));
			object_driver.setId(cursor.getString(2));
			object_driver.setLic(cursor.getString(3));
			object_driver.setPhone(cursor.getString(4));
			object_driver.setKeyLoc(cursor.getString(5));
		}

		if (null != cursor)
			cursor.close();

		this.database.close();
		return (T) object_driver;
	}

	public ArrayList<Driver> readDriverByLastService(){
		ArrayList<Driver> drivers = new ArrayList<Driver>();
		this.database.open();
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
		Cursor cursor = this.database.getDataBase().query("driver", DriverTable.fieldsDriver,
										"id_service" + "=" + id_service, null, null, null, null);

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
			this.database.getDataBase().query("driver", DriverTable.fieldsDriver,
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

		ArrayList<Driver> drivers = new ArrayList<Driver>();
		this.database.open();
		Cursor cursor =
			this.database.getDataBase().query("driver", DriverTable.fieldsDriver,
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
}
