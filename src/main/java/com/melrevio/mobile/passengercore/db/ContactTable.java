/*
 * Holds the SQLite schema for contacts: column names, the create statement and the column list
 * used for queries.
 */
package com.melrevio.mobile.passengercore.db;

public class ContactTable {

    public static final String TABLE_NAME_CONTACT = "contact";

    public static final String CONTACT_PHONE = "phone";
    public static final String CONTACT_NAME = "name";
    public static final String CONTACT_EMAIL = "email";
    public static final String CONTACT_STATUS = "status";
    /**
     * IF NOT EXISTS makes a repeat run harmless; phone is the key, so there is one row per number,
     * and only email may be null.
     */
    public static final String SQL_CREATE_TABLE_CONTACTS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_CONTACT + "(" +
                    CONTACT_PHONE + " TEXT NOT NULL PRIMARY KEY, " +
                    CONTACT_NAME + " TEXT NOT NULL, " +
                    CONTACT_EMAIL + " TEXT " +
                    ")";

    public static final String[] fieldsContacts = {CONTACT_PHONE, CONTACT_NAME, CONTACT_EMAIL};

}
