package com.melrevio.mobile.passengercore.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class for the credit card form details
 */

public class CCard implements Parcelable {

    /**
     * Kept as a primitive, so it is never null; the Long constructor and setter unbox their
     * argument and throw on null.
     */
    private long id_ccard;
    private String expiration_date;
    private String ccv;
    private String card_type;
    private String postal_code;

    public CCard(){

    }
    /**
     * Used by CREATOR to rebuild a card from a parcel written by writeToParcel.
     */
    public CCard(Parcel in) {
        readFromParcel(in);
    }
    public CCard(Long id_ccard, String expiration_date,
                 String ccv, String card_type, String postal_code) {

        this.id_ccard = id_ccard;
        this.expiration_date = expiration_date;
        this.ccv = ccv;
        this.card_type = card_type;
        this.postal_code = postal_code;
    }

    @Override
    public int describeContents() {
       // No file descriptors are written, so no special content flags apply.
       return 0;
    }

    /**
     * Gets cc type payment
     *
     * @return Returns cc type payment
     */
    public String getCard_type() {
        return card_type;
    }

    /**
     * Gets cc code
     *
     * @return Returns cc code
     */
    public String getCcv() {
        return ccv;
    }

    /**
     * Gets expiration date of credit card
     *
     * @return Returns expiration date of credit card
     */
    public String getExpiration_date() {
        return expiration_date;
    }

    /**
     * Gets id number of credit card
     *
     * @return Returns id number of credit card
     */
    public Long getId_ccard() {
        // Boxes the stored primitive, so this never returns null.
        return id_ccard;
    }

    /**
     * Gets postal code
     *
     * @return Returns postal code
     */
    public String getPostal_code() {
        return postal_code;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later field into the wrong slot.
     */
    public void readFromParcel(Parcel in) {
        id_ccard = in.readLong();
        expiration_date = in.readString();
        ccv = in.readString();
        card_type = in.readString();
        postal_code = in.readString();

    }
    /**
     * Sets cc type payment
     *
     * @param card_type
     */
    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    /**
     * Sets cc code
     *
     * @param ccv
     */
    public void setCcv(String ccv) {
        this.ccv = ccv;
    }

    /**
     * Sets expiration date of credit card
     *
     * @param expiration_date
     */
    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    /**
     * Sets id number of credit card
     *
     * @param id_ccard
     */
    public void setId_ccard(Long id_ccard) {
        this.id_ccard = id_ccard;
    }

    /**
     * Sets postal code
     *
     * @param postal_code
     */
    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match readFromParcel: id, expiration date, ccv, card type, postal code.
        dest.writeLong(id_ccard);
        dest.writeString(expiration_date);
        dest.writeString(ccv);
        dest.writeString(card_type);
        dest.writeString(postal_code);
    }

    public static final Creator<CCard> CREATOR = new Creator<CCard>() {
        @Override
        public CCard createFromParcel(Parcel in) {
            return new CCard(in);
        }

        @Override
        public CCard[] newArray(int size) {
            return new CCard[size];
        }
    };
}
