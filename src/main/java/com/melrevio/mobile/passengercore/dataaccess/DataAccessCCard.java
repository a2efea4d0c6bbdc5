/*
 * Stores and loads credit card rows in the card table, one CCard per row. Every public method
 * opens the adapter database, runs one insert, update, delete or query through getDataBase(), and
 * closes it again before returning, so no connection is held between calls. Writes share
 * createContentValuesCCard, and reads rebuild each CCard from the cursor by column position.
 */
package com.melrevio.mobile.passengercore.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melrevio.mobile.passengercore.datastore.MiTaxiAppAdapterDatabase;
import com.melrevio.mobile.passengercore.db.CreditCardTable;
import com.melrevio.mobile.passengercore.model.CCard;

import java.util.ArrayList;
import java.util.Vector;

public class DataAccessCCard implements DataAccess{

	//Database fields
	private MiTaxiAppAdapterDatabase database;
	
	public DataAccessCCard(Context context) {
		this.database = new MiTaxiAppAdapterDatabase(context);
	}
	
	
	/**
	 * Builds the column map used by both create and update; the ccv argument is accepted but
	 * ignored, because the CVV column is always written as null.
	 */
	private ContentValues createContentValuesCCard(Long idCCard,String expirationDate,
			String ccv, String cardType, String postalCode) {

		ContentValues values = new ContentValues();
		values.put(CreditCardTable.ID_CCARD, idCCard);
		values.put(CreditCardTable.EXPIRATION_DATE, expirationDate);
		// The security code is never stored.
		values.putNull(CreditCardTable.CVV);
		values.put(CreditCardTable.CARD_TYPE, cardType);
		values.put(CreditCardTable.POSTAL_CODE, postalCode);
		
		return values;
	}

	public <T> long create(T t) {
		
		CCard ccard = (CCard)t;
		// open() must run before getDataBase() is used; close() follows the insert, and the insert
		// result is returned unchanged.
		this.database.open();
		ContentValues values = createContentValuesCCard(
				ccard.getId_ccard(),
				ccard.getExpiration_date(),
				ccard.getCcv(),
				ccard.getCard_type(),
				ccard.getPostal_code());
		long insert = this.database.getDataBase().insert(CreditCardTable.TABLE_NAME_CCARD, null, values);
		this.database.close();
		return insert;
	}

	public boolean delete(Long id) {
		
		boolean delete = false;
		this.database.open();
		// The id is joined straight into the where clause, so id 42 gives ID_CCARD + "=42"; the
		// result is true only when at least one row was removed.
		delete = this.database.getDataBase().delete(CreditCardTable.TABLE_NAME_CCARD,
				CreditCardTable.ID_CCARD + "=" + id, null) > 0;
		this.database.close();
		return delete;
	}

	public <T> void delete(T t) {
	}

	public void delete() {
		
	}
	
	public <T> long update(T t) {
		
		CCard ccard = (CCard)t;
		this.database.open();
		ContentValues values = createContentValuesCCard(
				ccard.getId_ccard(),
				ccard.getExpiration_date(),
				ccard.getCcv(),
				ccard.getCard_type(),
				ccard.getPostal_code());
		// The row with the card's id is updated
		long update = this.database.getDataBase().update(CreditCardTable.TABLE_NAME_CCARD, values,
				CreditCardTable.ID_CCARD + "=" + ccard.getId_ccard(), null);
		this.database.close();
		return update;
	}

	public <T> T read() {
		return null;
	}

	public <T> T read(Long idCCard) {

		CCard ccard = null;
		
		this.database.open();
		Cursor cursor = null;
		// If the query throws, the exception is dropped and cursor stays null, so the method
		// closes the database and returns null.
		try{
			cursor =
				this.database.getDataBase().query(CreditCardTable.TABLE_NAME_CCARD, CreditCardTable.fieldsCCard,
							CreditCardTable.ID_CCARD + "=" + idCCard, null, null, null, null);
		}catch(Exception e){
		}

		// Only the first matching row is used; columns are read by index, so
		// CreditCardTable.fieldsCCard must list id, expiration date, security code, card type and
		// postal code in that order.
		if (null != cursor && cursor.moveToFirst()){
			ccard = new CCard();
			ccard.setId_ccard(cursor.getLong(0));
			ccard.setExpiration_date(cursor.getString(1));
			ccard.setCcv(cursor.getString(2));
			ccard.setCard_type(cursor.getString(3));
			ccard.setPostal_code(cursor.getString(4));
		}

		if (null != cursor)
			cursor.close();

		this.database.close();
		return (T) ccard;
	}

	public <T> T read(T t) {
		return null;
	}
	
	public Vector<CCard> readCCardForId(Long idCCard) {
		
		this.database.open();
		Vector<CCard> ccards = new Vector<CCard>();
		
		// A null idCCard throws NullPointerException here, after the database has been opened.
		String id = idCCard.toString();
		
		Cursor cursor = this.database.getDataBase().query(CreditCardTable.TABLE_NAME_CCARD, CreditCardTable.fieldsCCard,
				CreditCardTable.ID_CCARD + "=" + id, null, null, null, null);

		// Unlike read(Long), every matching row is added, and an empty Vector rather than null is
		// returned when nothing matches.
		if (null != cursor && cursor.moveToFirst()){
			do{
				CCard ccard = new CCard();
				ccard.setId_ccard(cursor.getLong(0));
				ccard.setExpiration_date(cursor.getString(1));
				ccard.setCcv(cursor.getString(2));
				ccard.setCard_type(cursor.getString(3));
				ccard.setPostal_code(cursor.getString(4));
				ccards.add(ccard);
			}while (cursor.moveToNext());
		}

		if (null != cursor)
			cursor.close();

		this.database.close();

		return ccards;
	}
	
	public ArrayList<CCard> readAllCCard() {
		// Copies readAll's Vector into a new ArrayList in the same order.
		return new ArrayList<CCard>(readAll());
	}

	public Vector<CCard> readAll() {
		
		Vector<CCard> ccards = new Vector<CCard>();
		this.database.open();
		
		Cursor cursor =
			this.database.getDataBase().query(CreditCardTable.TABLE_NAME_CCARD, CreditCardTable.fieldsCCard,
				null, null, null, null, null);

		if (null != cursor && cursor.moveToFirst()){
			do{
				CCard ccard = new CCard();
				
				ccard.setId_ccard(cursor.getLong(0));
				ccard.setExpiration_date(cursor.getString(1));
				ccard.setCcv(cursor.getString(2));
				ccard.setCard_type(cursor.getString(3));
				ccard.setPostal_code(cursor.getString(4));
				ccards.add(ccard);
				
			}while (cursor.moveToNext());
		}

		if (null != cursor)
			cursor.close();

		this.database.close();

		return ccards;
	}

}
