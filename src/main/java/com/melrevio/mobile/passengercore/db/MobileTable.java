/*
 * Declares the SQLite schema for mobiles: column-name constants, a create statement concatenated
 * from them and the full seven-column array, in the same order as the statement.
 */
package com.melrevio.mobile.passengercore.db;

public class MobileTable {

    public static final String TABLE_NAME_MOBILE = "mobile";

    public static final String MOBILE_ID_SERVICE = "id_service";
    public static final String MOBILE_NUMBER_PLATE = "number_plate";
    public static final String MOBILE_DESC = "description";
    public static final String MOBILE_ID_POSITION = "id_position";
    public static final String MOBILE_STATUS = "status";
    public static final String MOBILE_TIME= "time";
    public static final String MOBILE_PRICE= "price";



    /**
     * No column is a key, so duplicate rows can be stored. id_service and status are INTEGER,
     * while time and price are TEXT, so SQL comparisons on them are textual: '10' sorts before
     * '9'.
     */
    public static final String SQL_CREATE_TABLE_MOBILES =
            "CREATE TABLE " + TABLE_NAME_MOBILE + "(" +

                    MOBILE_ID_SERVICE + " INTEGER NOT NULL, " +
                    MOBILE_NUMBER_PLATE + " TEXT NOT NULL, " +
                    MOBILE_DESC + " TEXT NOT NULL, " +
                    MOBILE_ID_POSITION + " TEXT NOT NULL, " +
                    MOBILE_STATUS + " INTEGER NOT NULL, " +
                    MOBILE_TIME + " TEXT NOT NULL," +
                    MOBILE_PRICE + " TEXT NOT NULL" +
                    ")";

    public static final String[] fieldsMobile = {MOBILE_ID_SERVICE, MOBILE_NUMBER_PLATE,
            MOBILE_DESC, MOBILE_ID_POSITION, MOBILE_STATUS,MOBILE_TIME,MOBILE_PRICE};

}
