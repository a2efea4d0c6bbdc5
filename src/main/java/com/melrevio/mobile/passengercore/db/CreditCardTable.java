package com.melrevio.mobile.passengercore.db;

/**
 * Column names and DDL for the stored card table.
 */
public class CreditCardTable {

    public static final String TABLE_NAME_CCARD = "ccard";

    public static final String ID_CCARD = "id_ccard";
    public static final String EXPIRATION_DATE = "expiration_date";
    /**
     * The constant is named CVV but the column it names is "ccv".
     */
    public static final String CVV = "ccv";
    public static final String CARD_TYPE = "card_type";
    public static final String POSTAL_CODE = "postal_code";

    /**
     * Only the id and the expiration date are required; the CVV, card type and postal code columns
     * accept null. The CVV column stays empty: the security code is never stored.
     */
    public static final String SQL_CREATE_TABLE_CCARD =
            "CREATE TABLE " + TABLE_NAME_CCARD + "(" +
                    ID_CCARD + " INTEGER NOT NULL PRIMARY KEY, " +
                    EXPIRATION_DATE + " TEXT NOT NULL, " +
                    CVV + " TEXT, " +
                    CARD_TYPE + " TEXT, " +
                    POSTAL_CODE + " TEXT" +
                    ")";

    public static final String[] fieldsCCard = {ID_CCARD, EXPIRATION_DATE, CVV, CARD_TYPE, POSTAL_CODE};

}
