/*
 * Keeps saved contacts, matched by phone number, in the contact table. Each method opens the
 * adapter database, runs one statement and closes it; lookups, deletes and updates match the phone
 * column through a ? placeholder. Reads rebuild Contact objects by column position from phone,
 * name and email, always passing "A" as the fourth constructor argument.
 */
package com.melrevio.mobile.passengercore.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melrevio.mobile.passengercore.datastore.MiTaxiAppAdapterDatabase;
import com.melrevio.mobile.passengercore.db.ContactTable;
import com.melrevio.mobile.passengercore.model.Contact;

import java.util.ArrayList;

public class DataAccessContact implements DataAccess{

	//Database fields
	
	private MiTaxiAppAdapterDatabase database;
	
	public DataAccessContact(Context context) {
		this.database = new MiTaxiAppAdapterDatabase(context);
	}
	
	/**
	 * Only phone, name and email are written, so an update can also change a contact's phone.
	 */
	private ContentValues createContentValuesContact(Contact contact) {
		
		ContentValues values = new ContentValues();
		values.put(ContactTable.CONTACT_PHONE, contact.getPhone());
		values.put(ContactTable.CONTACT_NAME, contact.getName());
		values.put(ContactTable.CONTACT_EMAIL,contact.getEmail());
		
		return values;
	}

	public <T> long create(T t) {
		

		Contact contact = (Contact)t;
		this.database.open();
		ContentValues values = createContentValuesContact(contact);
		long insert = this.database.getDataBase().insert(ContactTable.TABLE_NAME_CONTACT, null, values);
		this.database.close();
		return insert;
	}
	
	public boolean delete(String phone) {

		boolean delete = false;
		this.database.open();
		delete = this.database.getDataBase().delete(ContactTable.TABLE_NAME_CONTACT,
				ContactTable.CONTACT_PHONE + "=?",
				new String[] {String.valueOf(phone)}) > 0;
		this.database.close();
		return delete;
	}

	public <T> void delete(T t) {
		
		
	}
	/**
	 * Rows are found by the old contact's phone and overwritten with all three fields of
	 * contactFix, so the phone itself can change; every row sharing the old phone is rewritten,
	 * and true means at least one changed.
	 */
	public <T> boolean update(T contact, T contactFix) {

		this.database.open();
		Contact old = (Contact)contact;
		Contact newC = (Contact)contactFix;
		
		ContentValues values = createContentValuesContact(newC);
		
		boolean answer = this.database.getDataBase().update(ContactTable.TABLE_NAME_CONTACT, values, ContactTable.CONTACT_PHONE +"=?",
				new String[] {String.valueOf(old.getPhone())}) > 0;
		this.database.close();
		return answer;
	}

	public <T> T read() {
		ArrayList<Contact> contacts = null;
		this.database.open();
		Cursor cursor = this.database.getDataBase().query(ContactTable.TABLE_NAME_CONTACT, ContactTable.fieldsContacts,
				null, null, null, null, null);

		// Returns null rather than an empty list when the table has no rows; the unchecked cast
		// means callers must treat the result as ArrayList<Contact>.
		if (null != cursor && cursor.moveToFirst()) {
			contacts = new ArrayList<Contact>();
			do {
				Contact contact = new Contact(cursor.getString(0), cursor.getString(1), cursor.getString(2),"A");
				contacts.add(contact);
			} while (cursor.moveToNext());
		}
		if (null != cursor)
			cursor.close();
		this.database.close();
		return (T) contacts;
		
	}
	/**
	 * Find all contacts having a given phone number 
	 * @param phone
	 * @return true if at lest one contact was found, false otherwise
	 */
	public boolean find(String phone) {
		this.database.open();
		Cursor cursor = this.database.getDataBase().query(ContactTable.TABLE_NAME_CONTACT, ContactTable.fieldsContacts,
				ContactTable.CONTACT_PHONE+"=?", new String[] {String.valueOf(phone)},null, null, null,null);
		boolean find = cursor != null && cursor.moveToFirst();
		cursor.close();
		this.database.close();
		return find;
	}
	
	public Contact findFirst(String phone) {
		Contact contact = null;
		this.database.open();
		Cursor cursor = this.database.getDataBase().query(ContactTable.TABLE_NAME_CONTACT, ContactTable.fieldsContacts,
				ContactTable.CONTACT_PHONE+"=?", new String[] {String.valueOf(phone)},null, null, null);
		
		// The first row in query order is returned, or null when the phone is not found.
		if (cursor != null && cursor.moveToFirst()){
			contact = new Contact(cursor.getString(0), cursor.getString(1), cursor.getString(2),"A");
		}
		
		this.database.close();
		if(cursor!=null)
			cursor.close();
		return contact;
	}

	public <T> T read(T t) {
		return null;
	}
	/**
	 * Amount of rows of table contact
	 * @return
	 */
	public int count(){
		this.database.open();
		Cursor cursor = this.database.getDataBase().query(ContactTable.TABLE_NAME_CONTACT, ContactTable.fieldsContacts,
				null, null,null, null, null);
		// Counts by loading every row and reading the cursor size, so an empty table gives 0.
		int count = cursor.getCount();
		cursor.close();
		this.database.close();
		return count;
	}

	public void delete() {
		
	}

	public void delete(int idx) {
		
	}
}
