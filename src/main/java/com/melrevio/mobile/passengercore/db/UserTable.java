/*
 * Defines the SQLite user table plus ready-made statements for reading one row, adding a column
 * and emptying the table. Phone is the primary key and every column is NOT NULL text.
 */
package com.melrevio.mobile.passengercore.db;

public class UserTable {

    public static final String TABLE_NAME_USER = "user";

    public static final String USER_NAME = "name";
    public static final String USER_PHONE = "phone";
    public static final String USER_EMAIL = "email";
    public static final String USER_ADDRESS = "address";
    public static final String USER_NEIGHBORHOOD = "neighborhood";
    public static final String USER_REFERENCE = "reference";
    public static final String USER_LAST_NAME = "lastname";
    public static final String USER_DRIVER_GENDER = "gender";


    public static final String SQL_CREATE_TABLE_USER =
            "CREATE TABLE " + TABLE_NAME_USER + "(" +
                    USER_NAME + " TEXT NOT NULL, " +
                    USER_PHONE + " TEXT NOT NULL PRIMARY KEY, " +
                    USER_EMAIL + " TEXT NOT NULL, " +
                    USER_ADDRESS + " TEXT NOT NULL, " +
                    USER_NEIGHBORHOOD + " TEXT NOT NULL, " +
                    USER_REFERENCE + " TEXT NOT NULL, " +
                    USER_LAST_NAME + " TEXT NOT NULL," +
                    USER_DRIVER_GENDER + " TEXT NOT NULL  " +
                    ")";

    /**
     * LIMIT 1 returns at most one row; with no ORDER BY, which row comes back when several exist
     * is not defined.
     */
    public static final String SQL_QUERY_USER = "SELECT * FROM " + TABLE_NAME_USER + " LIMIT 1";

    /**
     * A prefix only: the caller appends a column definition (name and type) before executing it.
     */
    public static final String ALTER_TABLE_USER = "ALTER TABLE " + TABLE_NAME_USER + " ADD COLUMN ";

    /**
     * Deletes every row but keeps the table and its columns in place.
     */
    public static final String DROP_TABLE_USER = "DELETE FROM " + TABLE_NAME_USER;

    /**
     * Column names in the table's declared order, without lastname.
     */
    public static final String[] fieldsUser = {USER_NAME, USER_PHONE, USER_EMAIL, USER_ADDRESS, USER_NEIGHBORHOOD, USER_REFERENCE,USER_DRIVER_GENDER};

}
