/*
 * Gives the app static calls for favourite addresses. Each call hands straight to one shared
 * DataAccessAddress and returns its result unchanged.
 */
package com.melrevio.mobile.passengercore.facade;

import com.melrevio.mobile.passengercore.PassengerCore;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessAddress;
import com.melrevio.mobile.passengercore.datastore.Factory;
import com.melrevio.mobile.passengercore.model.Address;

import java.util.ArrayList;

/**
 * Static pass-through to the favourite address data access object, bound when the class loads
 * from the core context.
 */
public class FacadeAddress {

    /**
     * Runs on the first use of the class, so the core must already hold its context by then. The
     * field is not final, so it can be swapped for another instance, as the tests do.
     */
    protected static DataAccessAddress DacAddress = (DataAccessAddress) Factory.getInstanceFactory().getDataAccess(Factory.DAC.DAC_ADDRESS, PassengerCore.Builder.getCore().getContext());

    public static long create(Address address) {
        return DacAddress.create(address);
    }

    public static ArrayList<Address> readAllAddress() {
        // The T of read() is inferred as ArrayList<Address> from this method's return type.
        return DacAddress.read();
    }

    public static Address findDataForAddress(String address) {
        return DacAddress.findFirst(address);
    }

    public static boolean updateAddress(Address address, Address newAddress) {
        return DacAddress.update(address, newAddress);
    }

    public static boolean deleteAddress(String address) {
        return DacAddress.delete(address);
    }
}
