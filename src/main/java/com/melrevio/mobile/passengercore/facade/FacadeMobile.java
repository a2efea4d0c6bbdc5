/*
 * Gives the app static calls for the cars of services. Each call hands straight to one shared
 * DataAccessMobile and returns its result unchanged.
 */
package com.melrevio.mobile.passengercore.facade;

import com.melrevio.mobile.passengercore.PassengerCore;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessMobile;
import com.melrevio.mobile.passengercore.datastore.Factory;
import com.melrevio.mobile.passengercore.model.Mobile;

import java.util.ArrayList;

/**
 * Static pass-through to the mobile data access object, bound once when the class loads from the
 * core context.
 */
public class FacadeMobile {

    /**
     * Bound on the first use of the class, from the core's context at that moment. The cast throws
     * ClassCastException if the factory returns another kind of object for DAC_MOBILE.
     */
    protected static DataAccessMobile DacMobile = (DataAccessMobile) Factory.getInstanceFactory().getDataAccess(Factory.DAC.DAC_MOBILE, PassengerCore.Builder.getCore().getContext());

    public static long createMobile(Mobile mobile) {
        return DacMobile.create(mobile);
    }

    public static long updateMobile(Mobile mobile) {
        // Returns the count of rows changed, which is 0 when the service has no stored mobile.
        return DacMobile.update(mobile);
    }

    public static boolean deleteMobile(int serviceId) {
        return DacMobile.delete(serviceId);
    }

    public static ArrayList<Mobile> readMobilesForServiceId(int serviceId) {
        return DacMobile.readMobilesForIdService(serviceId);
    }

    public static ArrayList<Mobile> readMobileByLastService() {
        return DacMobile.readMobileByLastService();
    }
}
