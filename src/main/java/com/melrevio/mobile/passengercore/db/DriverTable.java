/*
 * Declares the SQLite driver table: its column names, the CREATE TABLE text built from them and
 * the ordered column array.
 */
package com.melrevio.mobile.passengercore.db;

public class DriverTable {

    public static final String TABLE_NAME_DRIVER = "driver";
    public static final String MOBILE_ID_SERVICE = "id_service";
    public static final String DRIVER_NAME = "name";
    public static final String DRIVER_ID = "id";
    public static final String DRIVER_LIC = "lic";
    public static final String DRIVER_PHONE = "phone";
    public static final String DRIVER_KEYLOC = "keyloc";

    /**
     * There is no primary key, so several rows may share id_service or any other value; all six
     * columns are NOT NULL, so each row needs every field. Running it on an existing table fails.
     */
    public static final String SQL_CREATE_TABLE_DRIVER =
            "CREATE TABLE " + TABLE_NAME_DRIVER + "(" +
                    MOBILE_ID_SERVICE + " INTEGER NOT NULL, " +
                    DRIVER_NAME + " TEXT NOT NULL, " +
                    DRIVER_ID + " TEXT NOT NULL, " +
                    DRIVER_LIC + " TEXT NOT NULL, " +
                    DRIVER_PHONE + " TEXT NOT NULL," +
                    DRIVER_KEYLOC + " TEXT NOT NULL" +
                    ")";

    public static final String[] fieldsDriver = {MOBILE_ID_SERVICE, DRIVER_NAME, DRIVER_ID,
            DRIVER_LIC, DRIVER_PHONE, DRIVER_KEYLOC};

}
