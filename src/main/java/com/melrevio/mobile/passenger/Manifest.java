/*
 * Holds the MAPS_RECEIVE permission name as a string constant.
 */
package com.melrevio.mobile.passenger;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.melrevio.mobile.passenger.permission.MAPS_RECEIVE";
    }
}
