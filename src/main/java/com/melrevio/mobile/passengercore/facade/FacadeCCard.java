/*
 * Exposes card storage through static methods that each forward to one data-access object and
 * return its result unchanged; that object is fetched once from the factory when the class
 * initializes.
 */
package com.melrevio.mobile.passengercore.facade;

import com.melrevio.mobile.passengercore.PassengerCore;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessCCard;
import com.melrevio.mobile.passengercore.datastore.Factory;
import com.melrevio.mobile.passengercore.model.CCard;

import java.util.Vector;

public class FacadeCCard {

    /**
     * Initialized with the class, so the core and its context must be available before the first
     * call; the cast throws ClassCastException if the factory returns another type.
     */
    protected static DataAccessCCard DacCCard = (DataAccessCCard) Factory.getInstanceFactory().getDataAccess(Factory.DAC.DAC_CCARD, PassengerCore.Builder.getCore().getContext());

    public static long createCCard(CCard ccard) {
        return DacCCard.create(ccard);
    }

    public static boolean deleteCCard(Long ccardId) {
        return DacCCard.delete(ccardId);
    }

    public static long updateCCard(CCard ccard) {
        return DacCCard.update(ccard);
    }

    public static Vector<CCard> readAll() {
        return DacCCard.readAll();
    }

    public static Vector<CCard> readCCardForId(Long ccardId) {
        return DacCCard.readCCardForId(ccardId);
    }

    /**
     * The untyped result of read is cast to Long.
     */
    public static Long read(Long ccardId) {
        return (Long) DacCCard.read(ccardId);
    }

}
