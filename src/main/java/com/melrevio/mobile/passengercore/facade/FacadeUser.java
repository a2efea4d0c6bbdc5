/*
 * Static user operations delegating to one data-access object fetched from the factory when the
 * class initializes.
 */
package com.melrevio.mobile.passengercore.facade;

import com.melrevio.mobile.passengercore.PassengerCore;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessUser;
import com.melrevio.mobile.passengercore.datastore.Factory;
import com.melrevio.mobile.passengercore.model.User;

import java.util.ArrayList;

public class FacadeUser {

    /**
     * Needs the core's context at class load; the cast fails for another type.
     */
    protected static DataAccessUser DacUser = (DataAccessUser) Factory.getInstanceFactory().getDataAccess(Factory.DAC.DAC_USER, PassengerCore.Builder.getCore().getContext());

    public static long createUser(User user) {
        return DacUser.create(user);
    }

    public static void deleteAllUsers () {
        DacUser.deleteAll();
    }

    public static ArrayList<User> readAllUsers() {
        // The result is cast to ArrayList<User>, an unchecked generic cast.
        return (ArrayList<User>) DacUser.readAll();
    }

    public static User read () {
        return DacUser.read();
    }
}
