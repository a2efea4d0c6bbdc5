/*
 * Stores, lists, finds, rewrites and removes favourite addresses in the address table through a
 * MiTaxiAppAdapterDatabase that each instance owns. Every method that touches the table opens that
 * database, runs one statement and closes it before returning, so no connection or cursor outlives
 * a call. Rows go in through createContentValuesAddress and come out through readAddress. Rows are
 * matched on the description column.
 */
package com.melrevio.mobile.passengercore.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melrevio.mobile.passengercore.datastore.MiTaxiAppAdapterDatabase;
import com.melrevio.mobile.passengercore.db.AddressTable;
import com.melrevio.mobile.passengercore.model.Address;

import java.util.ArrayList;

/**
 * Data access for the favourite addresses, keyed by their description (the address text).
 */
public class DataAccessAddress implements DataAccess{

	//Database fields
	
	private MiTaxiAppAdapterDatabase database;
	
	public DataAccessAddress(Context context) {
		this.database = new MiTaxiAppAdapterDatabase(context);
	}
	
	/**
	 * Puts each field of the address under its own column. Both create and update use this map, so
	 * a column added here reaches both.
	 */
	private ContentValues createContentValuesAddress(Address address) {
		
		ContentValues values = new ContentValues();
		values.put(AddressTable.ADDRESS_DESC, address.getAdreess());
		values.put(AddressTable.ADDRESS_NEIGHBORHOOD, address.getNeighborhood());
		values.put(AddressTable.ADDRESS_NOTE, address.getNote());
		values.put(AddressTable.ADDRESS_PET, address.getPet());
		values.put(AddressTable.ADDRESS_BABY_SEAT, address.getBaby_seat());
		values.put(AddressTable.ADDRESS_N_PASAJEROS, address.getN_pasajeros());
		values.put(AddressTable.ADDRESS_TIPO_PAGO, address.getTipo_pago());
		values.put(AddressTable.ADDRESS_N_MALETAS, address.getN_maletas());
		
		return values;
	}

	/**
	 * Reads columns by position, so the order of AddressTable.fieldsAddress in the query must
	 * match the order of the Address constructor's arguments. Swapping two there swaps the fields
	 * with no error.
	 */
	private Address readAddress(Cursor cursor) {
		return new Address(cursor.getString(0), cursor.getString(1), cursor.getString(2),
				cursor.getString(3), cursor.getString(4), cursor.getString(5),
				cursor.getString(6), cursor.getString(7));
	}

	/**
	 * Returns -1 when the insert fails, e.g. when the description is already stored.
	 */
	public <T> long create(T t) {
		
		Address address = (Address)t;
		this.database.open();
		ContentValues values = createContentValuesAddress(address);
		long insert = this.database.getDataBase().insert(AddressTable.TABLE_NAME_ADDRESS, null, values);
		this.database.close();
		return insert;
	}
	
	public boolean delete(String description) {

		boolean delete = false;
		this.database.open();
		// The description is compared as text. A null description becomes the string "null"
		// through String.valueOf and matches only a row holding that text. The result is true when
		// at least one row was removed.
		delete = this.database.getDataBase().delete(AddressTable.TABLE_NAME_ADDRESS,
				AddressTable.ADDRESS_DESC + "=?",
				new String[] {String.valueOf(description)}) > 0;
		this.database.close();
		return delete;
	}

	public <T> void delete(T t) {
		
	}

	/**
	 * The row of the old address takes every value of the new one, its description included.
	 */
	public <T> boolean update(T address, T addressFix) {

		this.database.open();
		Address old = (Address)address;
		Address newA = (Address)addressFix;
		
		ContentValues values = createContentValuesAddress(newA);
		
		// The row is found by the old description. When that description is not stored, no row
		// changes and false comes back.
		boolean answer = this.database.getDataBase().update(AddressTable.TABLE_NAME_ADDRESS, values, AddressTable.ADDRESS_DESC +"=?",
				new String[] {String.valueOf(old.getAdreess())}) > 0;
		this.database.close();
		return answer;
	}

	/**
	 * Every stored address, in insertion order; an empty list when there is none.
	 */
	public <T> T read() {
		ArrayList<Address> addresses = new ArrayList<Address>();
		this.database.open();
		Cursor cursor = this.database.getDataBase().query(AddressTable.TABLE_NAME_ADDRESS, AddressTable.fieldsAddress,
				null, null, null, null, null);

		// moveToFirst returns false on an empty result, so the loop is skipped and the list stays
		// empty.
		if (null != cursor && cursor.moveToFirst()) {
			do {
				addresses.add(readAddress(cursor));
			} while (cursor.moveToNext());
		}
		if (null != cursor)
			cursor.close();
		this.database.close();
		// This is an unchecked cast: the caller picks T, and only a list of Address fits.
		// FacadeAddress takes it as ArrayList<Address>.
		return (T) addresses;
	}

	/**
	 * The address stored under this description, or null.
	 */
	public Address findFirst(String description) {
		Address address = null;
		this.database.open();
		Cursor cursor = this.database.getDataBase().query(AddressTable.TABLE_NAME_ADDRESS, AddressTable.fieldsAddress,
				AddressTable.ADDRESS_DESC+"=?", new String[] {String.valueOf(description)},null, null, null);
		
		// Only the first matching row is read; any further row with the same description is
		// ignored.
		if (cursor != null && cursor.moveToFirst()){
			address = readAddress(cursor);
		}
		
		if(cursor!=null)
			cursor.close();
		this.database.close();
		return address;
	}

	public <T> T read(T t) {
		return null;
	}
}
