/*
 * Static driver operations, each forwarding its arguments to one shared data-access object
 * obtained from the factory during class initialization and returning what it returns; drivers are
 * addressed by int id or by service id.
 */
package com.melrevio.mobile.passengercore.facade;

import com.melrevio.mobile.passengercore.PassengerCore;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessDriver;
import com.melrevio.mobile.passengercore.datastore.Factory;
import com.melrevio.mobile.passengercore.model.Driver;

import java.util.ArrayList;
import java.util.Vector;

public class FacadeDriver {

    /**
     * Fetched when the class initializes, so the core's context must already exist; a factory
     * result of another type throws on the cast.
     */
    protected static DataAccessDriver DacDriver = (DataAccessDriver) Factory.getInstanceFactory().getDataAccess(Factory.DAC.DAC_DRIVER, PassengerCore.Builder.getCore().getContext());

    public static long createDriver(Driver driver) {
        return DacDriver.create(driver);
    }

    public static boolean deleteDriver(int driverId) {
        return DacDriver.delete(driverId);
    }

    public static long updateDriver(Driver driver) {
        return DacDriver.update(driver);
    }

    public static Vector<Driver> readAll() {
        return DacDriver.readAll();
    }

    /**
     * The generic read result is cast to Driver, which throws if it holds another type.
     */
    public static Driver read(int driverId) {
        return (Driver) DacDriver.read(driverId);
    }

    public static ArrayList<Driver> readDriversForServiceId(int serviceId) {
        return DacDriver.readDriversForIdService(serviceId);
    }

    public static ArrayList<Driver> readDriverByLastService(){
        return DacDriver.readDriverByLastService();
    }

}
